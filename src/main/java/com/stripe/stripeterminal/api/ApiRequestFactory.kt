/*
 * Builds the API request objects for payment intents, payment methods, reader activation and
 * sessions, and gives each one the same set of headers. Every public method calls buildHeaders
 * with the session token before it constructs its request. A null token therefore throws
 * SESSION_EXPIRED, and no request object is created. Location and the connected reader are read at
 * the moment each request is built, so the request reflects the state at that time.
 */
package com.stripe.stripeterminal.api

import com.google.common.collect.Maps
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.stripe.okhttp3.Headers
import com.stripe.stripeterminal.GsonProvider
import com.stripe.stripeterminal.LocationHandler
import com.stripe.stripeterminal.TerminalStatusManager
import com.stripe.stripeterminal.log.Log
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.PaymentIntentParameters
import com.stripe.stripeterminal.model.external.PaymentMethod
import com.stripe.stripeterminal.model.external.ReadReusableCardParameters
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.internal.ApplicationInformation
import com.stripe.stripeterminal.model.internal.DeviceInfo
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.VersionInfo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Instrumented
internal class ApiRequestFactory @Inject constructor(
    private val appInfo: ApplicationInformation,
    private val locationHandler: LocationHandler,
    private val statusManager: TerminalStatusManager
) {
    /**
     * Sets bearer authorization, an optional trace id, a JSON user agent and a pinned API version.
     * For example, token "abc" gives Authorization "Bearer abc". It throws TerminalException with
     * SESSION_EXPIRED before doing any other work when the token is null.
     */
    private fun buildHeaders(token: String?): Headers {
        if (token == null) {
            throw TerminalException(
                TerminalException.TerminalErrorCode.SESSION_EXPIRED,
                "No session token available."
            )
        }

        val headers = Maps.newHashMap<String, String>()
        headers[AUTHORIZATION] = BEARER_AUTH + token
        // The user agent is serialized again on every call so that it includes whichever reader is
        // connected now, and the same JSON string fills both user agent headers.
        val userAgent = GsonProvider.instance.toJson(UserAgent(appInfo))
        // The trace header is added only while Log has a current trace id. Otherwise it is left
        // out.
        Log.currentTraceId?.let { headers[CLIENT_TRACE_ID] = it }
        headers[STRIPE_USER_AGENT] = userAgent
        headers[USER_AGENT] = userAgent
        headers[STRIPE_VERSION] = CURRENT_STRIPE_VERSION
        return Headers.of(headers)
    }

    fun activateReader(reader: Reader, token: String) =
        ActivateReaderRequest(reader, appInfo, buildHeaders(token))

    fun cancelPaymentIntent(intent: PaymentIntent, token: String?) =
        CancelPaymentIntentRequest(intent.id, buildHeaders(token))

    /**
     * paymentMethodData must be set on the intent before it is confirmed, because the !! throws
     * NullPointerException if it is null. A null location sends no coordinates.
     */
    fun confirmPaymentIntent(intent: PaymentIntent, token: String?) =
        ConfirmPaymentIntentRequest(
            intent.id,
            intent.paymentMethodData!!,
            locationHandler.location,
            buildHeaders(token)
        )

    fun createPaymentIntent(
        params: PaymentIntentParameters,
        token: String?
    ) =
        CreatePaymentIntentRequest(params, buildHeaders(token))

    /**
     * The body carries the reuse parameters together with the card data read from the reader.
     */
    fun createPaymentMethod(
        params: ReadReusableCardParameters,
        data: PaymentMethodData,
        token: String?
    ) = CreateCardPaymentMethodRequest(
        params,
        data,
        locationHandler.location,
        buildHeaders(token)
    )

    fun detachPaymentMethod(method: PaymentMethod, token: String) =
        DetachPaymentMethodRequest(method.id, buildHeaders(token))

    fun generatePosRpcSession(token: String) =
        GeneratePosRpcSessionRequest(appInfo, buildHeaders(token))

    fun retrievePaymentIntent(
        clientSecret: String,
        token: String?
    ) =
        RetrievePaymentIntentRequest(clientSecret, buildHeaders(token))

    /**
     * This is an inner class so that it can read statusManager. Gson writes its fields under the
     * snake_case names given by SerializedName.
     */
    private inner class UserAgent(appInfo: ApplicationInformation) {
        @SerializedName("pos_device_info")
        private val posDeviceInfo: DeviceInfo

        @SerializedName("pos_version_info")
        private val posVersionInfo: VersionInfo

        @SerializedName("reader_device_info")
        private val readerDeviceInfo: DeviceInfo

        init {
            posDeviceInfo = DeviceInfo.posInfo(appInfo)
            posVersionInfo = VersionInfo(appInfo)
            // This captures the reader connected when the headers are built, not when the request
            // is later sent.
            readerDeviceInfo = DeviceInfo.readerInfo(statusManager.connectedReader)
        }
    }

    /**
     * These are header names and fixed values shared by every request the factory builds.
     */
    companion object {
        private const val CURRENT_STRIPE_VERSION = "2019-02-19"
        private const val AUTHORIZATION = "Authorization"
        private const val BEARER_AUTH = "Bearer "
        private const val CLIENT_TRACE_ID = "X-Stripe-Client-Trace-Id"
        private const val STRIPE_USER_AGENT = "X-Stripe-Terminal-User-Agent"
        private const val STRIPE_VERSION = "Stripe-Version"
        private const val USER_AGENT = "User-Agent"
    }
}
