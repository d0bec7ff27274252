package com.galrelor.express.ui.mymindbody

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens the site URL built by [GetMyLorrenorSiteUrl] in a Custom Tab. Its single-use token is
 * spent by this one launch.
 */
fun Context.openMyLorrenor(siteUrl: String) = openMyLorrenor(this, siteUrl)

@JvmName("openMyLorrenorSite")
fun openMyLorrenor(context: Context, siteUrl: String) {
    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(siteUrl))
}
