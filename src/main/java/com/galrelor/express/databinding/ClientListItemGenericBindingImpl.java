/*
 * Binds a ClientListItemViewModel to one client row: the constructor maps the row's views by
 * index, and setViewModel or invalidateAll marks dirty bits and requests a rebind. executeBindings
 * later copies and clears those bits under the object's lock, reads every value from the view
 * model once, and pushes text, enabled state and visibility to the views. mDirtyFlags is the state
 * shared by the setters and that pass: bit 0x1 means a new view model and 0x2 means a full
 * refresh. No field is observed, so a changed view model shows only after it is set again or the
 * binding is invalidated.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.databinding.TextViewDataBindingAdapter;
import com.galrelor.express.ui.viewmodels.ClientListItemViewModel;

public class ClientListItemGenericBindingImpl extends ClientListItemGenericBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that carry no binding expression:
     * the main layout goes to 10, the photo to 11 and the end barrier to 12, the same slots the
     * private constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.client_main_layout, 10);
        sViewsWithIds.put(R.id.client_photo_view, 11);
        sViewsWithIds.put(R.id.end_content, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ClientListItemGenericBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, indices 0 to 12; the private constructor relies on
        // each slot holding the view type it casts to, and a mismatch throws ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ClientListItemGenericBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the count of observed fields means there are no local observers, which is
        // why onFieldChange simply returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[2]
                , (ImageView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (Barrier) bindings[12]
                , (View) bindings[8]
                , (View) bindings[1]
                , (View) bindings[9]
                , (TextView) bindings[7]
                , (Button) bindings[6]
        );
        // Clearing the tags removes the binding markers mapBindings used to locate these views,
        // leaving their tags free.
        this.clientCrossRegional.setTag(null);
        this.clientNameLabel.setTag(null);
        this.clientSubLabel.setTag(null);
        this.clientTertiaryLabel.setTag(null);
        this.fullBottomDivider.setTag(null);
        this.fullTopDivider.setTag(null);
        this.halfBottomDivider.setTag(null);
        this.inactiveIndicator.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit, which does no harm because 0x2
            // alone passes the 0x3 test in executeBindings and rebinds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts, so a newly built binding reports pending work until its first
        // executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the binding id of the viewModel variable
        if (57 == variableId) {
            setViewModel((ClientListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClientListItemViewModel ViewModel) {
        // The reference is stored before bit 0x1 is marked, so the pass requested below reads the
        // new view model; null is accepted and leads to default values.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setViewModel or invalidateAll
        // arriving during this pass sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubLabel = null;
        boolean viewModelIsActive = false;
        int viewModelClientSubInfoVisibility = 0;
        int viewModelTertiaryLabelVisibility = 0;
        int viewModelBottomDividerVisibility = 0;
        java.lang.String viewModelTertiaryLabel = null;
        int viewModelMiddleDividerVisibility = 0;
        int viewModelButtonVisibility = 0;
        java.lang.String viewModelName = null;
        boolean viewModelClientCrossRegional = false;
        int viewModelTopDividerVisibility = 0;
        int viewModelIsActiveViewGONEViewVISIBLE = 0;
        int viewModelCrossRegionalVisibility = 0;
        // Reading mViewModel once into a local keeps every value in this pass from the same view
        // model even if the field is replaced meanwhile.
        com.galrelor.express.ui.viewmodels.ClientListItemViewModel viewModel = mViewModel;

        // Either bit 0x1 or 0x2 makes every value be recomputed; with neither set, nothing in the
        // row changes.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelShowClientSubInfo = false;
            boolean viewModelShowTertiaryLabel = false;
            boolean viewModelShowBottomDivider = false;
            boolean viewModelShowMiddleDivider = false;
            boolean viewModelShowTopDivider = false;
            boolean viewModelShowButton = false;

            // With a null view model every string stays null and every boolean false, so all
            // optional views become GONE, the labels are disabled, and inactiveIndicator becomes
            // VISIBLE because isActive reads as false; showButton is read as a plain field, not
            // through a getter.
            if (viewModel != null) {
                // read viewModel.getTertiaryLabel()
                viewModelTertiaryLabel = viewModel.getTertiaryLabel();
                // read viewModel.showClientSubInfo()
                viewModelShowClientSubInfo = viewModel.showClientSubInfo();
                // read viewModel.showTertiaryLabel()
                viewModelShowTertiaryLabel = viewModel.showTertiaryLabel();
                // read viewModel.showBottomDivider()
                viewModelShowBottomDivider = viewModel.showBottomDivider();
                // read viewModel.isActive()
                viewModelIsActive = viewModel.isActive();
                // read viewModel.showMiddleDivider()
                viewModelShowMiddleDivider = viewModel.showMiddleDivider();
                // read viewModel.showTopDivider()
                viewModelShowTopDivider = viewModel.showTopDivider();
                // read viewModel.showButton
                viewModelShowButton = viewModel.showButton;
                // read viewModel.getName()
                viewModelName = viewModel.getName();
                // read viewModel.isCrossRegional()
                viewModelClientCrossRegional = viewModel.isCrossRegional();
                // read viewModel.getSubLabel()
                viewModelSubLabel = viewModel.getSubLabel();
            }


            // Each of these eight blocks records, in the local copy of the flags, one of two bits
            // per boolean, for example 0x2000 when the sub info is shown and 0x1000 when it is
            // not.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelShowClientSubInfo) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelShowTertiaryLabel) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelShowBottomDivider) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsActive) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelShowMiddleDivider) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelShowTopDivider) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelShowButton) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelClientCrossRegional) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.showClientSubInfo() ? View.VISIBLE : View.GONE
            viewModelClientSubInfoVisibility = viewModelShowClientSubInfo ? View.VISIBLE : View.GONE;
            // read viewModel.showTertiaryLabel() ? View.VISIBLE : View.GONE
            viewModelTertiaryLabelVisibility = viewModelShowTertiaryLabel ? View.VISIBLE : View.GONE;
            // read viewModel.showBottomDivider() ? View.VISIBLE : View.GONE
            viewModelBottomDividerVisibility = viewModelShowBottomDivider ? View.VISIBLE : View.GONE;
            // read viewModel.showMiddleDivider() ? View.VISIBLE : View.GONE
            viewModelMiddleDividerVisibility = viewModelShowMiddleDivider ? View.VISIBLE : View.GONE;
            // read viewModel.showButton ? View.VISIBLE : View.GONE
            viewModelButtonVisibility = viewModelShowButton ? View.VISIBLE : View.GONE;
            // read viewModel.showTopDivider() ? View.VISIBLE : View.GONE
            viewModelTopDividerVisibility = viewModelShowTopDivider ? View.VISIBLE : View.GONE;
            // read viewModel.isActive() ? View.GONE : View.VISIBLE
            viewModelIsActiveViewGONEViewVISIBLE = viewModelIsActive ? View.GONE : View.VISIBLE;
            // read viewModel.isCrossRegional() ? View.VISIBLE : View.GONE
            viewModelCrossRegionalVisibility = viewModelClientCrossRegional ? View.VISIBLE : View.GONE;
        }
        // The same 0x3 test as above, so views are written only when the values were just
        // recomputed; all three labels take isActive as their enabled state, while
        // inactiveIndicator uses the inverted mapping and shows only for an inactive client.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clientCrossRegional.setVisibility(viewModelCrossRegionalVisibility);
            this.clientNameLabel.setEnabled(viewModelIsActive);
            // Text goes through setHighlightedText instead of setText, and a null name or label is
            // passed on unchanged, so how null is shown is up to that adapter.
            com.galrelor.express.ui.databinding.TextViewDataBindingAdapter.setHighlightedText(this.clientNameLabel, viewModelName);
            this.clientSubLabel.setEnabled(viewModelIsActive);
            this.clientSubLabel.setVisibility(viewModelClientSubInfoVisibility);
            com.galrelor.express.ui.databinding.TextViewDataBindingAdapter.setHighlightedText(this.clientSubLabel, viewModelSubLabel);
            this.clientTertiaryLabel.setEnabled(viewModelIsActive);
            this.clientTertiaryLabel.setVisibility(viewModelTertiaryLabelVisibility);
            com.galrelor.express.ui.databinding.TextViewDataBindingAdapter.setHighlightedText(this.clientTertiaryLabel, viewModelTertiaryLabel);
            this.fullBottomDivider.setVisibility(viewModelBottomDividerVisibility);
            this.fullTopDivider.setVisibility(viewModelTopDividerVisibility);
            this.halfBottomDivider.setVisibility(viewModelMiddleDividerVisibility);
            this.inactiveIndicator.setVisibility(viewModelIsActiveViewGONEViewVISIBLE);
            // Only the button's visibility is bound here; no click handler or text is set for it
            // in this pass.
            this.primaryButton.setVisibility(viewModelButtonVisibility);
        }
    }
}
