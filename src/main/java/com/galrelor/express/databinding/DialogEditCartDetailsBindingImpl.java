/*
 * Binds a layout of three clickable text views inside a root LinearLayout to an
 * EditCartDetailsDialog and an EditCartDetailsViewModel. The setters record what changed as bits
 * in mDirtyFlags and request a rebind; executeBindings later reads and clears those bits, shows or
 * hides each button from the view model, and attaches the click listeners on a full rebind. Clicks
 * pass through three OnClickListener objects, each carrying a source id, into
 * _internalCallbackOnClick, which calls the matching handler on whatever dialog is set at click
 * time.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogEditCartDetailsBindingImpl extends DialogEditCartDetailsBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @Nullable
    private final android.view.View.OnClickListener changeSalesRepCallback;
    @Nullable
    private final android.view.View.OnClickListener changeLocationCallback;
    @Nullable
    private final android.view.View.OnClickListener changeSaleDateCallback;

    public DialogEditCartDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views of the inflated root into an array; with sIncludes and
        // sViewsWithIds both null, it looks up no included layouts and no extra id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogEditCartDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[3]
            );
        // Clearing the tags used to map views keeps them from being mistaken for binding tags
        // later; the root then gets this binding as its tag.
        this.changeLocationButton.setTag(null);
        this.changeSaleDateButton.setTag(null);
        this.changeSalesRepButton.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // listeners
        changeSalesRepCallback = new com.galrelor.express.generated.callback.OnClickListener(this, 3);
        changeLocationCallback = new com.galrelor.express.generated.callback.OnClickListener(this, 2);
        changeSaleDateCallback = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing that with
        // only the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already satisfies both checks in
                // executeBindings, so any other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter whose rebind has not run yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 16 and 57 match the ids each setter passes to notifyPropertyChanged; any
        // other id leaves the binding untouched and returns false.
        if (16 == variableId) {
            setDialog((com.galrelor.express.ui.dialogs.EditCartDetailsDialog) variable);
        }
        else if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.EditCartDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.galrelor.express.ui.dialogs.EditCartDetailsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings checks, so a new dialog changes no
            // views; it only takes effect when a click reads mDialog.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.EditCartDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings re-reads the three
            // visibility flags from this view model.
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing under the lock means a setter that runs during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowChangeSalesRepButtonViewVISIBLEViewGONE = 0;
        int viewModelShowChangeSaleDateButtonViewVISIBLEViewGONE = 0;
        com.galrelor.express.ui.viewmodels.EditCartDetailsViewModel viewModel = mViewModel;
        boolean viewModelShowChangeLocationButton = false;
        boolean viewModelShowChangeSaleDateButton = false;
        boolean viewModelShowChangeSalesRepButton = false;
        int viewModelShowChangeLocationButtonViewVISIBLEViewGONE = 0;

        // Example: after setViewModel only, the flags are 0x2, and 0x2 & 0x6 is nonzero, so
        // visibility is recomputed while the 0x4 listener block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model all three booleans stay false, so every button is set to
                // GONE.
                if (viewModel != null) {
                    // read viewModel.showChangeLocationButton
                    viewModelShowChangeLocationButton = viewModel.showChangeLocationButton();
                    // read viewModel.showChangeSaleDateButton
                    viewModelShowChangeSaleDateButton = viewModel.showChangeSaleDateButton();
                    // read viewModel.showChangeSalesRepButton
                    viewModelShowChangeSalesRepButton = viewModel.showChangeSalesRepButton();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelShowChangeLocationButton) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelShowChangeSaleDateButton) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelShowChangeSalesRepButton) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.showChangeLocationButton ? View.VISIBLE : View.GONE
                viewModelShowChangeLocationButtonViewVISIBLEViewGONE = (viewModelShowChangeLocationButton) ? View.VISIBLE : View.GONE;
                // read viewModel.showChangeSaleDateButton ? View.VISIBLE : View.GONE
                viewModelShowChangeSaleDateButtonViewVISIBLEViewGONE = (viewModelShowChangeSaleDateButton) ? View.VISIBLE : View.GONE;
                // read viewModel.showChangeSalesRepButton ? View.VISIBLE : View.GONE
                viewModelShowChangeSalesRepButtonViewVISIBLEViewGONE = (viewModelShowChangeSalesRepButton) ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full rebind, such as the first one scheduled from the
        // constructor; the callback objects never change, so later passes need not repeat this.
        if ((dirtyFlags & 0x4L) != 0) {

            this.changeLocationButton.setOnClickListener(changeLocationCallback);
            this.changeSaleDateButton.setOnClickListener(changeSaleDateCallback);
            this.changeSalesRepButton.setOnClickListener(changeSalesRepCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.changeLocationButton.setVisibility(viewModelShowChangeLocationButtonViewVISIBLEViewGONE);
            this.changeSaleDateButton.setVisibility(viewModelShowChangeSaleDateButtonViewVISIBLEViewGONE);
            this.changeSalesRepButton.setVisibility(viewModelShowChangeSalesRepButtonViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.galrelor.express.ui.dialogs.EditCartDetailsDialog dialog = mDialog;
        // The dialog was read into a local once, so a concurrent setDialog cannot swap it partway
        // through this call; an id other than 1 to 3 does nothing.
        switch (sourceId) {
            case 1:
                // With no dialog set, a click is ignored.
                if (dialog != null) {
                    dialog.onChangeSaleDateButtonClicked();
                }
                break;
            case 2:
                if (dialog != null) {
                    dialog.onChangeLocationButtonClicked();
                }
                break;
            case 3:
                if (dialog != null) {
                    dialog.onChangeSalesRepButtonClicked();
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.showChangeLocationButton ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showChangeLocationButton ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showChangeSaleDateButton ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.showChangeSaleDateButton ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.showChangeSalesRepButton ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.showChangeSalesRepButton ? View.VISIBLE : View.GONE
    flag mapping end*/
}
