/*
 * Drives the sign-in screen: it shows the chosen business site, starts login through the
 * activity-scoped LoginFlowViewModel, and turns that view model's authState and loginState streams
 * into UI changes, error dialogs, snackbars or a contract.loginSuccess call. Each resume registers
 * on the event bus and refreshes the site card. It then either waits for the Next button or calls
 * LoginEngine.startAuth at once, and an AuthState.Success also leads to startAuth. Location choice
 * travels as bus events: a SelectLocationEvent opens the picker dialog, and onLocationSelected
 * posts the chosen Location back out.
 */
package com.galrelor.express.feature.accounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.common.base.Strings
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.events.ui.GlobalEvents
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.databinding.FragmentLoginBinding
import com.galrelor.express.feature.login.domain.AuthState
import com.galrelor.express.ui.activities.SelectBusinessActivity
import com.galrelor.express.ui.dialogs.SelectLocationDialogFragment
import com.galrelor.express.ui.fragments.ContractFragment
import com.galrelor.express.ui.misc.LoginEngine
import com.galrelor.express.util.MBSettings
import com.galrelor.express.util.Utilities
import com.galrelor.lumber.Lumber
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.repositories.ImageRepository
import com.squareup.otto.Subscribe
import com.galrelor.lumber.console.Debug as DebugLog
import telemetry.breadcrumb.AddOnBookingStatuses
import com.galrelor.lumber.breadcrumb.BreadcrumbError

/**
 * Success is reported outward through contract.loginSuccess, typed by LoginFragmentContract.
 */
class LoginFragment : ContractFragment<LoginFragment.LoginFragmentContract>() {

    private lateinit var binding: FragmentLoginBinding
    /**
     * Readable from outside but set only through setLoggingIn; while true, the privacy-policy link
     * does nothing.
     */
    var isLoggingIn = false
        private set
    /**
     * Read from the arguments in onViewCreated; when true, onResume does not start authentication
     * on its own.
     */
    private var isAddAccountMode = false
    private var showingNetworkErrorDialog = false

    private var useExistingLocation = false
    private var imageRepo = ImageRepository.getInstance()
    private lateinit var viewModel: LoginFlowViewModel
    private val loginEngine = LoginEngine.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same instance is shared with the hosting activity and its
        // other fragments and outlives configuration changes.
        viewModel = ViewModelProvider(requireActivity()).get(LoginFlowViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Every later binding access depends on this assignment; touching binding before
        // onCreateView throws because it is lateinit.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A first search uses startActivityForResult so that cancelling the picker reaches
     * onActivityResult and closes the activity. A later search from the site card ignores the
     * result, and the new site is read again on the next onResume.
     */
    private fun siteSelectionRequired(firstSearch: Boolean) {
        val intent = Intent(requireContext(), SelectBusinessActivity::class.java)
        intent.putExtra("firstTimeLaunch", firstSearch)
        if (firstSearch) {
            startActivityForResult(intent, PICK_BUSINESS_REQUEST_CODE)
        } else {
            startActivity(intent)
        }
    }

    private fun loadSiteHistoryIfPresent() {
        val selectedSite = viewModel.getSelectedSite()

        // With no saved site, the card is shown and the picker is forced as a first search.
        if (selectedSite == null) {
            setSiteCardVisibility(View.VISIBLE)
            siteSelectionRequired(true)
        } else {
            // A site with a null or empty name keeps its layout space but its card is hidden.
            if (Strings.isNullOrEmpty(selectedSite.name)) {
                setSiteCardVisibility(View.INVISIBLE)
            }

            imageRepo.requestUnversionedImage(binding.businessIcon, selectedSite.logoURL, false, R.drawable.change_location_icon_2,
                    R.drawable.change_location_icon_2)
            binding.siteSelectText.text = selectedSite.name
        }
    }

    private fun setSiteCardVisibility(visibility: Int) {
        binding.siteCard.visibility = visibility
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so @Subscribe methods receive events only while the
        // fragment is resumed.
        BusProvider.getInstance().register(this)

        loadSiteHistoryIfPresent()

        // Refreshed from the config provider on every resume. If new login, re-auth and
        // add-account mode are all false, authentication starts without user input; otherwise the
        // UI is reset and waits for Next.
        viewModel.isNewLogin = SDKMBOConfigProvider.getInstance().isNewLogin
        if (viewModel.isNewLogin || binding.isReAuth || isAddAccountMode) {
            setLoggingIn(false)
        } else {
            beginStartup()
        }
    }

    override fun onPause() {
        super.onPause()
        BusProvider.getInstance().unregister(this)

        // The picker is dismissed on pause and is shown again only when a new SelectLocationEvent
        // arrives.
        val oldLocationDialog = parentFragmentManager.findFragmentByTag(LOCATION_PICKER_DIALOG_TAG) as? DialogFragment
        oldLocationDialog?.dismiss()
    }

    private fun beginStartup() {
        loginEngine.startAuth(false, useExistingLocation, viewModel)
    }

    private fun login() {
        viewModel.login(requireContext(), requireActivity().activityResultRegistry)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nextButton.setOnClickListener {
            loginClicked()
        }
        binding.privacyPolicy.setOnClickListener {
            if (!isLoggingIn) {
                val launchBrowser = Intent()
                launchBrowser.action = Intent.ACTION_VIEW
                launchBrowser.addCategory(Intent.CATEGORY_BROWSABLE)
                launchBrowser.data = Uri.parse(getString(R.string.privacy_policy_url))
                startActivity(launchBrowser)
            }
        }
        binding.siteCard.setOnClickListener {
            siteSelectionRequired(false)
        }

        // Arguments are read here because onViewCreated runs before onResume, which checks both
        // flags.
        binding.isReAuth = arguments?.getBoolean(ARG_IS_RE_AUTH, false) ?: false
        isAddAccountMode = arguments?.getBoolean(ARG_IS_ADD_ACCOUNT, false) ?: false

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        subscribe()
    }

    private fun loginFailed(message: String?) {
        setLoggingIn(false)

        // A null or empty message gets a dialog naming the current site, with a dismiss-only Try
        // Again button and a Download button that opens the store page. Only an exact match of the
        // IP text gets the IP snackbar, and any other message gets the generic server error
        // snackbar.
        if (Strings.isNullOrEmpty(message)) {
            AlertDialog.Builder(requireContext()).setMessage(getString(R.string.login_failed_text, SDKMBOConfigProvider.getInstance().getSite().getName(), SDKMBOConfigProvider.getInstance().getSite().getName())).setPositiveButton(getString(R.string.try_again), null).setNegativeButton(getString(R.string.download)) { dialog, which ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CONNECT_SITE_URL)))
            }.setCancelable(true).show()
        } else if (message == "IP restrictions prevent BizApp logins") {
            BusProvider.getInstance().post(GlobalEvents.TextSnackbarEvent(getString(R.string.ip_restriction_error)))
        } else {
            BusProvider.getInstance().post(GlobalEvents.TextSnackbarEvent(getString(R.string.server_error_dialog_message)))
        }
    }

    fun onLocationSelected(chosenLocation: Location) {

        // Shows the spinner before posting, since the picker itself hid it in
        // locationSelectionRequired.
        setLoadingVisibility(true)
        BusProvider.getInstance().post(LocationSelectionForLoginEvents.LocationSelectedEvent(chosenLocation))
    }

    @Subscribe
    fun locationSelectionRequired(event: LocationSelectionForLoginEvents.SelectLocationEvent) {
        setLoadingVisibility(false)
        // The picker answers LoginActivity, which hands the choice back to this fragment.
        SelectLocationDialogFragment.newInstance(true).show(parentFragmentManager, LOCATION_PICKER_DIALOG_TAG)
    }

    fun onLocationNotSelected() {
        setLoggingIn(false)

        // Giving up on the location resets the button and clears stored login settings and
        // analytics.
        MBSettings.clearLoginSettingsAndAnalytics(requireContext(), true)
    }

    interface LoginFragmentContract {
        fun loginSuccess()
    }

    private fun loginClicked() {
        // Any existing site-specific database instance is destroyed before each attempt, including
        // retries from the error dialog.
        if (SiteSpecificRoomDatabase.hasInstance()) {
            SiteSpecificRoomDatabase.destroyInstance()
        }

        login()
    }

    private fun setLoadingVisibility(visible: Boolean) {
        // Both this method and setLoggingIn write loginProgress, so whichever runs last decides
        // its visibility.
        if (visible) binding.loginProgress.visibility = View.VISIBLE else binding.loginProgress.visibility = View.GONE
    }

    /**
     * true disables and hides Next and shows the spinner. false re-enables and shows Next and
     * leaves the spinner INVISIBLE rather than GONE.
     */
    private fun setLoggingIn(loggingIn: Boolean) {
        this.isLoggingIn = loggingIn

        if (loggingIn) {
            binding.nextButton.isEnabled = false

            hideCredentials()
            hideLoginButton()
        } else {
            binding.nextButton.isEnabled = true

            showCredentials()
            showLoginButton()
        }
    }

    /**
     * Both credential helpers act only on loginProgress.
     */
    private fun showCredentials() {
        binding.loginProgress.visibility = View.INVISIBLE
    }

    private fun hideCredentials() {
        binding.loginProgress.visibility = View.VISIBLE
    }

    private fun showLoginButton() {
        binding.nextButton.visibility = View.VISIBLE
    }

    private fun hideLoginButton() {
        binding.nextButton.visibility = View.INVISIBLE
    }

    private fun subscribe() {
        // The keyboard is hidden on every emission. Success calls beginStartup without changing
        // the button state. Error logs a breadcrumb and the failure message, then shows the
        // network dialog. States not listed cause no action.
        viewModel.authState.observe(viewLifecycleOwner) {
            Utilities.hideSoftKeyboard(binding.root)
            when {
                it == AuthState.Cancelled || it == AuthState.Idle -> {
                    setLoggingIn(false)
                }
                it == AuthState.AwaitingAuthCode || it == AuthState.AwaitingAuthToken -> {
                    setLoggingIn(true)
                }
                it == AuthState.Success -> {
                    beginStartup()
                }
                it is AuthState.Error -> {
                    setLoggingIn(false)
                    Lumber.logEntry(BreadcrumbError(it.error))
                    LoginLogger.logLogin(AddOnBookingStatuses.isFirstTime, it.error.message)
                    showGenericError()
                }
            }
        }

        // LoginSuccess hands control to the host through the contract. LoginFail shows the site
        // card again and routes the message through loginFailed, while GenericNetworkFailure goes
        // straight to the network dialog.
        viewModel.loginState.observe(viewLifecycleOwner) {
            Lumber.logEntry(DebugLog("LoginState: $it"))
            when {
                it is LoginIdle -> {
                    setSiteCardVisibility(View.VISIBLE)
                }
                it is LoginStarted -> {
                    setLoggingIn(true)
                }
                it is LoginSuccess -> {
                    BehaviorLogger.logInteraction("MultiLogin", "Account Sign In Done")
                    contract.loginSuccess()

                }
                it is LoginFail -> {
                    setSiteCardVisibility(View.VISIBLE)
                    loginFailed(it.message)
                }
                it is GenericNetworkFailure -> {
                    showGenericError()
                }
            }
        }
    }

    private fun showGenericError() {
        // The flag stops repeated failures from stacking several error dialogs. It is cleared by
        // the retry or logout buttons, or when the dialog is cancelled.
        if (!showingNetworkErrorDialog) {
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.error_loading)
                    .setMessage(R.string.error_with_network_log_out)
                    .setPositiveButton(R.string.retry) { dialog, _ ->
                        loginClicked()
                        showingNetworkErrorDialog = false

                    }.setNegativeButton(R.string.logout) { dialog, _ ->
                        logout()
                        setLoggingIn(false)
                        showingNetworkErrorDialog = false
                    }.setOnCancelListener {
                        showingNetworkErrorDialog = false
                    }.show()
            // The flag is set after show() returns. The button and cancel listeners run only on
            // later user action, so they always clear a flag that is already set.
            showingNetworkErrorDialog = true
        }
    }

    private fun logout() {
        loginEngine.logoutCurrentSession(requireActivity(), viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a cancelled first-time site pick closes the activity; other results and request
        // codes are ignored.
        if (requestCode == PICK_BUSINESS_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            requireActivity().finish()
        }
    }

    companion object {

        private const val PICK_BUSINESS_REQUEST_CODE = 1

        /**
         * The same tag is used to show the picker and to find it again for dismissal in onPause.
         */
        private const val LOCATION_PICKER_DIALOG_TAG = "location_picker_dialog_tag"

        // Site strings
        private const val CONNECT_SITE_URL = "https://play.google.com/store/apps/details?id=com.galrelor.connect"

        // Analytics labels
        const val GA_LABEL_LOGIN_FAILED = "Login Failed Dialog"
        const val GA_LABEL_DOWNLOAD_CONNECT = "Download Connect"
        const val GA_LABEL_DISMISS = "Dismiss Login Failed Dialog"
        private const val GA_LABEL_LOGIN_LOCATION_FAILED = "Login location not selected"

        // Args
        private const val ARG_IS_RE_AUTH = "arg_is_re_auth"
        private const val ARG_IS_ADD_ACCOUNT = "arg_is_add_account"

        fun newInstance(isReAuth: Boolean = false, isAddAccount: Boolean = false): LoginFragment {
            val loginHomeFragment = LoginFragment()

            val args = Bundle()
            // Add-account wins over re-auth: newInstance(true, true) stores re-auth false and
            // add-account true.
            args.putBoolean(ARG_IS_RE_AUTH, isReAuth && !isAddAccount)
            args.putBoolean(ARG_IS_ADD_ACCOUNT, isAddAccount)
            loginHomeFragment.arguments = args

            return loginHomeFragment
        }
    }
}
