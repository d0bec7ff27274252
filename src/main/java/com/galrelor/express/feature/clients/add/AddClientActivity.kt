/*
 * Runs the add-client screen. onCreate decodes where to go after a successful add and asks the
 * view domain for the required fields. The answer comes back through the event queue into
 * handleMessage, which may first fetch referral types before building and binding the view model.
 * The Done menu item submits the form. The view model's live data then drives one of three
 * outcomes: navigation, a duplicate dialog, or an error exit. The activity also answers the
 * duplicate dialogs' contract queries from the view model's duplicate-clients value.
 */
package com.galrelor.express.feature.clients.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.R
import com.galrelor.express.arch.eventqueue.EventQueue
import com.galrelor.express.arch.eventqueue.Message
import com.galrelor.express.databinding.ActivityAddClientBinding
import com.galrelor.express.feature.clients.add.AddClientActivity.Companion.ContinueTo
import com.galrelor.express.feature.clients.add.viewdomain.AddClientViewDomain
import com.galrelor.express.feature.clients.add.viewmodel.AddClientViewModel
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchContract
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchRequest
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchResult
import com.galrelor.express.feature.clients.duplicatesearch.duplicatecatch.DuplicateCatchDialog
import com.galrelor.express.feature.clients.duplicatesearch.perfectmatch.PerfectMatchDialog
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.ui.activities.ShoppingCartActivity
import com.galrelor.express.util.CountryUtil
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.rest.Consumer
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.repositories.ClientRepository
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import telemetry.requireEventValue
import telemetry.requireScreenValue
import telemetry.requireTagValue

class AddClientActivity :
    BaseActivity(),
    EventQueue.Callback,
    AddClientViewModel.AddClientResourceProvider,
    DuplicateSearchContract {

    /**
     * Assigned first in onCreate; loading() dereferences it, so nothing may call loading() before
     * that point.
     */
    private lateinit var binding: ActivityAddClientBinding
    /**
     * Never NONE once onCreate has passed its check.
     */
    private lateinit var continueTo: ContinueTo
    /**
     * Screen value for every breadcrumb; it is also passed to the shopping cart as its "region"
     * extra.
     */
    private lateinit var region: String

    /**
     * Assigned only in setupViewModel, after the required fields have arrived, so it is
     * uninitialized while the first fetch is pending.
     */
    private lateinit var viewModel: AddClientViewModel
    /**
     * Its eventQueue delivers the results of getRequiredFields and getReferralTypes to
     * handleMessage.
     */
    private val viewDomain = AddClientViewDomain()

    //region callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_add_client, null, false)
        setContentView(binding.root)

        // Reformats each phone field as the user types.
        binding.mobilePhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.homePhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.workPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.emergencyContactPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // A missing extra defaults to -1, and any unknown value (for example 7) also decodes to
        // NONE. The check then throws IllegalStateException, so callers should launch the screen
        // through asIntent.
        continueTo = ContinueTo.fromSerializedValue(
            intent.getIntExtra(EXTRA_CONTINUE_TO, ContinueTo.NONE.serializedValue))
        check(continueTo != ContinueTo.NONE) { "Invalid continueTo option" }

        // The NONE branch cannot be reached after the check; it exists only so the when is
        // exhaustive.
        region = when (continueTo) {
            ContinueTo.CLIENT_PROFILE -> "client-profile"
            ContinueTo.SHOPPING_CART -> "retail"
            ContinueTo.ONLY_CLIENT_RESULT -> "booking"
            ContinueTo.NONE -> ""
        }

        // Logged only after region is set, because the breadcrumb's screen value comes from
        // region.
        logAddClientStatus(AddOnBookingStatuses.STARTED)

        // The overlay stays up until setupViewModel hides it or onError closes the screen.
        loading(true)
        viewDomain.getRequiredFields()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_client_activity_action_bar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_add_client_done -> {
                // If Done is tapped before the required fields have arrived, there is no view
                // model to validate, so the screen shows a server error and closes.
                if (!::viewModel.isInitialized) {
                    Toast.makeText(this, R.string.server_error_dialog_message, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    // SUBMITTED and the spinner happen only when this returns true; the outcome
                    // then arrives through the observers set in observeFields.
                    if (viewModel.validateAndAddClient()) {
                        logAddClientStatus(AddOnBookingStatuses.SUBMITTED)
                        loading(true)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Messages are handled only between onStart and onStop.
        viewDomain.eventQueue.register(this)
    }

    override fun onStop() {
        super.onStop()
        viewDomain.eventQueue.unregister()
    }
    //endregion

    //region logic
    private fun continueToNextActivity(newClient: Client) {

        logAddClientStatus(AddOnBookingStatuses.SUCCESS, newClient)

        // CLIENT_PROFILE falls into the else branch, which opens the profile only when staff
        // permissions allow it; otherwise the screen simply closes.
        when (continueTo) {
            ContinueTo.SHOPPING_CART -> {
                val intent = Intent(this, ShoppingCartActivity::class.java)
                intent.putExtra("bundled_client", newClient)
                intent.putExtra("region", region)
                startActivity(intent)
            }
            ContinueTo.ONLY_CLIENT_RESULT -> {
                // The caller receives the client under NEW_CLIENT, and the client is also recorded
                // as a recent client.
                ClientRepository.getInstance().addRecentClient(newClient)
                val intent = Intent()
                intent.putExtra(NEW_CLIENT, newClient)
                setResult(Activity.RESULT_OK, intent)
            }
            else -> {
                if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewClientProfile) {
                    startActivity(ClientProfileActivity.newIntent(this, newClient, "client-search"))
                }
            }
        }

        // Runs for every destination, so the add screen never stays on the back stack after a
        // client is chosen.
        finish()
    }

    private fun logAddClientStatus(status: AddOnBookingStatuses, client: Client? = null) {
        // Only the SUCCESS breadcrumb carries a client id; every other status sends empty params.
        val params = if (client != null) {
            mapOf(BreadcrumbKey.ClientIdKey.instance to client.id)
        } else {
            emptyMap()
        }

        Lumber.instance.log(
            BreadcrumbFactory.create(
                event = requireEventValue("Add Client"),
                type = NewRelicLog.BreadcrumbType.FEATURE,
                screen = requireScreenValue(region),
                tag = requireTagValue("client-profile"),
                action = FormAnalyticsAction.ACTION,
                status = status,
                params = params
            )
        )
    }


    private fun createViewModel(requiredFields: HashSet<String>, clientReferralTypes: List<String>?): AddClientViewModel {
        // ViewModelProvider calls this factory only when no AddClientViewModel is already stored
        // for this activity.
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                require(modelClass == AddClientViewModel::class.java) {
                    "$modelClass != ${AddClientViewModel::class.java}"
                }

                @Suppress("UNCHECKED_CAST")
                return AddClientViewModel(
                    this@AddClientActivity,
                    CountryUtil.getInstance(),
                    SDKMBOConfigProvider.getInstance(),
                    requiredFields,
                    clientReferralTypes
                        ?.toMutableList()
                        ?.apply { this.add(0, getString(R.string.select_a_referral_source)) }
                        ?.toTypedArray()
                ) as T
            }
        }

        return ViewModelProvider(this, viewModelFactory)[AddClientViewModel::class.java]
    }

    private fun observeFields(viewModel: AddClientViewModel) {
        // Only a non-null client triggers navigation and the success toast.
        viewModel.getAddedClient().observe(this) { newClient: Client? ->

            if (newClient != null) {
                continueToNextActivity(newClient)
                Toast.makeText(this@AddClientActivity, R.string.client_successfully_added, Toast.LENGTH_SHORT).show()
            }
        }

        // Each emission opens a duplicate dialog and hides the spinner.
        viewModel.getDuplicateClients().observe(this) {
            onDuplicateClientFound()
        }

        viewModel.getAddClientError().observe(this) {
            onError(R.string.client_was_not_added)
        }
    }

    private fun onDuplicateClientFound() {
        loading(false)

        // The value pairs the client being added with a list of (match type, consumer) pairs; the
        // observer only calls this after a value is set.
        val (_, list) = viewModel.getDuplicateClients().value!!

        // A single Exact match anywhere in the list chooses the perfect-match dialog, e.g.
        // [Partial, Exact] yields PerfectMatchDialog.
        if (list.any { (k, _) -> k is GetDuplicateClients.MatchType.Exact }) {
            PerfectMatchDialog.newInstance().show(this, supportFragmentManager)
        } else {
            DuplicateCatchDialog.newInstance().show(this, supportFragmentManager)
        }
    }
    //endregion

    //region General helpers
    private fun setupViewModel(requiredFields: HashSet<String>, clientReferralTypes: List<String>?) {
        loading(false)

        val model = createViewModel(requiredFields, clientReferralTypes)
        // The field is set before observing, so the contract methods and the Done handler can
        // already see the view model when the observers fire.
        viewModel = model
        observeFields(model)
        binding.viewModel = model
    }

    /**
     * Shared exit for failed adds and server errors: it logs ERROR, shows a long toast and closes
     * the screen.
     */
    fun onError(@StringRes messageId: Int) {
        logAddClientStatus(AddOnBookingStatuses.ERROR)
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
        finish()
    }

    fun loading(state: Boolean) {
        val loadingLayout = binding.loadingLayout.loadingLayout
        loadingLayout.visibility = if (state) View.VISIBLE else View.GONE
    }
    //endregion

    //region EventQueue.Callback
    override fun handleMessage(message: Message) {
        // 1 carries the required fields, 2 carries the referral types, and -1 and -2 are failures;
        // any other code is ignored.
        when(message.what) {
            // Reached only after the what-1 branch requested referral types, so the cached
            // required fields are expected to be set by then; a payload that is not a List gives a
            // null referral list.
            2 -> setupViewModel(viewDomain.cachedRequiredClientFields!!, message.`object` as? List<String>)
            1 -> {
                // A payload that is not a HashSet casts to null and the message is ignored.
                val requiredFields = message.`object` as? HashSet<String>
                if (requiredFields != null) {
                    // When "ReferredBy" is required, view model setup waits for the referral
                    // types, which arrive as message 2.
                    if (requiredFields.contains("ReferredBy")) {
                        viewDomain.getReferralTypes()
                    } else {
                        setupViewModel(requiredFields, null)
                    }
                }
            }
            -1,
            -2 -> onError(R.string.server_error_dialog_message)
        }
    }
    //endregion

    // region Duplicate Search Contract
    override fun matches(request: DuplicateSearchRequest): List<Consumer> {
        // Before the view model exists, no duplicates are reported.
        if (!::viewModel.isInitialized) return emptyList()
        val duplicateClients = viewModel.getDuplicateClients().value!!

        // Keeps the consumers whose match type is an instance of the requested class; e.g. an
        // Exact request drops every non-Exact pair.
        return duplicateClients.second.filter {
            request.matchType.isInstance(it.first)
        }.map {
            it.second
        }
    }

    override fun clientToAdd(): Client {
        val duplicateClients = viewModel.getDuplicateClients().value!!

        // The client the user tried to save, kept as the first element of the pair.
        return duplicateClients.first
    }

    override fun onClientSelected(result: DuplicateSearchResult) {
        // NewClient means the user chose to create the client anyway, and the result returns
        // through the getAddedClient observer. ExistingClient skips creation and navigates with
        // the chosen client.
        if (result is DuplicateSearchResult.NewClient) {
            loading(true)

            viewModel.continueAddClient(result.client)
        } else if (result is DuplicateSearchResult.ExistingClient) {
            continueToNextActivity(result.client)
        }
    }
    // endregion

    // region Implementations for AddClientViewModel.AddClientResourceProvider
    override val countries: Array<String> get() {
        // These provider getters read resources again on each access.
        return resources.getStringArray(R.array.countries)
    }

    override val countriesAbbreviated: Array<String> get() {
        return resources.getStringArray(R.array.countries_abbreviated)
    }

    override val genders: Array<String> get() {
        return resources.getStringArray(R.array.gender)
    }

    override val initialDay: String get() {
        return getString(R.string.day)
    }

    override val initialYear: String get() {
        return getString(R.string.year)
    }
    // endregion

    companion object {
        /**
         * Result extra key for ONLY_CLIENT_RESULT.
         */
        const val NEW_CLIENT = "NEW_CLIENT"

        const val EXTRA_CONTINUE_TO = "EXTRA_CONTINUE_TO"

        @JvmStatic
        fun asIntent(context: Context, continueTo: ContinueTo): Intent {
            return Intent(context, AddClientActivity::class.java)
                .putExtra(EXTRA_CONTINUE_TO, continueTo.serializedValue)
        }

        /**
         * Helper enum to allow customers to tell "AddClientActivity" what to do
         * once a client has been added
         */
        enum class ContinueTo(val serializedValue: Int) {
            /**
             * -1 is the default used when the extra is missing.
             */
            NONE(-1),
            CLIENT_PROFILE(0),
            SHOPPING_CART(1),
            ONLY_CLIENT_RESULT(2);

            companion object {
                /**
                 * Unknown values map to NONE instead of throwing; onCreate's check rejects them
                 * afterwards.
                 */
                fun fromSerializedValue(serializedValue: Int): ContinueTo {
                    return when (serializedValue) {
                        0 -> CLIENT_PROFILE
                        1 -> SHOPPING_CART
                        2 -> ONLY_CLIENT_RESULT
                        else -> NONE
                    }
                }
            }
        }
    }
}
