/*
 * Builds the "More" panel for the logged-in staff member: the current site and staff details, a
 * strip of photos for other saved sessions, and buttons that open support, sharing, settings,
 * feedback, time clock, account management, location change and sign-out. onCreateView must run
 * first because it assigns the lateinit binding that onViewCreated and populateOtherSessionView
 * use. onViewCreated reads the SDKMBOConfigProvider singleton to fill labels and decide which
 * buttons are visible, then builds the session strip from SessionDB. Actions that change the whole
 * app, such as switching account, changing location, signing out or restarting, are passed to the
 * host through contract.
 */
package com.galrelor.express.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.engines.bll.NewFeatureEngine
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.databinding.FragmentMoreBinding
import com.galrelor.express.feature.accounts.AccountManagerActivity
import com.galrelor.express.feature.accounts.LocationSelectionForLoginEvents
import com.galrelor.express.feature.accounts.LoginLogger
import com.galrelor.express.feature.feedback.FeedbackActivity
import com.galrelor.express.feature.settings.SettingsActivity
import com.galrelor.express.feature.share.ui.ShareHubActivity
import com.galrelor.express.feature.staff.ui.TimeClockActivity
import com.galrelor.express.feature.staff.ui.TimeClockLogger
import com.galrelor.express.feature.support.SupportActivity
import com.galrelor.express.feature.support.screen.share.ConfirmEndShareDialogFragment
import com.galrelor.express.feature.support.screen.share.ScreenSharingManager
import com.galrelor.express.feature.support.screen.share.SessionConnected
import com.galrelor.express.feature.support.screen.share.SessionDisconnected
import com.galrelor.express.support.PermissionsProvider
import com.galrelor.express.ui.controllers.UserPhotoController
import com.galrelor.express.ui.dialogs.MultiLoginFTUDialog
import com.galrelor.express.ui.dialogs.SelectLocationDialogFragment
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.express.ui.mymindbody.MyLorrenorSiteViewModel
import com.galrelor.express.ui.mymindbody.openMyLorrenor
import com.galrelor.express.util.LocationUtilities
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.mbbizsdk.database.sql.models.SessionModel
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.util.extensions.soap.fullName

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.FormAnalyticsAction
import telemetry.requireEventValue
import telemetry.requireScreenValue
import telemetry.requireTagValue

class MoreFragment : ContractFragment<MoreFragment.MoreFragmentContract>(),
    MultiLoginFTUDialog.MultiLoginFtuListener,
    SelectLocationDialogFragment.SelectLocationDialogListener {

    /**
     * Holds the site URL as a flow; the button set up in onCreateView asks for a fetch, and the
     * result comes back through observeMyLorrenorSiteUrl.
     */
    private val myLorrenorSiteViewModel by viewModels<MyLorrenorSiteViewModel>()

    private var selectLocationDialog: SelectLocationDialogFragment? = null

    /**
     * Other staffs section in the "More" panel.
     * It shows up to 3 other staffs besides the current staff.
     * If there are more than 3 sessions, the photos are stacked and a click opens account management.
     */
    private fun createOtherSessionView(sessions: List<SessionModel>): ViewGroup? {
        // Dimensions come back as float pixels and are cut down to Int for the layout params
        // below.
        val userPhotoViewSize = resources.getDimension(R.dimen.user_photo_view_default_size).toInt()
        val borderSize = resources.getDimension(R.dimen.user_photo_view_border_overlay_width).toInt()
        val margin = resources.getDimension(R.dimen.user_photo_view_margin).toInt()
        val stackedMargin = resources.getDimension(R.dimen.stacked_photo_view_margin).toInt()

        var gridLayout: RelativeLayout? = null
        var linearLayout: LinearLayout? = null
        // The check counts every session, the current staff's own included, so 4 sessions (the
        // current one plus 3 others) already switch to the stacked layout even though only 3
        // photos are drawn.
        if(sessions.size > DISPLAYED_USER_LIMIT) {
            gridLayout = RelativeLayout(context)
            gridLayout.isFocusable = true
            gridLayout.setOnClickListener { manageAccountsClicked() }
        } else {
            linearLayout = LinearLayout(context)
            linearLayout.orientation = LinearLayout.HORIZONTAL
        }

        var displayedSessions = 0
        var innerMargin = 0
        sessions.forEach { session ->
            if(session.siteID == SDKMBOConfigProvider.getInstance().site.id &&
                session.staffID == SDKMBOConfigProvider.getInstance().staff.id) {
                // Skip the current staff's own session.
                return@forEach
            }
            // After 3 photos have been added, the remaining iterations do nothing, so extra
            // sessions are never shown.
            if(displayedSessions >= DISPLAYED_USER_LIMIT) {
                return@forEach
            }

            val userPhotoView = getUserPhotoView(session)
            userPhotoView.setPadding(borderSize, borderSize, borderSize, borderSize)
            userPhotoView.setBackgroundResource(R.drawable.bg_profile_border_overlay)

            if(gridLayout != null) {
                // In the stacked layout, the click listener set by getUserPhotoView is removed and
                // the photo is made non-clickable, so a tap reaches the RelativeLayout and opens
                // account management instead of switching to that one session.
                userPhotoView.setOnClickListener(null)
                userPhotoView.isClickable = false
                userPhotoView.isFocusable = false
                val layoutParams = RelativeLayout.LayoutParams(userPhotoViewSize, userPhotoViewSize)
                // Each photo is aligned to the end and pushed further in by stackedMargin: the
                // first by 0, the second by 1x and the third by 2x. RelativeLayout draws later
                // children on top, so each added photo overlaps the one before it.
                layoutParams.marginEnd = innerMargin
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                gridLayout.addView(userPhotoView, layoutParams)
                innerMargin += stackedMargin
            } else if (linearLayout != null) {
                val layoutParams = LinearLayout.LayoutParams(userPhotoViewSize, userPhotoViewSize)
                layoutParams.setMargins(margin, 0, margin, margin)
                linearLayout.addView(userPhotoView, layoutParams)
            }
            displayedSessions++
        }
        // One of the two layouts is always created above, so the result is never null even though
        // the type allows it.
        return if (linearLayout != null) linearLayout else gridLayout
    }

    /**
     * The name is applied first. A site photo URL, if present, takes priority over the general
     * photo URL. Without this click listener the photo would not switch the login, and the stacked
     * layout removes it again.
     */
    private fun getUserPhotoView(session: SessionModel): ImageView {
        val view = ImageView(context)
        UserPhotoController.setNameOnly(view, session.staffName)
        if(!session.sitePhotoURL.isNullOrEmpty()) {
            UserPhotoController.setData(view, session.staffName, session.sitePhotoURL)
        } else if(!session.photoURL.isNullOrEmpty()) {
            UserPhotoController.setData(view, session.staffName, session.photoURL)
        }
        view.setOnClickListener {
            contract.onSwitchLoginClicked(session)
        }
        return view
    }

    private lateinit var binding: FragmentMoreBinding

    /**
     * The result comes back in onActivityResult, matched by ACCOUNT_MANAGER_REQUEST_CODE.
     */
    private fun manageAccountsClicked() {

        requireContext().also {
            startActivityForResult(AccountManagerActivity.newIntent(it), ACCOUNT_MANAGER_REQUEST_CODE)
        }
    }
    /**
     * Observes my lorrenor site url value
     *
     * if a non-empty value is returned, open my lorrenor site,
     * otherwise show snack bar with an error message
     */
    private fun observeMyLorrenorSiteUrl() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED. launchIn
        // on the view's lifecycleScope cancels collection when the view is destroyed, so each new
        // view gets its own collector. A null or empty URL shows the generic error snackbar
        // instead of opening a page.
        myLorrenorSiteViewModel.myLorrenorSiteUrl.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            if (!it.isNullOrEmpty()) {
                requireContext().openMyLorrenor(it)
            } else {
                SnackbarUtils.showSnackbar(
                    requireActivity(),
                    getString(R.string.generic_error_message)
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The account-switch result is checked first and restarts through the host. Any other
        // result from the account manager only rebuilds the session strip from SessionDB.
        if(requestCode == ACCOUNT_MANAGER_REQUEST_CODE && resultCode == AccountManagerActivity.ACCOUNT_SWITCH_RESULT_CODE) {
            contract.onRestartActivity()
        } else if (requestCode == ACCOUNT_MANAGER_REQUEST_CODE) {
            populateOtherSessionView()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Listener callback that reuses the same account-manager flow as the Manage Accounts button.
     */
    override fun onAddNewClicked() {
        manageAccountsClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Assigns the lateinit binding. Every binding access in onViewCreated and
        // populateOtherSessionView would throw if this had not run first.
        this.binding = FragmentMoreBinding.inflate(LayoutInflater.from(context), container, false)

        binding.myLorrenorSiteButton.setOnClickListener {
            myLorrenorSiteViewModel.fetchMyLorrenorSiteUrl()
        }
        return binding.root
    }

    /**
     * A cancelled selection is reported on the bus only in the login flow; otherwise nothing
     * happens.
     */
    override fun onDialogNegativeClick(forLogin: Boolean) {
        if (forLogin) {
            BusProvider.getInstance().post(LocationSelectionForLoginEvents.ErrorSelectingLocationEvent())
        }
    }

    /**
     * Location changes are applied by the host, with LOG_REGION passed along as the source.
     */
    override fun onDialogPositiveClick(chosenLocation: Location, forLogin: Boolean) {
        contract.onLocationChanged(chosenLocation, forLogin, LOG_REGION)
    }

    /**
     * The host is told first, and the logout is then logged under LOG_REGION. Both the
     * confirmation dialog below and the listener interface reach this method.
     */
    override fun onSignOutClicked() {
        contract.onSignOut()
        LoginLogger.logLogout(LOG_REGION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeMyLorrenorSiteUrl()

        binding.supportButton.setOnClickListener {
            startActivity(Intent(context, SupportActivity::class.java))
        }

        binding.shareButton.apply {
            // The comparison with true also hides the button when no location is set.
            visibility = if (SDKMBOConfigProvider.getInstance().location?.hasMasterLocationId == true) View.VISIBLE else View.GONE
            setOnClickListener {
                startActivity(ShareHubActivity.newInstance(context))
                BehaviorLogger.logInteraction("Share", "Share button clicked")
            }
        }

        binding.manageAccountsButton.setOnClickListener {
            BehaviorLogger.logInteraction("MultiLogin", "Manage Accounts tapped")
            manageAccountsClicked()
        }

        binding.settingsButton.apply {
            setOnClickListener {
                startActivity(Intent(context, SettingsActivity::class.java))
            }
        }

        binding.feedbackButton.setOnClickListener {
            startActivity(Intent(context, FeedbackActivity::class.java))
        }

        UserPhotoController.setData(binding.sitePhotoViewContainer, SDKMBOConfigProvider.getInstance().site.name, SDKMBOConfigProvider.getInstance().site.logoURL)
        binding.staffNameLabel.text = SDKMBOConfigProvider.getInstance().staff.name
        binding.studioLabel.text = SDKMBOConfigProvider.getInstance().site.name

        // setLocationName reads location.name without a null check, so it is only called when a
        // location exists.
        if (SDKMBOConfigProvider.getInstance().location != null) {
            setLocationName()
        }
        // With exactly one location there is nothing to tell apart, so the label is hidden.
        if (SDKMBOConfigProvider.getInstance().getLocations(false).size == 1) {
            binding.locationLabel.visibility = View.GONE
        }

        // Only the connected and disconnected statuses change the button; any other status leaves
        // its current visibility as it is.
        ScreenSharingManager.screenShareStatus.observe(viewLifecycleOwner) { status ->
            if (status is SessionConnected) {
                binding.stopScreenSharingButton.visibility = View.VISIBLE
            } else if (status is SessionDisconnected) {
                binding.stopScreenSharingButton.visibility = View.GONE
            }
        }

        binding.stopScreenSharingButton.setOnClickListener {
            BehaviorLogger.logInteraction("Support", "Stop Sharing Screen Menu Item Tapped")
            val dialogFragment = ConfirmEndShareDialogFragment.newInstance()
            dialogFragment.show(childFragmentManager, null)
        }

        binding.changeLocationButton.apply {
            visibility = if (LocationUtilities.showLocationInSchedulePages()) View.VISIBLE else View.GONE
            setOnClickListener {
                Lumber.logBreadcrumb(BreadcrumbFactory.createBreadcrumb(
                    requireEventValue("Change Location"),
                    NewRelicLog.BreadcrumbType.FEATURE,
                    requireScreenValue(LOG_REGION),
                    requireTagValue("change-location"),
                    FormAnalyticsAction.click(),
                    AddOnBookingStatuses.defaultStatus()
                ))
                // The staff's default location is overwritten with the current location each time
                // the dialog is opened.
                SDKMBOConfigProvider.getInstance().staff.defaultLocation =
                    SDKMBOConfigProvider.getInstance().location
                selectLocationDialog =
                    SelectLocationDialogFragment.newInstance(false).also {
                        it.show(childFragmentManager, "SelectLocationDialogFragment")
                    }
            }
        }

        binding.signOutOfOneButton.apply {
            text = getString(R.string.logout_of, SDKMBOConfigProvider.getInstance().site.name)
            setOnClickListener {
                // The first-time dialog is shown in place of the confirmation and is then marked
                // as seen. The same tag is used as the feature key and the fragment tag, so every
                // later tap goes straight to the confirmation dialog. The first tap never signs
                // out by itself.
                if (NewFeatureEngine.getInstance().shouldShow(MULTI_LOGIN_FTU_DIALOG_TAG)) {
                    MultiLoginFTUDialog().show(childFragmentManager, MULTI_LOGIN_FTU_DIALOG_TAG)
                    NewFeatureEngine.getInstance().setShow(MULTI_LOGIN_FTU_DIALOG_TAG, false)
                } else {
                    AlertDialog.Builder(context).apply {
                        setMessage(
                            getString(
                                R.string.logout_message,
                                SDKMBOConfigProvider.getInstance().staff.fullName,
                                SDKMBOConfigProvider.getInstance().site.name
                            )
                        )
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.logout)) { _, _ ->
                                BehaviorLogger.logInteraction("MultiLogin", "Sign out of active account")
                                // Runs the same path as the listener callback, so the host call
                                // and the logout log happen in one place.
                                onSignOutClicked()
                            }
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show()
                    }
                }
            }
        }

        binding.staffTimeClock.apply {
            // The button is shown only when PermissionsProvider allows the time clock.
            visibility = if (PermissionsProvider.canUseTimeClock()) View.VISIBLE else View.GONE
            setOnClickListener {
                TimeClockLogger.logTimeClockClick(requireScreenValue(LOG_REGION))
                startActivity(
                    TimeClockActivity.newIntent(it.context)
                )
            }
        }

        populateOtherSessionView()
    }

    /**
     * Copies all sessions into a new list, clears the container and adds a freshly built strip.
     * Without removeAllViews, repeated calls from onActivityResult would stack old strips next to
     * new ones. Because it uses binding, it must not be called before onCreateView.
     */
    fun populateOtherSessionView() {
        val currentSession: MutableList<SessionModel> = ArrayList(SessionDB.getAllSessions())
        val otherView: ViewGroup? = createOtherSessionView(currentSession)
        binding.otherStaffContainer.removeAllViews()
        binding.otherStaffContainer.addView(
            otherView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Dereferences location directly, so callers must make sure it is non-null.
     */
    fun setLocationName() {
        binding.locationLabel.text = SDKMBOConfigProvider.getInstance().location.name
    }

    /**
     * Implemented by the host and reached through contract. These calls carry the work that
     * affects the whole app instead of only this panel.
     */
    interface MoreFragmentContract {
        fun onLocationChanged(chosenLocation: Location, forLogin: Boolean, region: String)

        fun onRestartActivity()

        fun onSignOut()

        fun onSwitchLoginClicked(session: SessionModel)
    }

    companion object {
        const val LOG_REGION = "more"

        /**
         * Links manageAccountsClicked to its result branch in onActivityResult.
         */
        const val ACCOUNT_MANAGER_REQUEST_CODE = 4007
        const val MULTI_LOGIN_FTU_DIALOG_TAG = "multi_login_ftu_dialog"

        /**
         * Serves both as the session count above which photos are stacked and as the number of
         * photos drawn.
         */
        private const val DISPLAYED_USER_LIMIT = 3;
    }
}
