/*
 * Builds the intent that opens an OpenID authorization request in a browser custom tab showing the
 * page title, using a request made from the staff parameters. Every failure is rethrown as
 * AuthException.
 */
package com.galrelor.express.feature.login.domain.usecase

import android.content.ActivityNotFoundException
import android.content.Intent

import androidx.browser.customtabs.CustomTabsIntent

import com.galrelor.express.feature.login.domain.exception.AuthException

import net.openid.appauth.AuthorizationService

class GetOpenIdAuthIntent @JvmOverloads constructor(
    private val getAuthorizationRequest: GetAuthorizationRequest = GetAuthorizationRequest()
) {

    private fun customTabsIntent(): CustomTabsIntent {
        return CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()
    }

    suspend operator fun invoke(authService: AuthorizationService, staffParameters: Map<String, String>): Intent {
        return try {
            val authRequest = getAuthorizationRequest.invoke(staffParameters)
            // A null intent makes the !! throw NullPointerException, which the final Throwable
            // catch wraps.
            authService.getAuthorizationRequestIntent(authRequest, customTabsIntent())!!
        } catch (ex: ActivityNotFoundException) {
            throw AuthException("No compatible browsers found", ex)
        } catch (ex: IllegalStateException) {
            // A message mentioning "disposed" gets its own wording, separating a disposed service
            // from other state errors.
            if (ex.message.orEmpty().contains("disposed")) {
                throw AuthException("AuthService has already been disposed", ex)
            } else {
                throw AuthException("Error creating authorization intent", ex)
            }
        } catch (ex: Throwable) {
            throw AuthException("Error creating authorization intent", ex)
        }
    }
}
