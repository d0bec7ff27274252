/*
 * Mirrors a ScreenShareSupportViewModel onto the screen-share views. The sharing flag drives two
 * text views' visibility, the description and the button label, the session code fills one text
 * view, and the loading flag shows or hides an included overlay. Changes travel through the
 * bitmask mDirtyFlags: setVm and three observable callbacks set bits, requestRebind schedules
 * executeBindings, and that method snapshots and clears the mask, reads only the parts whose bits
 * are set and writes only those views. Invalidation, lifecycle owner and execution are all
 * forwarded to the included overlay binding.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.galrelor.express.R;
import com.galrelor.express.feature.support.ScreenShareSupportViewModel;

public class FragmentScreenShareBindingImpl extends FragmentScreenShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots are used: 0 to 5 are this layout's views, and slot 6 receives the overlay
        // binding included inside the view at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"view_loading_overlay"},
            new int[] {6},
            new int[] {R.layout.view_loading_overlay});
        // No id lookups are needed; every view is reached through its slot number.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final CardView mboundView1;
    /**
     * Only the overlay's root visibility is set here; its own contents are left to that binding.
     */
    @Nullable
    private final ViewLoadingOverlayBinding mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;

    public FragmentScreenShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScreenShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 to 2 for vm.screenSharing, vm.screenSessionSharingCode
        // and vm.loading, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ViewLoadingOverlayBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.screenShareButton.setTag(null);
        setRootTag(root);
        // With no vm set, the first pass still fills every view: the sharing views become GONE,
        // the description and button use the disconnected and start strings, the code text is null
        // and the overlay is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in all three group masks (0x19, 0x1a and 0x1c), so this one bit
                // forces every group to recompute.
                mDirtyFlags = 0x10L;
        }
        // The overlay keeps its own flags, so it has to be invalidated separately.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included overlay counts as pending here too.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the binding id of the "vm" variable
        if (52 == variableId) {
            setVm((ScreenShareSupportViewModel) variable);
        }
        else {
            // Any other id is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ScreenShareSupportViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is also in every group mask, so a new model recomputes all three groups and
            // re-registers the observers on the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // 52 is the id of the vm property, as the comment in setVariable notes.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the overlay observes lifecycle-aware data with the same owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each handler
        // reacts only to fieldId 0, the whole observable changing: it sets one dirty bit and
        // returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeVmScreenSharing((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmScreenSessionSharingCode((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmScreenSharing(ObservableBoolean VmScreenSharing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 belongs only to the 0x19 group, so a sharing change redoes the
                        // visibilities and both strings but leaves the code and loading views
                        // alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmScreenSessionSharingCode(ObservableField<String> VmScreenSessionSharingCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is only in the 0x1a group, so only the session-code text is
                        // rewritten.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmLoading(ObservableBoolean VmLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 is only in the 0x1c group, so only the overlay's visibility is
                        // rewritten.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean vmScreenSharingGet = false;
        boolean vmLoadingGet = false;
        String vmScreenSessionSharingCodeGet = null;
        String screenShareDescription = null;
        String screenShareButtonText = null;
        ObservableBoolean vmScreenSharing = null;
        int screenSharingVisibility = 0;
        int loadingVisibility = 0;
        ObservableField<String> vmScreenSessionSharingCode = null;
        ObservableBoolean vmLoading = null;

        synchronized(this) {
            // Snapshotting and clearing the mask under the lock means a change arriving mid-pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenShareSupportViewModel vm = mVm;
        if ((dirtyFlags & 0x1fL) != 0) {


            // This group runs when vm changed, vm.screenSharing changed or everything was
            // invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.screenSharing
                        vmScreenSharing = vm.getScreenSharing();
                    }
                    // Moves observer slot 0 to the current field, so that later changes of that
                    // ObservableBoolean reach onChangeVmScreenSharing.
                    updateRegistration(0, vmScreenSharing);


                    // A null vm or field leaves the value false, which hides both views and
                    // selects the disconnected and start strings.
                    if (vmScreenSharing != null) {
                        // read vm.screenSharing.get()
                        vmScreenSharingGet = vmScreenSharing.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmScreenSharingGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read vm.screenSharing ? View.VISIBLE : View.GONE
                    screenSharingVisibility = ((vmScreenSharingGet) ? (View.VISIBLE) : (View.GONE));

                    // read vm.screenSharing ? @string/screen_share_connected_description : @string/screen_share_disconnected_description
                    screenShareDescription = ((vmScreenSharingGet) ? (mboundView5.getResources().getString(R.string.screen_share_connected_description)) : (mboundView5.getResources().getString(R.string.screen_share_disconnected_description)));

                    // read vm.screenSharing ? @string/screen_share_stop : @string/screen_share_start
                    screenShareButtonText = ((vmScreenSharingGet) ? (screenShareButton.getResources().getString(R.string.screen_share_stop)) : (screenShareButton.getResources().getString(R.string.screen_share_start)));
            }
            // This group runs for a vm change, a code change or full invalidation; a null vm or
            // field leaves the text null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.screenSessionSharingCode
                        vmScreenSessionSharingCode = vm.getScreenSessionSharingCode();
                    }
                    updateRegistration(1, vmScreenSessionSharingCode);


                    if (vmScreenSessionSharingCode != null) {
                        // read vm.screenSessionSharingCode.get()
                        vmScreenSessionSharingCodeGet = vmScreenSessionSharingCode.get();
                    }
            }
            // This group runs for a vm change, a loading change or full invalidation; a null vm or
            // field leaves the overlay hidden.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.getLoading();
                    }
                    updateRegistration(2, vmLoading);


                    if (vmLoading != null) {
                        // read vm.loading.get()
                        vmLoadingGet = vmLoading.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmLoadingGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read vm.loading ? View.VISIBLE : View.GONE
                    loadingVisibility = ((vmLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Views are written only for groups whose bits were set. For example, a loading change
        // alone (0x4) passes 0x1c but not 0x19 or 0x1a, so only the overlay root's visibility is
        // touched.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView11.getRoot().setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setVisibility(screenSharingVisibility);
            this.mboundView3.setVisibility(screenSharingVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, screenShareDescription);
            TextViewBindingAdapter.setText(this.screenShareButton, screenShareButtonText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, vmScreenSessionSharingCodeGet);
        }
        // Runs the overlay's own pending bindings within the same pass, after this binding's
        // writes.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.screenSharing
        flag 1 (0x2L): vm.screenSessionSharingCode
        flag 2 (0x4L): vm.loading
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flags 5, 7, 9 (0x20L, 0x80L, 0x200L): vm.screenSharing is false
        flags 6, 8, 10 (0x40L, 0x100L, 0x400L): vm.screenSharing is true
        flag 11 (0x800L): vm.loading is false
        flag 12 (0x1000L): vm.loading is true
    flag mapping end*/
}
