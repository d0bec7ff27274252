/*
 * Loads the OpenID provider's discovery document and turns AppAuth's callback-based fetch into a
 * suspend call. The discovery URI is built once per instance from the auth base URL. invoke
 * suspends until fetchFromUrl reports a configuration or an error, and each failure path resumes
 * with an AuthException.
 */
package com.galrelor.express.feature.login.domain.usecase

import android.net.Uri
import com.galrelor.express.feature.login.domain.exception.AuthException
import com.galrelor.mbbizsdk.arch.AuthConnectionBuilder
import com.galrelor.mbbizsdk.arch.RequestURLs
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder

class GetAuthorizationServiceConfiguration @JvmOverloads constructor(
    private val connectionBuilder: ConnectionBuilder = AuthConnectionBuilder.INSTANCE
) {
    /**
     * Appends two path segments to the base URL, giving <base>/.well-known/openid-configuration.
     */
    private val discoverUri: Uri = Uri.parse(RequestURLs.authV2BaseUrl)
        .buildUpon()
        .appendPath(".well-known")
        .appendPath("openid-configuration")
        .build()

    suspend operator fun invoke(): AuthorizationServiceConfiguration {

        // The callback handles the asynchronous outcome. The catch handles anything fetchFromUrl
        // throws synchronously before the request starts.
        return suspendCoroutine {
            try {
                AuthorizationServiceConfiguration.fetchFromUrl(discoverUri, { serviceConfiguration, ex ->
                    when {
                        ex != null -> it.resumeWithException(AuthException("Error fetching Auth Service Configuration", ex))
                        // A callback with neither a configuration nor an exception is treated as a
                        // failure.
                        serviceConfiguration == null -> it.resumeWithException(AuthException("OpenId configuration request returned empty response"))
                        else -> it.resume(serviceConfiguration)
                    }
                }, connectionBuilder)
            } catch (ex: Throwable) {
                it.resumeWithException(AuthException("Error fetching Auth Service Configuration", ex))
            }
        }
    }

}
