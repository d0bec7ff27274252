/*
 * Resolves the terminal location for the card-present SDK. It takes the configured location id and
 * looks up its terminal location through GetTerminalLocationId. Success, a null lookup result and
 * lookup errors all end in completion.
 */
package com.galrelor.express.feature.sales.terminals

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.cardpresent.interfaces.TerminalLocationProvider

class TerminalLocationProviderImpl : TerminalLocationProvider {
    override fun fetch(completion: (String?, Throwable?) -> Unit) {
        val config = SDKMBOConfigProvider.getInstance()
            ?: throw IllegalStateException("No MBO Config")

        val locationId = config.location?.id

        when {
            // A missing location id throws the same message as a missing config.
            locationId == null -> throw IllegalStateException("No MBO Config")
            else -> {
                // A new instance per call, so the default repository is used.
                GetTerminalLocationId().invoke(
                    locationId,
                    { id ->
                        if (id != null)
                            // A null id from the lookup becomes an error instead of a null
                            // success.
                            completion(id, null)
                        else
                            completion(null, IllegalStateException("No terminal location"))
                    },
                    { error ->
                        completion(null, error)
                    },
                )
            }
        }
    }
}
