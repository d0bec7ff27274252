/*
 * Drives a staff web sign-in as a cold Flow of AuthState. It finds the selected site and, if it
 * can, that site's universal customer account, and turns both into extra request parameters. It
 * then gets an authorization code through getAuthCode, exchanges the code for a token and stores
 * the token in AuthRepository. States are emitted in the order AwaitingAuthCode,
 * AwaitingAuthToken, then one of Success, Cancelled or Error.
 */
package com.galrelor.express.feature.login.domain.usecase

import androidx.activity.result.ActivityResultRegistry

import appcontext.AppContextProvider

import com.galrelor.express.feature.login.domain.AuthState
import com.galrelor.express.feature.login.domain.exception.AuthException
import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount
import com.galrelor.mbbizsdk.repositories.AuthRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

class StartWebAuthorization(
    private val getAuthCode: GetAuthCode = GetAuthCode(),
    private val getAuthTokenForAuthCode: GetAuthTokenForAuthCode = GetAuthTokenForAuthCode(),
    private val authRepository: AuthRepository = AuthRepository.getInstance(AppContextProvider.get().applicationContext),
    private val getSelectedSite: GetSelectedSite = GetSelectedSite(),
    private val getUniversalCustomerAccount: GetUniversalCustomerAccount = GetUniversalCustomerAccount()
) {
    /**
     * Builds the extra parameters and leaves out a regionId of 0, so an account with id "A1" and
     * regionId 0 adds only customerAccountId, giving three entries.
     */
    private fun buildStaffParameters(
        subscriberId: String,
        universalCustomerAccount: UniversalCustomerAccount?
    ): Map<String, String> {
        return buildMap {
            put("staff", "true")
            put("subscriberId", subscriberId)
            if (universalCustomerAccount != null) {
                put("customerAccountId", universalCustomerAccount.id)

                if (universalCustomerAccount.regionId != 0) {
                    put("regionId", universalCustomerAccount.regionId.toString())
                }
            }
        }
    }

    /**
     * Nothing runs until the flow is collected, and each collection repeats the whole sequence.
     * Only AuthException is turned into a state; any other exception reaches the collector.
     */
    operator fun invoke(
        authService: AuthorizationService,
        registry: ActivityResultRegistry
    ): Flow<AuthState> {
        return flow {
            try {
                emit(AuthState.AwaitingAuthCode)
                // A missing site throws an AuthException with no cause, which ends as Error rather
                // than Cancelled.
                val businessId = getSelectedSite()?.id
                    ?: throw AuthException("No site selected")
                // The customer account is optional; a failed lookup just leaves it out.
                val customerAccount = try {
                    getUniversalCustomerAccount(businessId)
                } catch (e: Exception) {
                    null
                }
                val authCodeResponse =
                    getAuthCode(authService, registry, buildStaffParameters(businessId, customerAccount))
                emit(AuthState.AwaitingAuthToken)
                val tokenResponse = getAuthTokenForAuthCode(authCodeResponse)
                // The service is disposed only on the success path, so the caller must not reuse
                // it after Success.
                authService.dispose()
                authRepository.storeAccessToken(tokenResponse)
                emit(AuthState.Success)
            } catch (e: AuthException) {
                if (e.cause == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                    emit(AuthState.Cancelled)
                } else {
                    emit(AuthState.Error(e))
                }
            }
        }
    }
}
