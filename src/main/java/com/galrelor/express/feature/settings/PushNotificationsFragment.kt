/*
 * Shows nine switches for appointment push notification categories, keeps each switch in step with
 * a boolean in PushNotificationsViewModel, saves them from the apply button and reports page views
 * and back presses to analytics. Once the view exists, onViewReady binds the layout, wires the
 * switches, the button and the save-state stream, then logs a load event. A save shows a global
 * loading indicator; success finishes the host activity, and failure shows a snackbar whose retry
 * saves again. A back press sends one analytics event, chosen from the view model's changed and
 * all-off answers, and then lets the default back handling run.
 */
package com.galrelor.express.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentPushNotificationsBinding
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.fragments.BaseFragment
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.state.ktx.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PushNotificationsFragment : BaseFragment() {

    /**
     * Fragment-scoped through viewModels, so the switch states outlive a recreated view for as
     * long as the fragment itself lives.
     */
    private val viewModel by viewModels<PushNotificationsViewModel>()
    private val analyticTracking : AnalyticsTracker = AnalyticsTracker

    /**
     * Observes with the view's lifecycle owner, so observers are removed when the view is
     * destroyed and do not pile up on a later view.
     */
    private infix fun <T> LiveData<T>.bindTo(block: (T) -> Unit) = observe(viewLifecycleOwner, block)

    /**
     * Collects in the view's lifecycle scope; flowWithLifecycle pauses collection below STARTED
     * and resumes it on return, and the coroutine is cancelled with the view.
     */
    private infix fun <T> Flow<T>.bindTo(block: (T) -> Unit) = viewLifecycleOwner.lifecycleScope.launch {
        flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { block(it) }
    }


    private fun initView(binding: FragmentPushNotificationsBinding) = with(binding) {
        with(this@PushNotificationsFragment.viewModel) {
            // Each block below sets the switch first and then attaches the listener that writes
            // back. CompoundButton fires its listener only on a real state change, so echoing a
            // value the switch already shows, such as one the user just set, does not loop. Every
            // emission re-attaches the listener, which replaces the previous one.
            createdEnabled bindTo { check ->
                appointmentBookingsCreatedSwitch.isChecked = check
                appointmentBookingsCreatedSwitch.setOnCheckedChangeListener { _, isChecked ->
                    createdEnabled.value = isChecked
                }
            }
            requestedEnabled bindTo { check ->
                appointmentBookingsRequestedSwitch.isChecked = check
                appointmentBookingsRequestedSwitch.setOnCheckedChangeListener { _, isChecked ->
                    requestedEnabled.value = isChecked
                }
            }
            updatedEnabled bindTo { check ->
                appointmentBookingsUpdatedSwitch.isChecked = check
                appointmentBookingsUpdatedSwitch.setOnCheckedChangeListener { _, isChecked ->
                    updatedEnabled.value = isChecked
                }
            }
            canceledEnabled bindTo { check ->
                appointmentBookingsCanceledSwitch.isChecked = check
                appointmentBookingsCanceledSwitch.setOnCheckedChangeListener { _, isChecked ->
                    canceledEnabled.value = isChecked
                }
            }
            addOnCreatedEnabled bindTo { check ->
                appointmentBookingsAddOnCreatedSwitch.isChecked = check
                appointmentBookingsAddOnCreatedSwitch.setOnCheckedChangeListener { _, isChecked ->
                    addOnCreatedEnabled.value = isChecked
                }
            }
            addOnCanceledEnabled bindTo { check ->
                appointmentBookingsAddOnCanceledSwitch.isChecked = check
                appointmentBookingsAddOnCanceledSwitch.setOnCheckedChangeListener { _, isChecked ->
                    addOnCanceledEnabled.value = isChecked
                }
            }
            recurringCreatedEnabled bindTo { check ->
                appointmentBookingsRecurringCreatedSwitch.isChecked = check
                appointmentBookingsRecurringCreatedSwitch.setOnCheckedChangeListener { _, isChecked ->
                    recurringCreatedEnabled.value = isChecked
                }
            }
            recurringUpdatedEnabled bindTo { check ->
                appointmentBookingsRecurringUpdatedSwitch.isChecked = check
                appointmentBookingsRecurringUpdatedSwitch.setOnCheckedChangeListener { _, isChecked ->
                    recurringUpdatedEnabled.value = isChecked
                }
            }
            recurringCanceledEnabled bindTo { check ->
                appointmentBookingsRecurringCanceledSwitch.isChecked = check
                appointmentBookingsRecurringCanceledSwitch.setOnCheckedChangeListener { _, isChecked ->
                    recurringCanceledEnabled.value = isChecked
                }
            }
        }
    }

    /**
     * Each state sets the global loading indicator, so Loaded or Error hides what Loading showed.
     * The cast quietly skips this when the host is not a BaseActivity.
     */
    private fun initVM() = viewModel.updateState bindTo {
        (activity as? BaseActivity)?.showGlobalLoading(it is State.Loading)
        // Loaded only arrives after update has both registered and stored the new set.
        when (it) {
            // Return to home: settings is its own activity over the home screen.
            is State.Loaded -> requireActivity().finish()
            is State.Error -> SnackbarUtils.showActionSnackbar(requireView(), getString(R.string.generic_error_message),
                    getString(R.string.retry)) { viewModel.update() }
            else -> Unit
        }
    }

    private fun initEventHandlers(binding: FragmentPushNotificationsBinding) {
        // requireViewById throws if the layout lacks this id. The button only starts a save; its
        // result comes back through the stream collected in initVM.
        binding.root.requireViewById<View>(R.id.apply_setting_button).setOnClickListener {
            viewModel.update()
        }
    }

    /**
     * Inflates without attaching to the container; onViewReady binds the returned view later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(fragmentLayout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so it is removed together with the view.
        requireActivity().setTitle(R.string.notifications)
        // Logs the back-press event, then disables itself before dispatching back again. While it
        // is still enabled it would catch that dispatch itself, so this order is what lets back
        // reach the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPressed()
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Runs after the back callback is in place, so a back press during setup is still logged.
        onViewReady(view)
    }

    /**
     * bind expects the view inflated from fragmentLayout.
     */
    private fun onViewReady(view: View) = with(FragmentPushNotificationsBinding.bind(view)) {
        // The layout's two-way bindings and initView both keep the switches and the view model in step.
        viewModel = this@PushNotificationsFragment.viewModel
        // Data binding needs a lifecycle owner to observe the layout's LiveData expressions; this
        // is the same owner that initView observes with.
        lifecycleOwner = viewLifecycleOwner
        initView(this)
        initEventHandlers(this)
        // Collection starts after the switches and the button are wired.
        initVM()
        // Sent once per view creation, so it is logged again whenever the view is rebuilt.
        analyticTracking.analyticsEvent(AnalyticsEvents.PUSH_NOTIFICATION_SETTINGS_ON_LOAD,
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_OBJECT, AnalyticsEvents.EVENT_CUSTOMER),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY, AnalyticsEvents.EVENT_PUSH_NOTIFICATION_SETTINGS),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_ACTION, AnalyticsEvents.EVENT_VIEW_PAGE)
            )
    }

    /**
     * The layout that onCreateView inflates and that onViewReady binds.
     */
    private val fragmentLayout: Int = R.layout.fragment_push_notifications


    /**
     * Sends exactly one analytics event per back press. "Changed" means the switches differ from
     * the set last saved. Changed with some on sends the alert; changed with all off sends opted
     * out of all. Unchanged with all off sends the opt-out toggle;
     * unchanged with some on sends opted in.
     */
    private fun handleBackPressed(): Boolean {
        // Both view model calls rebuild the current set from the switches on every call. Example:
        // three categories were saved and the user turns all nine off, so the result is changed
        // and all off, which takes the opt-out-all branch.
        if (viewModel.hasChanged() && !viewModel.areAllNotificationsDisabled()) {
            onPauseSearchAlert()
        } else if (viewModel.hasChanged() && viewModel.areAllNotificationsDisabled()){
            onPauseSearchOptOutAll()
        }else{
            when (viewModel.areAllNotificationsDisabled()){
                true -> onPauseSearchOptOutToggle()
                else ->onPauseSearchOptInAll()
            }
        }
        return false
    }

    /**
     * The four senders below differ only in event name and property value. Each one tags the
     * customer, the push notification settings page and a viewed action.
     */
    private fun onPauseSearchAlert(){
        analyticTracking.analyticsEvent(AnalyticsEvents.PUSH_NOTIFICATION_SETTINGS_ON_PAUSE_ALERT,
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_OBJECT, AnalyticsEvents.EVENT_CUSTOMER),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY, AnalyticsEvents.EVENT_PUSH_NOTIFICATION_SETTINGS),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_ACTION, AnalyticsEvents.EVENT_VIEWED),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_VALUE, AnalyticsEvents.EVENT_ALERT)
        )
    }

    private fun onPauseSearchOptOutAll(){
        analyticTracking.analyticsEvent(AnalyticsEvents.PUSH_NOTIFICATION_SETTINGS_ON_PAUSE_OPT_OUT_ALL,
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_OBJECT, AnalyticsEvents.EVENT_CUSTOMER),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY, AnalyticsEvents.EVENT_PUSH_NOTIFICATION_SETTINGS),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_ACTION, AnalyticsEvents.EVENT_VIEWED),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_VALUE, AnalyticsEvents.EVENT_CUSTOMER_HAS_OPTED_OUT_PUSH_NOTIFICATIONS)
        )
    }

    private fun onPauseSearchOptOutToggle(){
        analyticTracking.analyticsEvent(AnalyticsEvents.PUSH_NOTIFICATION_SETTINGS_ON_PAUSE_OPT_OUT_TOGGLE,
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_OBJECT, AnalyticsEvents.EVENT_CUSTOMER),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY, AnalyticsEvents.EVENT_PUSH_NOTIFICATION_SETTINGS),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_ACTION, AnalyticsEvents.EVENT_VIEWED),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_VALUE, AnalyticsEvents.EVENT_OPT_OUT_TOGGLE)
        )
    }


    private fun onPauseSearchOptInAll(){
        analyticTracking.analyticsEvent(AnalyticsEvents.PUSH_NOTIFICATION_SETTINGS_ON_PAUSE_OPT_IN_ALL,
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_OBJECT, AnalyticsEvents.EVENT_CUSTOMER),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY, AnalyticsEvents.EVENT_PUSH_NOTIFICATION_SETTINGS),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_ACTION, AnalyticsEvents.EVENT_VIEWED),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_VALUE, AnalyticsEvents.EVENT_CUSTOMER_HAS_OPTED_IN_PUSH_NOTIFICATIONS)
        )
    }

}
