/*
 * Builds shareable Branch short links for studio content. Each public getter turns a master
 * location id, plus any item id, into a path such as location/L/deal/D and passes it to
 * getShareLink. That method wraps the path in a BranchUniversalObject keyed by the OAuth client id
 * and the path. It adds the channel, the feature and an optional desktop URL, then delivers the
 * link through the TaskCallback. Location, class and schedule links set a desktop URL pointing to
 * the classic web client, and the others pass null. getMBAppShareLink returns a fixed link
 * directly, with no callback.
 */
package com.galrelor.express.util

import android.content.Context
import com.galrelor.android.util.TaskCallback
import com.galrelor.express.ExpressApplication
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.soap.Class
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

object DeepLinkUtils {

    // Branch keys
    private const val DEEP_LINK_PATH_KEY: String = "\$deeplink_path"
    /**
     * The backslash escapes the dollar sign, so Kotlin keeps it literally instead of starting a
     * string template.
     */
    private const val DESKTOP_URL_KEY: String = "\$desktop_url"

    // LiveCycle metadata
    private const val SHARE_CHANNEL: String = "ZENFLOW Business App Android"
    private const val SHARE_FEATURE: String = "Business-app share"

    //Objec Defaults
    private const val DEFAULT_TITLE: String = "The Zenflow App"
    private const val SHARE_IMAGE_URL: String = "https://www.zenflow.example/sites/default/files/ZENFLOW_app_icon.png"
    /**
     * Returned in place of the generated URL whenever Branch reports an error.
     */
    private const val MB_SHORT_LINK: String = "http://znflw.example"
    private const val GET_THE_APP_WEB_LINK: String = "http://get.znflw.example/"

    @JvmStatic
    fun getPricingShareLink(context: Context, masterLocationId: String, title: String, description: String, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId/pricing"
        getShareLink(context, path, title, description, null, callback)
    }

    /**
     * This overload adds a pricing id to the path, giving location/L/pricing/P instead of
     * location/L/pricing.
     */
    @JvmStatic
    fun getPricingShareLink(context: Context, masterLocationId: String, pricingId: String, title: String, description: String, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId/pricing/$pricingId"
        getShareLink(context, path, title, description, null, callback)
    }

    @JvmStatic
    fun getAppointmentTypeShareLink(context: Context, masterLocationId: String, apptTypeId: String, title: String, description: String, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId/appointmenttype/$apptTypeId"
        getShareLink(context, path, title, description, null, callback)
    }

    /**
     * Uses the application context from ExpressApplication.get() instead of a caller context, and
     * adds the studio's desktop page.
     */
    @JvmStatic

    fun getLocationShareLink(studioId: String, masterLocationId: String, title: String, description: String, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId"
        getShareLink(ExpressApplication.get(), path, title, description, getDesktopPathForStudioLink(studioId), callback)
    }

    @JvmStatic
    fun getClassShareLink(context: Context, studioId: String, masterLocationId: String, classItem: Class, title: String, callback: TaskCallback<String>) {
        // The path uses the class's getId(), while the desktop URL uses its classScheduleID; the
        // class description replaces any caller-supplied one.
        val path = "location/$masterLocationId/class/${classItem.getId()}"
        getShareLink(context, path, title, classItem.description, getDesktopPathForClassLink(studioId, classItem), callback)
    }

    @JvmStatic
    fun getClassesShareLink(context: Context, masterLocationId: String, title: String, description: String, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId/class"
        getShareLink(context, path, title, description, null, callback)
    }

    @JvmStatic
    fun getDealShareLink(context: Context, masterLocationId: String, dealId: String, title: String, description: String, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId/deal/$dealId"
        getShareLink(context, path, title, description, null, callback)
    }

    @JvmStatic
    fun getDealsShareLink(context: Context, masterLocationId: String, title: String, description: String, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId/deal"
        getShareLink(context, path, title, description, null, callback)
    }

    @JvmStatic
    fun getScheduleShareLink(studioId: String, masterLocationId: String, title: String, description: String, hasClasses: Boolean, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId/schedule"
        getShareLink(ExpressApplication.get(), path, title, description, getDesktopPathForScheduleLink(studioId, hasClasses), callback)
    }

    @JvmStatic
    fun getReviewsShareLink(context: Context, masterLocationId: String, title: String, description: String, callback: TaskCallback<String>) {
        val path = "location/$masterLocationId/review"
        getShareLink(context, path, title, description, null, callback)
    }

    @JvmStatic
    fun getMBAppShareLink(): String {
        return GET_THE_APP_WEB_LINK
    }

    private fun getDesktopPathForClassLink(studioId: String, classItem: Class): String {
        val classId = classItem.classScheduleID
        val serviceId = classItem.programId
        // The start time is formatted as MM/dd/yyyy by toViewDate for the classDate query
        // parameter.
        val date = classItem.startDateTime.time
        val locId = classItem.location.id

        return "https://clients.zenflow.example/classic/ws?studioid=$studioId&classId=$classId&sTG=$serviceId&stype=-7&classDate=${date.toViewDate("MM/dd/yyyy")}&clsLoc=$locId"
    }

    private fun getDesktopPathForScheduleLink(studioId: String, hasClasses: Boolean): String {
        // stype is -7 when the studio has classes and -101 otherwise; -7 is also the value that
        // class links use.
        val stype: Int = if (hasClasses) -7 else -101
        return "https://clients.zenflow.example/classic/ws?studioid=$studioId&stype=$stype"
    }

    private fun getDesktopPathForStudioLink(studioId: String): String {
        return "https://clients.zenflow.example/classic/ws?studioid=$studioId"
    }

    private fun getShareLink(context: Context, path: String, title: String?, description: String, desktopPath: String?, callback: TaskCallback<String>) {
        // The canonical identifier joins the OAuth client id and the path with an underscore, so
        // client id C and path location/7/deal/3 give C_location/7/deal/3. A null title falls back
        // to DEFAULT_TITLE.
        val buo = BranchUniversalObject()
                .setCanonicalIdentifier("${RequestURLs.oauthClientId}_$path")
                .setTitle(title ?: DEFAULT_TITLE)
                .setContentImageUrl(SHARE_IMAGE_URL)
                .setContentDescription(description)

        // Every link carries the in-app path under the deep-link key, plus the fixed channel and
        // feature.
        val cm = LinkProperties()
                .setChannel(SHARE_CHANNEL)
                .setFeature(SHARE_FEATURE)
                .addControlParameter(DEEP_LINK_PATH_KEY, path)

        // Only location, class and schedule links pass a desktop URL; for the rest the key is left
        // out entirely.
        if (desktopPath != null) {
            cm.addControlParameter(DESKTOP_URL_KEY, desktopPath)
        }

        // The callback is invoked from Branch's listener, not by this method directly; when error
        // is null it forwards url as given.
        buo.generateShortUrl(context, cm) { url, error ->
            // if there's an error from Branch, fall back to the short link
            callback.onTaskComplete(error?.let { MB_SHORT_LINK } ?: url)
        }
    }
}
