/*
 * Runs a browser-based OpenID authorization through an ActivityResultRegistry and turns what comes
 * back into an AuthorizationResponse or an AuthException. invoke builds the intent with
 * GetOpenIdAuthIntent and passes it to launchAuth. launchAuth registers a one-shot callback under
 * a fixed key, launches the intent and suspends until that callback resumes the coroutine. The
 * result's data Intent then goes to toAuthResponse, which picks extractAuthResponse or
 * extractAuthException depending on which AppAuth extra the Intent carries.
 */
package com.galrelor.express.feature.login.domain.usecase

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import com.galrelor.express.feature.login.domain.exception.AuthException
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

class GetAuthCode @JvmOverloads constructor(
    private val getOpenIdAuthIntent: GetOpenIdAuthIntent = GetOpenIdAuthIntent(),
    private val contract: ActivityResultContract<Intent, ActivityResult> = StartActivityForResult()
) {

    /**
     * Suspends until the launched activity returns. Throws AuthException when the result data is
     * null, carries an authorization error, or has neither AppAuth extra.
     */
    suspend operator fun invoke(
        authService: AuthorizationService,
        registry: ActivityResultRegistry,
        staffParameters: Map<String, String>
    ): AuthorizationResponse {
        val authIntent = getOpenIdAuthIntent(authService, staffParameters)
        return launchAuth(registry, authIntent)
    }

    private suspend fun launchAuth(
        registry: ActivityResultRegistry,
        authIntent: Intent
    ): AuthorizationResponse = suspendCoroutine<ActivityResult> { continuation ->
        var done = false
        // Set through also() before launch() is called, so the callback can unregister the
        // launcher that register returned.
        var launcher: ActivityResultLauncher<Intent>? = null

        // This register overload takes no LifecycleOwner, so the registration lasts until
        // unregister is called inside the callback.
        registry.register(
            "WebBasedAuth",
            contract,
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    handleResult(result)
                }

                // Resumes only once, on the first result; one without data fails in toAuthResponse
                fun handleResult(it: ActivityResult) {
                    if (!done) {
                        done = true
                        // Unregistering after the first result frees the registry key
                        // "WebBasedAuth" for the next sign-in.
                        launcher?.unregister()
                        // This is the private extension below, which wraps the value in
                        // Result.success.
                        continuation.resume(it)
                    }
                }
            }
        ).also { launcher = it }.launch(authIntent)
    }.data.toAuthResponse()

    /**
     * A null Intent fails before any extra is read.
     */
    private fun Intent?.toAuthResponse(): AuthorizationResponse {
        if (this == null) {
            throw AuthException("Authorization result data was null")
        } else {
            return when {
                // The response extra is checked first, so an Intent carrying both extras counts as
                // a success.
                hasExtra(AuthorizationResponse.EXTRA_RESPONSE) ->
                    extractAuthResponse()

                hasExtra(AuthorizationException.EXTRA_EXCEPTION) ->
                    throw extractAuthException()

                else -> throw AuthException("Unknown error")
            }
        }

    }

    /**
     * A local equivalent of the standard resume extension, which this file does not import.
     */
    private fun Continuation<ActivityResult>.resume(value: ActivityResult) {
        this.resumeWith(Result.success(value))
    }

    private fun Intent.extractAuthResponse(): AuthorizationResponse {

        // This catch also catches the AuthException thrown for a null response. Every failure is
        // rewrapped into one message with the original as cause.
        try {
            val response = AuthorizationResponse.fromIntent(this)
                ?: throw AuthException(
                    "AuthorizationResponse was null"
                )

            return response
        } catch (e: Throwable) {
            throw AuthException("Error processing auth response", e)
        }
    }

    private fun Intent.extractAuthException(): AuthException {
        // Returns the exception instead of throwing it, so that toAuthResponse does the throw. A
        // failure while parsing the error is returned the same way.
        return try {
            val exception = AuthorizationException.fromIntent(this)
            if (exception != null) AuthException(
                "Authorization failed",
                exception
            ) else AuthException(
                "AuthorizationException was null"
            )
        } catch (e: Throwable) {
            AuthException("Error processing auth response", e)
        }
    }
}
