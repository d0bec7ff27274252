/*
 * Builds a URL from the SDK clients base URL, the single-use token and the configured site id,
 * then opens it in a Custom Tab.
 */
package com.galrelor.express.util

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider

fun openMyLorreNor(context: Context, token: String) {
    val clientsUrl = RequestURLs.clientsUrl
    val config = SDKMBOConfigProvider.getInstance()
    // The path is appended directly, so clientsUrl must end with a slash.
    val url = "${clientsUrl}classic/ws?singleUseToken=$token&studioID=${config.site.id}"
    CustomTabsIntent.Builder()
        .build().also {
            it.launchUrl(context, Uri.parse(url))
        }
}
