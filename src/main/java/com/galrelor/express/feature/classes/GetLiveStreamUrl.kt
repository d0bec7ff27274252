package com.galrelor.express.feature.classes

import android.net.Uri
import com.galrelor.mbbizsdk.models.soap.Class

class GetLiveStreamUrl(private val getNonce: GetContentManagementNonce) {

    suspend operator fun invoke(clazz: Class): String {
        // Only Lorrenor live streams get a fresh nonce query parameter; other links are returned
        // unchanged.
        if (clazz.isLorrenorLiveStream()) {
            val nounce = getNonce()
            return Uri.parse(clazz.liveStreamLink)
                .buildUpon()
                .appendQueryParameter("nonce", nounce)
                .toString()!!
        }
        // Throws if the class has no live stream link.
        return clazz.liveStreamLink!!
    }
}
