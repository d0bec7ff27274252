/*
 * Pushes a SpotControlViewState onto the spot control layout and sends taps on its three buttons
 * back to callbacks held by that state. setViewState sets dirty bit 0x1 and invalidateAll sets
 * 0x2. executeBindings snapshots and clears the bits, derives the action label, the visibilities
 * and the spot number text when either bit is set, and attaches click listeners only on the 0x2
 * pass. Each listener carries a source id that _internalCallbackOnClick uses to pick the action,
 * previous or next callback, reading mViewState at tap time rather than at bind time.
 */
package com.galrelor.android.pas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.android.pas.BR;
import com.galrelor.android.pas.R;

public class ViewSpotControlBindingImpl extends ViewSpotControlBinding implements com.galrelor.android.pas.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon and the label have no binding expressions and are found by id in slots 5 and 6;
        // executeBindings never changes them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectedSpotIcon, 5);
        sViewsWithIds.put(R.id.spotLabel, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Listener with source id 1, attached to the previous-spot button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Listener with source id 2, attached to the next-spot button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ViewSpotControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root layout, 1 previous button, 2 spot number, 3 next button, 4 action
        // button, 5 icon, 6 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewSpotControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Only tagged views are cleared here; the icon and the label were found by id and carry no
        // binding tag.
        this.actionButton.setTag(null);
        this.nextSpotButton.setTag(null);
        this.previousSpotButton.setTag(null);
        this.root.setTag(null);
        this.spotNumber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.galrelor.android.pas.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.galrelor.android.pas.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.galrelor.android.pas.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners are built, so the first bind attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 passes both the 0x3 test for view values and the 0x2 test for
                // listeners, so the next bind does both.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

    /**
     * Returns false for any id other than viewState; a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewState == variableId) {
            setViewState((com.galrelor.pickaspot.ui.SpotControlViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable com.galrelor.pickaspot.ui.SpotControlViewState ViewState) {
        // Marks only 0x1, so the following bind refreshes the view values but leaves the listeners
        // already attached.
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setter called mid-bind starts another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrelor.pickaspot.ui.SpotControlViewState viewState = mViewState;
        java.lang.String viewStateEnabledJavaLangObjectNullViewStateEnabledActionSelectActionBook = null;
        int viewStateReadOnlyViewStateVisibilityGONEViewStateVisibilityVISIBLE = 0;
        int viewStateVisibilityINVISIBLEViewStateVisibilityVISIBLE = 0;
        java.lang.String viewStateSpotViewStateSpotNumberToString = null;
        int viewStateSpotViewStateSpotNumber = 0;
        boolean viewStateEnabled = false;
        boolean viewStateVisible = false;
        boolean viewStateReadOnly = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null state, or a null spotViewState, the defaults stand: not visible, not
                // enabled, not read-only and spot number 0.
                if (viewState != null) {
                    // read viewState.visible
                    viewStateVisible = viewState.getVisible();
                    // read viewState.enabled
                    viewStateEnabled = viewState.getEnabled();
                    // read viewState.readOnly
                    viewStateReadOnly = viewState.getReadOnly();
                    // read viewState.spotViewState
                    if (viewState.getSpotViewState() != null) {
                        // read viewState.spotViewState.spotNumber
                        viewStateSpotViewStateSpotNumber = viewState.getSpotViewState().getNumber();
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(viewStateVisible) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(viewStateEnabled) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(viewStateReadOnly) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

        // For the action button, visible true gives INVISIBLE and false gives VISIBLE. Its label
        // is read from actionButton's resources, action_select when enabled and action_book
        // otherwise. readOnly true gives GONE and false gives VISIBLE, one value shared by both
        // navigation buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewState.visible) ? View.INVISIBLE : View.VISIBLE
            viewStateVisibilityINVISIBLEViewStateVisibilityVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewStateVisible)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewState.enabled)
            viewStateEnabledJavaLangObjectNullViewStateEnabledActionSelectActionBook = ((androidx.databinding.ViewDataBinding.safeUnbox(viewStateEnabled))? actionButton.getResources().getString(R.string.action_select): actionButton.getResources().getString(R.string.action_book));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewState.readOnly) ? View.GONE : View.VISIBLE
            viewStateReadOnlyViewStateVisibilityGONEViewStateVisibilityVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewStateReadOnly)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // With a null state this yields "0"; a spot number of 7 yields "7".
            viewStateSpotViewStateSpotNumberToString = java.lang.Integer.toString(viewStateSpotViewStateSpotNumber);
        }
        // Listeners need no refresh when the state changes, because they read mViewState when
        // tapped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback6);
            this.nextSpotButton.setOnClickListener(mCallback5);
            this.previousSpotButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Worked example with a null state: the action label is action_book, the action button
            // and both navigation buttons are VISIBLE, and the spot number reads "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewStateEnabledJavaLangObjectNullViewStateEnabledActionSelectActionBook);
            this.actionButton.setVisibility(viewStateVisibilityINVISIBLEViewStateVisibilityVISIBLE);
            this.nextSpotButton.setVisibility(viewStateReadOnlyViewStateVisibilityGONEViewStateVisibilityVISIBLE);
            this.previousSpotButton.setVisibility(viewStateReadOnlyViewStateVisibilityGONEViewStateVisibilityVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spotNumber, viewStateSpotViewStateSpotNumberToString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewState
        com.galrelor.pickaspot.ui.SpotControlViewState viewState = mViewState;
        // viewState.onActionClicked != null
        boolean viewStateOnActionClickedJavaLangObjectNull = false;
        // viewState.onActionClicked
        kotlin.jvm.functions.Function0 viewStateOnActionClicked = null;
        // viewState.onNextSpotClick
        kotlin.jvm.functions.Function0 viewStateOnNextSpotClick = null;
        // viewState.onPreviousSpotClick != null
        boolean viewStateOnPreviousSpotClickJavaLangObjectNull = false;
        // viewState.onPreviousSpotClick
        kotlin.jvm.functions.Function0 viewStateOnPreviousSpotClick = null;
        // viewState != null
        boolean viewStateJavaLangObjectNull = false;
        // viewState.onNextSpotClick != null
        boolean viewStateOnNextSpotClickJavaLangObjectNull = false;



        // The state is read when the tap happens; a null state, or a null callback for the tapped
        // button, makes the tap do nothing.
        switch(sourceId) {
            case 3: {
                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {
                    // viewState.onActionClicked
                    viewStateOnActionClicked = viewState.getOnActionClicked();
                    // viewState.onActionClicked != null
                    viewStateOnActionClickedJavaLangObjectNull = (viewStateOnActionClicked) != (null);

                    if (viewStateOnActionClickedJavaLangObjectNull) {

                        // The Function0 is called with no arguments and its return value is
                        // ignored.
                        viewStateOnActionClicked.invoke();
                    }
                }
                break;
            }
            // Source id 1: a tap on the previous-spot button calls onPreviousSpotClick.
            case 1: {
                // localize variables for thread safety
                // viewState
                viewState = mViewState;
                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {
                    // viewState.onPreviousSpotClick
                    viewStateOnPreviousSpotClick = viewState.getOnPreviousSpotClick();
                    // viewState.onPreviousSpotClick != null
                    viewStateOnPreviousSpotClickJavaLangObjectNull = (viewStateOnPreviousSpotClick) != (null);

                    if (viewStateOnPreviousSpotClickJavaLangObjectNull) {

                        viewStateOnPreviousSpotClick.invoke();
                    }
                }
                break;
            }
            // Source id 2: a tap on the next-spot button calls onNextSpotClick.
            case 2: {
                // localize variables for thread safety
                // viewState
                viewState = mViewState;
                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {
                    // viewState.onNextSpotClick
                    viewStateOnNextSpotClick = viewState.getOnNextSpotClick();
                    // viewState.onNextSpotClick != null
                    viewStateOnNextSpotClickJavaLangObjectNull = (viewStateOnNextSpotClick) != (null);

                    if (viewStateOnNextSpotClickJavaLangObjectNull) {

                        viewStateOnNextSpotClick.invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): null
        flag 2 (0x4L): viewState.visible ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): viewState.visible ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10L): viewState.enabled ? @string/action_select : @string/action_book
        flag 5 (0x20L): viewState.enabled ? @string/action_select : @string/action_book
        flag 6 (0x40L): viewState.readOnly ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewState.readOnly ? View.GONE : View.VISIBLE
    flag mapping end*/
}
