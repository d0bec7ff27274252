/*
 * Manages Android launcher shortcuts: fixed shortcuts for retail, the sales report and account
 * switching, plus one shortcut per stored session that opens the login screen for that session.
 * Each user shortcut's id is "USER_" followed by the session id. The same id is put into the
 * intent extras, so extractSession can map a launched intent back to a SessionModel and
 * reportIfShortcutUsed can record the launch. updateShortcuts checks existing shortcuts against
 * staff permissions and the sessions in SessionDB, collects ids, then applies additions, disables
 * and enables in one batch each. Shortcuts are built in GlobalScope coroutines because the user
 * icon is fetched with a blocking Glide call.
 */
package com.galrelor.express.feature.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.util.TypedValue
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.feature.accounts.AccountManagerActivity
import com.galrelor.express.feature.accounts.LoginActivity
import com.galrelor.express.feature.sales.list.activities.SalesReportActivity
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.RetailActivity
import com.galrelor.lumber.Lumber
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.mbbizsdk.database.sql.models.SessionModel
import com.galrelor.mbbizsdk.models.soap.StaffPermissions
import com.galrelor.lumber.breadcrumb.BreadcrumbError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object ShortcutController {

    /**
     * Every intent built here carries its shortcut id under this key, and reportIfShortcutUsed
     * reads it back.
     */
    const val EXTRA_SHORTCUT_IDENTIFIER = "extra_shortcut_identifier"

    /**
     * Each fixed id is its prefix plus "0"; reportIfShortcutUsed classifies ids only by prefix, so
     * a new fixed id must start with one of these prefixes.
     */
    private const val RETAIL_PREFIX = "RETAIL_"
    private const val SHORTCUT_RETAIL = "RETAIL_0"

    private const val SALES_PREFIX = "SALES_"
    private const val SHORTCUT_SALES = "SALES_0"

    private const val ACCOUNT_PREFIX = "ACCOUNTS_"
    private const val SHORTCUT_ACCOUNT = "ACCOUNTS_0"

    private const val USER_PREFIX = "USER_"

    /**
     * Holds the full user shortcut id, prefix included; extractSession strips the prefix before
     * the database lookup.
     */
    private const val USER_DATA_KEY = "user_data_key"

    @JvmStatic
    fun extractSession(intent: Intent): SessionModel? {
        // Example: an extra of "USER_42" leads to getSessionFromId("42"). The result is null when
        // the intent has no extras or no string under the key.
        return intent.extras?.getString(USER_DATA_KEY)?.let { idWithPrefix ->
            SessionDB.getSessionFromId(idWithPrefix.removePrefix(USER_PREFIX))
        }
    }

    @JvmStatic
    fun getShortcutId(session: SessionModel): String {
        // Builds the id format that extractSession strips and that updateShortcuts matches pinned
        // shortcuts against.
        return USER_PREFIX + session.id
    }

    /**
     * The async block lets the blocking Glide get() run off the caller's thread; callers await the
     * Deferred to obtain the built ShortcutInfo.
     */
    fun newUserShortcutAsync(ctx: Context, session: SessionModel, shortcutId: String): Deferred<ShortcutInfo> {
        return GlobalScope.async {
            val intent = Intent(Intent.ACTION_VIEW, null, ctx, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(USER_DATA_KEY, shortcutId)
                .putExtra(EXTRA_SHORTCUT_IDENTIFIER, shortcutId)

            // Converts 44 dp to whole pixels for the icon size; at a density of 3.0 this gives 132
            // px.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                44f,
                ctx.resources.displayMetrics
            ).toInt()
            // The staff name serves as both the short and the long label.
            ShortcutInfo.Builder(ctx, shortcutId)
                .setShortLabel(session.staffName)
                .setLongLabel(session.staffName)
                .setIntent(intent)
                .also { builder ->
                    val sitePhotoUrl = session.sitePhotoURL
                    if (sitePhotoUrl != null) {
                        try {
                            // Requests a circle-cropped bitmap of px by px, and get() waits until
                            // it has loaded.
                            Glide.with(ctx).asBitmap().load(sitePhotoUrl).apply(RequestOptions.circleCropTransform()).submit(
                                px, px
                            )
                                .get()
                                .apply {
                                    builder.setIcon(Icon.createWithBitmap(this))
                                }
                        } catch (e: Exception) {
                            // Fall back to the default staff icon when the site photo can't be loaded
                            builder.setIcon(Icon.createWithResource(ctx, R.drawable.staff_icon))
                            Lumber.instance.log(BreadcrumbError(e))
                        }
                    } else {
                        // With no photo URL, the shortcut gets the same default icon as the
                        // failure path.
                        builder.setIcon(Icon.createWithResource(ctx, R.drawable.staff_icon))
                    }
                }
                .build()
        }
    }

    @JvmStatic
    fun reportIfShortcutUsed(activity: BaseActivity): Unit? {
        return activity.intent.getStringExtra(ShortcutController.EXTRA_SHORTCUT_IDENTIFIER)?.let { id ->
            (activity.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager).reportShortcutUsed(id)
            // An id matching none of the four prefixes is still reported as used but is not
            // logged.
            when {
                id.startsWith(RETAIL_PREFIX) -> {
                    BehaviorLogger.logInteraction("Shortcut", "Shortcut launch", "Type", "Retail")
                }
                id.startsWith(SALES_PREFIX) -> {
                    BehaviorLogger.logInteraction("Shortcut", "Shortcut launch", "Type", "Sales")
                }
                id.startsWith(ACCOUNT_PREFIX) -> {
                    BehaviorLogger.logInteraction("Shortcut", "Shortcut launch", "Type", "Accounts")
                }
                id.startsWith(USER_PREFIX) -> {
                    BehaviorLogger.logInteraction("Shortcut", "Shortcut launch", "Type", "User")
                }
            }

        }
    }

    /**
     * Builds the user shortcut under its USER_ id and enables it, since updateShortcuts may have
     * disabled that id. It then asks the launcher to pin it with no result callback, so the
     * Deferred only yields the ShortcutManager and gives no confirmation.
     */
    fun pinSessionToHomeAsync(ctx: Context, session: SessionModel): Deferred<ShortcutManager> {
        return GlobalScope.async {
            val shortcutInfo = newUserShortcutAsync(ctx, session, getShortcutId(session)).await()
            (ctx.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager).also { sm ->
                // Make sure the shortcut enabled
                sm.enableShortcuts(listOf(shortcutInfo.id))
                // Add to home screen
                sm.requestPinShortcut(shortcutInfo, null)

                BehaviorLogger.logInteraction("Shortcut", "Pin account shortcut requested")
            }

        }
    }

    @JvmStatic
    fun updateShortcuts(ctx: Context, perms: StaffPermissions?): Job {
        return GlobalScope.launch {
            val shortcutManager = ctx.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

            // A single snapshot of the dynamic shortcuts; evaluateShortcut compares each fixed id
            // against it.
            val dynamicShortcuts = shortcutManager.dynamicShortcuts
            val shortcutsToDisable = mutableListOf<String>()
            val shortcutsToEnable = mutableListOf<String>()
            val shortcutsToAdd = mutableListOf<ShortcutInfo>()

            // If the shortcut exists and is enabled but no longer allowed, its id is queued for
            // disabling. If it does not exist and is allowed, it is built and queued for adding.
            // The factory runs only in that adding case.
            fun evaluateShortcut(id: String, enabled: Boolean, newShortcut: (shortcutId: String) -> ShortcutInfo) {
                val existing = dynamicShortcuts.find { it.id == id }
                if (existing != null) {
                    if (existing.isEnabled && !enabled) {
                        shortcutsToDisable.add(existing.id)
                    }
                } else {
                    if (enabled) {
                        shortcutsToAdd.add(newShortcut(id))
                    }
                }
            }

            // Ids of all stored sessions in shortcut form, used to decide the fate of pinned user
            // shortcuts.
            val sessions = SessionDB.getAllSessions()
                .map { USER_PREFIX + it.id }


            // A null perms counts as not allowed here and for sales, because only an exact true
            // passes.
            evaluateShortcut(SHORTCUT_RETAIL, perms?.allowedToCompleteTransactionsInPointOfSaleSystem == true) {
                Intent(Intent.ACTION_VIEW, null, ctx, RetailActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(EXTRA_SHORTCUT_IDENTIFIER, it)
                    .let { intent ->
                        ShortcutInfo.Builder(ctx, it)
                            .setRank(1)
                            .setShortLabel(ctx.getString(R.string.retail_navigation))
                            .setIcon(Icon.createWithResource(ctx, R.drawable.ic_shortcut_retail))
                            .setIntent(intent)
                            .setDisabledMessage(ctx.getString(R.string.app_shortcut_disabled))
                            .build()
                    }
            }

            evaluateShortcut(SHORTCUT_SALES, perms?.allowedToViewSalesReport == true) {
                Intent(Intent.ACTION_VIEW, null, ctx, SalesReportActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(EXTRA_SHORTCUT_IDENTIFIER, it)
                    .let { intent ->
                        ShortcutInfo.Builder(ctx, it)
                            .setRank(2)
                            .setShortLabel(ctx.getString(R.string.sales_navigation))
                            .setLongLabel(ctx.getString(R.string.sales_report))
                            .setIcon(Icon.createWithResource(ctx, R.drawable.ic_shortcut_sales_report))
                            .setIntent(intent)
                            .setDisabledMessage(ctx.getString(R.string.app_shortcut_disabled))
                            .build()
                    }
            }

            // The accounts shortcut is always allowed, whatever the permissions.
            evaluateShortcut(SHORTCUT_ACCOUNT, true) {
                Intent(Intent.ACTION_VIEW, null, ctx, AccountManagerActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(EXTRA_SHORTCUT_IDENTIFIER, it)
                    .let { intent ->
                        ShortcutInfo.Builder(ctx, it)
                            .setRank(3)
                            .setShortLabel(ctx.getString(R.string.shortcut_accounts_short))
                            .setLongLabel(ctx.getString(R.string.shortcut_accounts_long))
                            .setIcon(Icon.createWithResource(ctx, R.drawable.ic_shortcut_switch_accounts))
                            .setIntent(intent)
                            .setDisabledMessage(ctx.getString(R.string.app_shortcut_disabled))
                            .build()
                    }
            }

            // A pinned user shortcut whose session still exists is re-enabled if disabled; one
            // whose session is gone is disabled.
            shortcutManager.pinnedShortcuts
                .filter { it.id.startsWith(USER_PREFIX) }
                .forEach {
                    if (sessions.contains(it.id)) {
                        if (!it.isEnabled) {
                            shortcutsToEnable.add(it.id)
                        }
                    } else {
                        shortcutsToDisable.add(it.id)
                    }
                }

            // Each batch call is skipped when its list is empty. A pinned user id lands in only
            // one of the disable and enable lists, and fixed ids only reach the disable list, so
            // no id is both disabled and enabled.
            if (shortcutsToAdd.isNotEmpty()) {
                shortcutManager.addDynamicShortcuts(shortcutsToAdd)
            }
            if (shortcutsToDisable.isNotEmpty()) {
                shortcutManager.disableShortcuts(shortcutsToDisable)
            }
            if (shortcutsToEnable.isNotEmpty()) {
                shortcutManager.enableShortcuts(shortcutsToEnable)
            }
        }
    }

    /**
     * Blocks the calling thread until the shortcut for the last used valid session is built. It
     * throws a NullPointerException when SessionDB returns no such session.
     */
    fun createTestableShortcut(ctx: Context): ShortcutInfo {
        return runBlocking {
            val session = SessionDB.getLastUsedValidSession()!!
            newUserShortcutAsync(ctx, session, USER_PREFIX + session.id).await()
        }
    }

}
