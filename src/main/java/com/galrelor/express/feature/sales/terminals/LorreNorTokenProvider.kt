/*
 * Supplies connection tokens to the card-present SDK by calling the payments API with the site id
 * and a location id. It reports either the token or the error through completion. Missing config,
 * site id or location id throws synchronously instead of calling completion.
 */
package com.galrelor.express.feature.sales.terminals

import com.galrelor.android.api.subscriber.MBPaymentsApi
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.cardpresent.interfaces.TokenProviderDelegate as ConnectionTokenFetcher

class LorreNorTokenProvider : ConnectionTokenFetcher {
    override fun fetchToken(completion: (token: String?, error: Throwable?) -> Unit) {
        val config = SDKMBOConfigProvider.getInstance()
            ?: throw IllegalStateException("No MBO Config")

        val locationId: Int?
        val subscriberId = config.site?.id
        val cart = SDKCartManagerProvider.getCartManager().lastAccessedCart
        // The last accessed cart's location wins over the configured one: a cart at location 12
        // with a configured location of 5 uses 12.
        locationId = if (cart != null) {
            cart.locationId
        } else {
            config.location?.id?.toInt()
        }

        when {
            // These checks throw to the caller rather than passing an error to completion.
            subscriberId == null -> throw IllegalStateException("Null subscriber id")
            locationId == null -> throw IllegalStateException("Null location id")
            else -> {
                // The success path passes ConnectionToken, which may itself be null.
                MBPaymentsApi.getConnectionToken(
                    subscriberId,
                    locationId,
                    { response ->
                        completion(response.ConnectionToken, null)
                    },
                    { error ->
                        completion(null, error)
                    },
                )
            }
        }
    }
}
