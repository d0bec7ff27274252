/*
 * Binds one unpaid-schedule row (a frame with a name text, a description text and a check box) to
 * an UnpaidScheduleItemViewModel. setVm and the view model's change notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and writes
 * only the view properties each bit covers. The check box works both ways: the view model's
 * selection sets it, and the inverse listener writes user changes back through setSelected.
 * Tapping the row toggles the check box, and that toggle reaches the view model through the same
 * inverse listener.
 */
package com.galrelor.express.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class UnpaidScheduleItemBindingImpl extends UnpaidScheduleItemBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Click listener with source id 1 that forwards to _internalCallbackOnClick. It is attached to
     * the root frame only when bit 0x4 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public UnpaidScheduleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound slots: 0 is the frame, 1 the name text, 2 the description text and 3 the
        // check box. There are no includes or id-only views, so mapBindings fills every slot from
        // the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnpaidScheduleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, the view model, which setVm
        // registers under field 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.selectedCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        // The callback must exist before invalidateAll, because the first executeBindings (driven
        // by bit 0x4) attaches it to the frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is a full refresh. It passes the 0x5 and 0x7 checks, so every property
                // is written, and it is the only bit that installs the click and checked-change
                // listeners, so ordinary view-model changes never reinstall them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 59 is the only variable this binding accepts; any other id returns false so the
        // caller knows nothing was applied.
        if (59 == variableId) {
            setVm((com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel Vm) {
        // Registering under local field 0 routes the view model's change notifications into
        // onFieldChange. Passing a different view model replaces the earlier registration.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks a new view model and drives every view property on the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel Vm, int fieldId) {
        // Field id 0 means all properties changed, so it is handled like a new view model (bit
        // 0x1). Field id 48 sets only 0x2, which refreshes just the check box state. Other ids
        // return false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving while views are
            // written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnpaidScheduleItemViewModel vm = mVm;
        String vmDescription = null;
        String vmFormattedDateTime = null;
        String vmName = null;
        String vmStaffName = null;
        String todayDescription = null;
        String dateDescription = null;
        boolean vmForceSelected = false;
        boolean vmIsToday = false;
        boolean vmIsSelected = false;
        boolean vmEnabled = false;
        boolean vmFormattedDateTimeIsEmpty = false;
        int descriptionVisibility = 0;
        int checkBoxVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (vm != null) {
                    vmForceSelected = vm.forceSelected;
                    vmFormattedDateTime = vm.formattedDateTime;
                    vmIsToday = vm.isToday;
                    vmName = vm.name;
                    vmEnabled = vm.enabled;
                }

                // Adds 0x100 or 0x80 to the local copy only, which later picks which description
                // string gets formatted. For example, isToday true gives 0x100, so only the today
                // text is built.
                if(vmIsToday) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                dirtyFlags |= vmEnabled ? 0x10L : 0x8L;

                // Example: a null or empty formattedDateTime makes the description GONE, while a
                // non-empty one makes it VISIBLE. Likewise enabled false removes the check box
                // with GONE.
                vmFormattedDateTimeIsEmpty = TextUtils.isEmpty(vmFormattedDateTime);
                checkBoxVisibility = vmEnabled ? View.VISIBLE : View.GONE;
                dirtyFlags |= vmFormattedDateTimeIsEmpty ? 0x40L : 0x20L;
                descriptionVisibility = vmFormattedDateTimeIsEmpty ? View.GONE : View.VISIBLE;
            }

            // Selection is read outside the 0x5 branch so that a 0x2-only change (from field id
            // 48) still refreshes the check box.
            if (vm != null) {
                vmIsSelected = vm.isSelected();
            }
        }

        // 0x100: today text, 0x80: date text
        if ((dirtyFlags & 0x180L) != 0) {
            // staffName is read only here, when a description is about to be formatted. Both
            // strings take the formatted date/time first and the staff name second; with no view
            // model both arguments are null.
            if (vm != null) {
                vmStaffName = vm.staffName;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                todayDescription = mboundView2.getResources().getString(R.string.unpaid_schedule_item_description_today_text, vmFormattedDateTime, vmStaffName);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                dateDescription = mboundView2.getResources().getString(R.string.unpaid_schedule_item_description_date_text, vmFormattedDateTime, vmStaffName);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            vmDescription = vmIsToday ? todayDescription : dateDescription;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // A force-selected row disables the frame. A disabled Android view does not run its
            // click listener, so tapping the row cannot toggle the check box.
            this.mboundView0.setEnabled(!vmForceSelected);
            this.mboundView1.setEnabled(vmEnabled);
            TextViewBindingAdapter.setText(this.mboundView1, vmName);
            TextViewBindingAdapter.setText(this.mboundView2, vmDescription);
            this.mboundView2.setEnabled(vmEnabled);
            this.mboundView2.setVisibility(descriptionVisibility);
            this.selectedCheckBox.setVisibility(checkBoxVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback12);
            CompoundButtonBindingAdapter.setListeners(this.selectedCheckBox, null, selectedCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any bit, so the check box follows vm.isSelected() after a new view model, a
            // full refresh or a 0x2 change, and is unchecked when there is no view model. The
            // adapter skips setChecked when the state already matches, which avoids re-entering
            // the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.selectedCheckBox, vmIsSelected);
        }
    }

    // Inverse of vm.isSelected: pushes the check box state back into the view model
    private InverseBindingListener selectedCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean vmIsSelectedCallbackArg_0 = selectedCheckBox.isChecked();
            UnpaidScheduleItemViewModel vm = mVm;
            // With no view model, the user's change stays only in the check box.
            if (vm != null) {
                vm.setSelected(vmIsSelectedCallbackArg_0);
            }
        }
    };

    // Toggles the check box when the row is clicked
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        CompoundButton checkBox = selectedCheckBox;
        if (checkBox != null) {
                checkBox.isChecked();
                // setChecked fires the listener installed by
                // CompoundButtonBindingAdapter.setListeners, so the new state reaches the view
                // model through the inverse listener rather than being written here.
                boolean temp = !selectedCheckBox.isChecked();
                selectedCheckBox.setChecked(temp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
