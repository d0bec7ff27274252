package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.feature.settings.PushNotificationsViewModel;

/**
 * The generated class for the fragment_push_notifications.xml layout.
 */
public abstract class FragmentPushNotificationsBinding extends ViewDataBinding {
    /**
     * Null until a view model is set. getViewModel returns this field as is.
     */
    protected PushNotificationsViewModel mViewModel;

    @NonNull public final CardView allowAppointmentNotification;

    @NonNull public final TextView allowAppointmentNotificationSubtitle;

    @NonNull public final SwitchCompat allowAppointmentNotificationSwitch;

    @NonNull public final SwitchCompat appointmentBookingsAddOnCanceledSwitch;

    @NonNull public final SwitchCompat appointmentBookingsAddOnCreatedSwitch;

    @NonNull public final SwitchCompat appointmentBookingsCanceledSwitch;

    @NonNull public final SwitchCompat appointmentBookingsCreatedSwitch;

    @NonNull public final SwitchCompat appointmentBookingsRecurringCanceledSwitch;

    @NonNull public final SwitchCompat appointmentBookingsRecurringCreatedSwitch;

    @NonNull public final SwitchCompat appointmentBookingsRecurringUpdatedSwitch;

    @NonNull public final SwitchCompat appointmentBookingsRequestedSwitch;

    @NonNull public final SwitchCompat appointmentBookingsUpdatedSwitch;

    @NonNull public final CardView appointmentNotificationCategories;

    /**
     * A ConstraintLayout Group applies its visibility to all the views it references. Toggling it
     * shows or hides the recurring switches together.
     */
    @NonNull public final Group recurringGroup;

    /**
     * Inflates and binds the view of the layout 'fragment_push_notifications.xml' into a FragmentPushNotificationsBinding.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The inflated FragmentPushNotificationsBinding.
     */
    @NonNull
    public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent may return null; it is forwarded unchanged.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the view of the layout 'fragment_push_notifications.xml' into a FragmentPushNotificationsBinding.
     *
     * @param inflater         The LayoutInflater used to inflate the View.
     * @param bindingComponent bindingComponent to provide binding adapters.
     * @return The inflated FragmentPushNotificationsBinding.
     * @deprecated Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated @NonNull
    public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // This overload always inflates without a parent and unattached.
        return inflateInternal(inflater, R.layout.fragment_push_notifications, null, false, bindingComponent);
    }

    /**
     * Inflates and binds the view of the layout 'fragment_push_notifications.xml' into a FragmentPushNotificationsBinding.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param parent    A View to find a parent from.
     * @param attachToParent True if the view should be attached to the parent (in the case of data-binding merge layouts).
     * @return The inflated FragmentPushNotificationsBinding.
     */
    @NonNull
    public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Routes through the deprecated four-argument overload with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the view of the layout 'fragment_push_notifications.xml' into a FragmentPushNotificationsBinding.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param parent    A View to find a parent from.
     * @param attachToParent True if the view should be attached to the parent (in the case of data-binding merge layouts).
     * @param bindingComponent bindingComponent to provide binding adapters.
     * @return The inflated FragmentPushNotificationsBinding.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated @NonNull
    public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // attachToParent is passed straight to inflateInternal; no manual addView happens here.
        return inflateInternal(inflater, R.layout.fragment_push_notifications, parent, attachToParent, bindingComponent);
    }

    /**
     * Binds the provided view to the layout 'fragment_push_notifications.xml' into a FragmentPushNotificationsBinding.
     *
     * @param view    The View that was returned by a previous call to {@link LayoutInflater#inflate(int, ViewGroup)} for layout 'fragment_push_notifications.xml'.
     * @return The FragmentPushNotificationsBinding bound to the view.
     */
    public static FragmentPushNotificationsBinding bind(@NonNull View view) {
        // bind is not annotated NonNull, unlike the inflate methods.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided view to the layout 'fragment_push_notifications.xml' into a FragmentPushNotificationsBinding.
     *
     * @param view    The View that was returned by a previous call to {@link LayoutInflater#inflate(int, ViewGroup)} for layout 'fragment_push_notifications.xml'.
     * @param bindingComponent bindingComponent to provide bindingadapters.
     * @return The FragmentPushNotificationsBinding bound to the view.
     * @deprecated Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentPushNotificationsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on the binding created for fragment_push_notifications being a
        // FragmentPushNotificationsBinding.
        return (FragmentPushNotificationsBinding)bind(bindingComponent, view, R.layout.fragment_push_notifications);
    }

    /**
     * Fourteen views arrive by position, so the order here must match the caller exactly. Two
     * adjacent SwitchCompat arguments swapped would still compile but bind the wrong switches.
     */
    protected FragmentPushNotificationsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView allowAppointmentNotification,
            TextView allowAppointmentNotificationSubtitle,
            SwitchCompat allowAppointmentNotificationSwitch,
            SwitchCompat appointmentBookingsAddOnCanceledSwitch,
            SwitchCompat appointmentBookingsAddOnCreatedSwitch,
            SwitchCompat appointmentBookingsCanceledSwitch,
            SwitchCompat appointmentBookingsCreatedSwitch,
            SwitchCompat appointmentBookingsRecurringCanceledSwitch,
            SwitchCompat appointmentBookingsRecurringCreatedSwitch,
            SwitchCompat appointmentBookingsRecurringUpdatedSwitch,
            SwitchCompat appointmentBookingsRequestedSwitch,
            SwitchCompat appointmentBookingsUpdatedSwitch,
            CardView appointmentNotificationCategories, Group recurringGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowAppointmentNotification = allowAppointmentNotification;
        this.allowAppointmentNotificationSubtitle = allowAppointmentNotificationSubtitle;
        this.allowAppointmentNotificationSwitch = allowAppointmentNotificationSwitch;
        this.appointmentBookingsAddOnCanceledSwitch = appointmentBookingsAddOnCanceledSwitch;
        this.appointmentBookingsAddOnCreatedSwitch = appointmentBookingsAddOnCreatedSwitch;
        this.appointmentBookingsCanceledSwitch = appointmentBookingsCanceledSwitch;
        this.appointmentBookingsCreatedSwitch = appointmentBookingsCreatedSwitch;
        this.appointmentBookingsRecurringCanceledSwitch = appointmentBookingsRecurringCanceledSwitch;
        this.appointmentBookingsRecurringCreatedSwitch = appointmentBookingsRecurringCreatedSwitch;
        this.appointmentBookingsRecurringUpdatedSwitch = appointmentBookingsRecurringUpdatedSwitch;
        this.appointmentBookingsRequestedSwitch = appointmentBookingsRequestedSwitch;
        this.appointmentBookingsUpdatedSwitch = appointmentBookingsUpdatedSwitch;
        this.appointmentNotificationCategories = appointmentNotificationCategories;
        this.recurringGroup = recurringGroup;
    }

    /**
     * getViewModel only returns mViewModel. It reflects this call only if the implementation
     * stores the value there.
     */
    public abstract void setViewModel(@Nullable PushNotificationsViewModel viewModel);

    @Nullable
    public PushNotificationsViewModel getViewModel() {
        return mViewModel;
    }
}
