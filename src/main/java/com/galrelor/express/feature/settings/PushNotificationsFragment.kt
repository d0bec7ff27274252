package com.galrelor.express.feature.settings

import android.view.View

import androidx.fragment.app.viewModels

/**
 * Screen of nine booking notification switches. Toggling only changes ViewModel state; nothing is
 * registered or stored until the apply button is pressed.
 */
@Navigation
class PushNotificationsFragment : LorrenorFragment(), CustomAppBarConfig, KoinComponent {

    private val viewModel by viewModels<PushNotificationsViewModel>()
    private val analyticTracking : AnalyticsTracker by inject()


    /**
     * Two-way binding for each switch. Each emission sets the switch, and the listener writes user
     * toggles back. A switch only reports a change when its state actually flips, so echoing the
     * written value back does not loop.
     */
    private fun initView(binding: FragmentPushNotificationsBinding) = with(binding) {
        with(viewModel) {
            createdEnabled bindTo { check ->
                bookingCreated.isChecked = check
                // The listener is attached after isChecked is set. The first value from the
                // ViewModel is therefore not written back as if the user had toggled it.
                bookingCreated.setOnCheckedChangeListener { _, isChecked ->
                    createdEnabled.value = isChecked
                }
            }
            requestedEnabled bindTo { check ->
                bookingRequested.isChecked = check
                bookingRequested.setOnCheckedChangeListener { _, isChecked ->
                    requestedEnabled.value = isChecked
                }
            }
            updatedEnabled bindTo { check ->
                bookingUpdated.isChecked = check
                bookingUpdated.setOnCheckedChangeListener { _, isChecked ->
                    updatedEnabled.value = isChecked
                }
            }
            canceledEnabled bindTo { check ->
                bookingCanceled.isChecked = check
                bookingCanceled.setOnCheckedChangeListener { _, isChecked ->
                    canceledEnabled.value = isChecked
                }
            }
            addOnCreatedEnabled bindTo { check ->
                bookingAddOnCreated.isChecked = check
                bookingAddOnCreated.setOnCheckedChangeListener { _, isChecked ->
                    addOnCreatedEnabled.value = isChecked
                }
            }
            addOnCanceledEnabled bindTo { check ->
                bookingAddOnCanceled.isChecked = check
                bookingAddOnCanceled.setOnCheckedChangeListener { _, isChecked ->
                    addOnCanceledEnabled.value = isChecked
                }
            }
            recurringCreatedEnabled bindTo { check ->
                recurringBookingCreated.isChecked = check
                recurringBookingCreated.setOnCheckedChangeListener { _, isChecked ->
                    recurringCreatedEnabled.value = isChecked
                }
            }
            recurringUpdatedEnabled bindTo { check ->
                recurringBookingUpdated.isChecked = check
                recurringBookingUpdated.setOnCheckedChangeListener { _, isChecked ->
                    recurringUpdatedEnabled.value = isChecked
                }
            }
            recurringCanceledEnabled bindTo { check ->
                recurringBookingCanceled.isChecked = check
                recurringBookingCanceled.setOnCheckedChangeListener { _, isChecked ->
                    recurringCanceledEnabled.value = isChecked
                }
            }
        }
    }

    /**
     * A successful update returns to home. A failure offers a retry that repeats the whole update,
     * registration and then storage.
     */
    private fun initVM() = viewModel.updateState bindTo {
        onStateReceived(it, onLoaded = {
            SettingsFragmentDirections.returnToHome().navigate()
        }) { Action.Retry(R.string.retry) { viewModel.update() } }
    }

    private fun initEventHandlers(binding: FragmentPushNotificationsBinding) {
        // This button is the only path that registers the current selection. Backing out without
        // it leaves registration and stored preferences as they were.
        binding.applySettingButton.setOnClickListener {
            viewModel.update()
        }
    }

    /**
     * Switches are bound before update states are collected. The load event is sent every time the
     * view is ready, so a recreated view counts as another page view.
     */
    override fun onViewReady(view: View) = with(FragmentPushNotificationsBinding.bind(view)) {
        initView(this)
        initEventHandlers(this)
        initVM()
        analyticTracking.analyticsEvent(AnalyticsEvents.PUSH_NOTIFICATION_SETTINGS_ON_LOAD,
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY_OBJECT, AnalyticsEvents.EVENT_CUSTOMER),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_PROPERTY, AnalyticsEvents.EVENT_PUSH_NOTIFICATION_SETTINGS),
                AnalyticsEvents.createEventPropertyMap(AnalyticsEvents.EVENT_ACTION, AnalyticsEvents.EVENT_VIEW_PAGE)
            )
    }

    override val fragmentLayout: Int = R.layout.fragment_push_notifications

    override val appBarConfig = AppBarConfig(
            title = getString(R.string.notifications),
            hideBottomNavBar = true,
            showBackButton = true,
            showCloseButton = false
    )


    /**
     * Sends exactly one analytics event per back press. "Changed" means the switches differ from
     * the set read when the ViewModel was created. Changed with some on sends the alert; changed
     * with all off sends opted out of all. Unchanged with all off sends the opt-out toggle;
     * unchanged with some on sends opted in.
     */
    override fun handleBackPressed(): Boolean {
        if (viewModel.hasChanged() && !viewModel.areAllNotificationsDisabled()) {
            onPauseSearchAlert()
        } else if (viewModel.hasChanged() && viewModel.areAllNotificationsDisabled()){
            onPauseSearchOptOutAll()
        }else{
            // Reached only when nothing has changed.
            when (viewModel.areAllNotificationsDisabled()){
                true -> onPauseSearchOptOutToggle()
                else ->onPauseSearchOptInAll()
            }
        }
        // Every branch ends here, so the analytics choice never alters how the back press itself
        // is handled.
        return super.handleBackPressed()
    }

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
