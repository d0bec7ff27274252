/*
 * Concrete binding for the add-ons screen that maps four views (the root ConstraintLayout, the
 * RecyclerView and two included layouts) and records what changed in one long bitmask. The
 * showLoading and viewModel setters set bits 0x4 and 0x8 and request a rebind, and changes
 * reported by the included bindings arrive through onFieldChange. executeBindings takes and clears
 * the mask under a lock, then updates only the outputs whose inputs changed: the list from the
 * view model's add-on list, and the overlay's visibility and flag. It finishes by running pending
 * bindings on both included bindings.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.appointments.other.AddOnAppointmentsUi;
import com.galrelor.express.util.RecyclerListAdapterKt;

import java.util.List;

public class FragmentAddOnsBindingImpl extends FragmentAddOnsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 is the total slot count. Index 0 (the root) holds the two includes, view_toolbar and
        // view_loading_overlay, stored in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar", "view_loading_overlay"},
            new int[] {2, 3},
            new int[] {R.layout.view_toolbar,
                R.layout.view_loading_overlay});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAddOnsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order is 0 root, 1 list, 2 toolbar and 3 overlay, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAddOnsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 is the loading binding and id 1 the toolbar binding, as dispatched
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (ViewToolbarBinding) bindings[2]
            , (ViewLoadingOverlayBinding) bindings[3]
            );
        this.addOnsList.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.appToolbar);
        setContainedBinding(this.loading);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both the 0x14 and 0x18 masks in executeBindings, so a full
                // invalidation recomputes every output; the children are invalidated separately
                // because they keep their own flags.
                mDirtyFlags = 0x10L;
        }
        appToolbar.invalidateAll();
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here too.
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 and 57 are the generated ids for showLoading and viewModel, reused in
        // notifyPropertyChanged; any other id returns false so the caller knows nothing was set.
        if (50 == variableId) {
            setShowLoading((Boolean) variable);
        }
        else if (57 == variableId) {
            setViewModel((AddOnAppointmentsUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(@Nullable Boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            // Bit 0x4 selects the overlay updates guarded by mask 0x14 on the next
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AddOnAppointmentsUi ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 selects the list update guarded by mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe with the same lifecycle owner as this
        // binding.
        appToolbar.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ViewLoadingOverlayBinding) object, fieldId);
            case 1 :
                return onChangeAppToolbar((ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(ViewLoadingOverlayBinding Loading, int fieldId) {
        // Only fieldId 0 marks this binding dirty; returning true tells the base class to schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppToolbar(ViewToolbarBinding AppToolbar, int fieldId) {
        if (fieldId == 0) {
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
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showLoading = this.mShowLoading;
        int viewModelLoadingViewVisible = 0;
        List viewModelAddOnUiList = null;
        AddOnAppointmentsUi viewModel = this.mViewModel;

        if ((dirtyFlags & 0x14L) != 0) {



                // read safeUnbox(showLoading)
                boolean showLoading_unboxed = ViewDataBinding.safeUnbox(showLoading);
            if((dirtyFlags & 0x14L) != 0) {
                if(showLoading_unboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read showLoading_unboxed ? View.VISIBLE : View.GONE
                viewModelLoadingViewVisible = ((showLoading_unboxed) ? (View.VISIBLE) : (View.GONE));
        }

        // When the view model is null, the list stays null and bindList receives null.
        if (((dirtyFlags & 0x18L) != 0) && (viewModel != null)) {

                // read viewModel.getAddOnUiList()
                viewModelAddOnUiList = viewModel.getAddOnUiList();
        }
        if ((dirtyFlags & 0x18L) != 0) {

            RecyclerListAdapterKt.bindList(this.addOnsList, viewModelAddOnUiList);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The visibility is set on the overlay's root, and the raw flag is also handed to the
            // included binding.
            this.loading.getRoot().setVisibility(viewModelLoadingViewVisible);
            this.loading.setShowLoading(showLoading);
        }
        // The children run after this binding's own updates, so the overlay binds with the
        // showLoading value just passed to it.
        executeBindingsOn(appToolbar);
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
