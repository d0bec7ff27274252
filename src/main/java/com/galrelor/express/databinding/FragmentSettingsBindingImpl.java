/*
 * Binds the settings screen, whose root is a ScrollView wrapping a LinearLayout that holds three
 * TextViews found by ID and four included setting rows. The public constructor maps the view tree
 * into a nine-slot array, and the private one hands those views to the superclass and registers
 * the four rows as contained bindings. A long bitmask, read and written only while synchronized on
 * this binding, records pending work. onFieldChange sets one bit per row, and invalidateAll sets
 * the full-refresh bit. executeBindings clears the mask, writes string resources into two rows
 * only on a full refresh, and then runs each row's own pending bindings.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Has nine slots for mapBindings. The entry for slot 1, the LinearLayout, puts its four
     * included layouts into slots 2 to 5, and the same row layout fills both slot 2 and slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"setting_list_item", "setting_item_additional_charge", "setting_item_external_calendar", "setting_list_item"},
            new int[] { 2, 3, 4, 5 },
            new int[] { R.layout.setting_list_item, R.layout.setting_item_additional_charge, R.layout.setting_item_external_calendar, R.layout.setting_list_item });
        // Maps the three category IDs to slots 6, 7 and 8, which the private constructor casts to
        // TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_retail, 6);
        sViewsWithIds.put(R.id.category_schedule, 7);
        sViewsWithIds.put(R.id.category_notifications, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Holds the LinearLayout from slot 1, the parent of the four includes; this class only clears
     * its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-element array indexed by the slot numbers in
        // sIncludes and sViewsWithIds, and the private constructor reads views from it by those
        // indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, one per row, matching onFieldChange cases 0
        // to 3. Arguments follow the superclass's parameter order, not slot order, so slot 8 comes
        // before slots 6 and 7, and slot 3 before slot 2.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.galrelor.express.databinding.SettingItemAdditionalChargeBinding) bindings[3]
            , (com.galrelor.express.databinding.SettingListItemBinding) bindings[2]
            , (com.galrelor.express.databinding.SettingItemExternalCalendarBinding) bindings[4]
            , (com.galrelor.express.databinding.SettingListItemBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tags of slots 0 and 1 are cleared once the views have been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties each included row to this binding as its container; the overrides below then
        // invalidate, query, rebind and set the lifecycle owner on each row.
        setContainedBinding(this.settingAdditionalCharge);
        setContainedBinding(this.settingCardReader);
        setContainedBinding(this.settingExternalCalendar);
        setContainedBinding(this.settingPushNotifications);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes the header and footer
        // strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 alone replaces the initial all-ones mask and
                // any row bits, because each row is invalidated directly below.
                mDirtyFlags = 0x10L;
        }
        settingCardReader.invalidateAll();
        settingAdditionalCharge.invalidateAll();
        settingExternalCalendar.invalidateAll();
        settingPushNotifications.invalidateAll();
        // Schedules executeBindings to run later instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own mask is checked under the lock first, and the rows are then asked
            // in turn, returning at the first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingCardReader.hasPendingBindings()) {
            return true;
        }
        if (settingAdditionalCharge.hasPendingBindings()) {
            return true;
        }
        if (settingExternalCalendar.hasPendingBindings()) {
            return true;
        }
        if (settingPushNotifications.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value and stores nothing, since this binding keeps no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included row gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        settingCardReader.setLifecycleOwner(lifecycleOwner);
        settingAdditionalCharge.setLifecycleOwner(lifecycleOwner);
        settingExternalCalendar.setLifecycleOwner(lifecycleOwner);
        settingPushNotifications.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId numbering follows the flag mapping (0 additional charge, 1 card reader,
        // 2 push notifications, 3 external calendar), not the slot order; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingAdditionalCharge((com.galrelor.express.databinding.SettingItemAdditionalChargeBinding) object, fieldId);
            case 1 :
                return onChangeSettingCardReader((com.galrelor.express.databinding.SettingListItemBinding) object, fieldId);
            case 2 :
                return onChangeSettingPushNotifications((com.galrelor.express.databinding.SettingListItemBinding) object, fieldId);
            case 3 :
                return onChangeSettingExternalCalendar((com.galrelor.express.databinding.SettingItemExternalCalendarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingAdditionalCharge(com.galrelor.express.databinding.SettingItemAdditionalChargeBinding SettingAdditionalChargeObj, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; any other field id leaves the mask
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingCardReader(com.galrelor.express.databinding.SettingListItemBinding SettingCardReaderObj, int fieldId) {
        // Field id 0 from the card-reader row sets bit 0x2; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingPushNotifications(com.galrelor.express.databinding.SettingListItemBinding SettingPushNotificationsObj, int fieldId) {
        // Field id 0 from the push-notifications row sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingExternalCalendar(com.galrelor.express.databinding.SettingItemExternalCalendarBinding SettingExternalCalendarObj, int fieldId) {
        // Field id 0 from the external-calendar row sets bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Strings are written only on a full refresh. For example, a card-reader change sets only
        // 0x2, and 0x2 & 0x10 is 0, so this block is skipped and only the rows' own bindings run.
        if ((dirtyFlags & 0x10L) != 0) {
            // The strings are read from the root's resources on every full refresh, not cached.
            this.settingCardReader.setFooter(getRoot().getResources().getString(R.string.card_reader_settings_summary));
            this.settingCardReader.setHeader(getRoot().getResources().getString(R.string.card_reader_settings_title));
            this.settingPushNotifications.setHeader(getRoot().getResources().getString(R.string.appointment_push_notification));
        }
        // Rows run after their header and footer are set, so each row binds the new text in this
        // same pass.
        executeBindingsOn(settingCardReader);
        executeBindingsOn(settingAdditionalCharge);
        executeBindingsOn(settingExternalCalendar);
        executeBindingsOn(settingPushNotifications);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingAdditionalCharge
        flag 1 (0x2L): settingCardReader
        flag 2 (0x4L): settingPushNotifications
        flag 3 (0x8L): settingExternalCalendar
        flag 4 (0x10L): null
    flag mapping end*/
}
