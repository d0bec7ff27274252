/*
 * Pushes the four variables into the fragment_pick_a_spot views. Each setter stores its value,
 * sets one bit in mDirtyFlags (loading 0x1, viewState 0x2, title 0x4, error 0x8) and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed; bit 0x10 stands for a full refresh. Clicks on the select-group, zoom-in and
 * zoom-out buttons pass through three OnClickListener objects carrying ids 1 to 3 into
 * _internalCallbackOnClick, which reads the current view state and invokes the matching callback.
 */
package com.galrelor.android.pas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.android.pas.BR;
import com.galrelor.android.pas.R;

import com.galrelor.view.ktx.ViewKt;

public class FragmentPickASpotBindingImpl extends FragmentPickASpotBinding implements com.galrelor.android.pas.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.room_layout_view_container, 10);
        sViewsWithIds.put(R.id.room_layout_view, 11);
        sViewsWithIds.put(R.id.error_image, 12);
        sViewsWithIds.put(R.id.error_text, 13);
        sViewsWithIds.put(R.id.refresh_button, 14);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPickASpotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot for each index from 0 to 14 used in the
        // super call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPickASpotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout. The 0 passed for local fields matches
        // onFieldChange, which watches nothing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.galrelor.pickaspot.ui.RoomLayoutView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.galrelor.pickaspot.ui.SpotControlView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving their tags
        // free.
        this.contentGroup.setTag(null);
        this.errorLayout.setTag(null);
        this.groupSelectionContainer.setTag(null);
        this.loadingLayout.setTag(null);
        this.roomLayoutControlRoot.setTag(null);
        this.selectGroupButton.setTag(null);
        this.spotControlView.setTag(null);
        this.toolbar.setTag(null);
        this.zoomInButton.setTag(null);
        this.zoomOutButton.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on the same view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.galrelor.android.pas.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.galrelor.android.pas.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.galrelor.android.pas.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits, including the all-ones start value of
                // the field, with 0x10. Every view-updating mask below (0x11, 0x12, 0x14, 0x18,
                // 0x1a, 0x10) contains 0x10, so the next pass updates every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variableId returns false, so the caller can tell the variable does not belong
        // to this layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (BR.viewState == variableId) {
            setViewState((com.galrelor.pickaspot.ui.PickASpotViewState) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.error == variableId) {
            setError((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        // The lock guards mDirtyFlags against executeBindings clearing it at the same moment. The
        // field write above happens outside the lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change first. requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setViewState(@Nullable com.galrelor.pickaspot.ui.PickASpotViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setError(@Nullable java.lang.Boolean Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.error);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every block in this pass works from the same
        // snapshot.
        java.lang.Boolean loading = mLoading;
        com.galrelor.pickaspot.ui.PickASpotViewState viewState = mViewState;
        java.lang.String title = mTitle;
        java.lang.Boolean error = mError;

        int loadingViewVisibleGone = 0;
        boolean titleNotNull = false;
        int errorViewGoneVisible = 0;
        java.lang.String selectGroupButtonTextAllGroups = null;
        boolean safeUnboxLoading = false;
        boolean safeUnboxError = false;

        // 0x11 means loading changed or a full refresh is due. For example, setLoading(null)
        // unboxes to false, so the loading layout gets View.GONE.
        if ((dirtyFlags & 0x11L) != 0) {

                // read safeUnbox(loading)
                safeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x11L) != 0) {
                if(safeUnboxLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read loading ? View.VISIBLE : View.GONE
                loadingViewVisibleGone = ((safeUnboxLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            if((dirtyFlags & 0x12L) != 0) {
                        dirtyFlags |= 0x100L;
            }
        }
        // A title change or full refresh decides toolbar visibility from whether the title is
        // null.
        if ((dirtyFlags & 0x14L) != 0) {

                // read title != null
                titleNotNull = (title) != (null);
        }

        // Mask 0x1a covers error, viewState and the full refresh, because the visibility rules
        // applied later depend on both error and viewState.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read safeUnbox(error)
                safeUnboxError = androidx.databinding.ViewDataBinding.safeUnbox(error);
            if((dirtyFlags & 0x18L) != 0) {
                if(safeUnboxError) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(!safeUnboxError) {
                        dirtyFlags |= 0x1400L;
                }
                else {
                        dirtyFlags |= 0xa00L;
                }
            }

            // Only an error change or full refresh recomputes this. For example, error true gives
            // GONE for the content group, and false or null gives VISIBLE.
            if((dirtyFlags & 0x18L) != 0) {
                // read safeUnbox(error) ? View.GONE : View.VISIBLE
                errorViewGoneVisible = ((safeUnboxError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x1400L) != 0) {

        }
        // batch finished

        if ((dirtyFlags & 0x12L) != 0) {

                // read @string/all_groups
                selectGroupButtonTextAllGroups = selectGroupButton.getResources().getString(R.string.all_groups);
        }
        // The content group's visibility is the inverse of error, while the error layout receives
        // the raw Boolean through ViewKt.isVisible.
        if ((dirtyFlags & 0x18L) != 0) {

            this.contentGroup.setVisibility(errorViewGoneVisible);
            ViewKt.isVisible(this.errorLayout, error);
        }
        // For example, error false with a non-null viewState yields true for the group selection
        // container. The spot control view also needs getSpotControlViewState() to be non-null.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewKt.isVisible(this.groupSelectionContainer, !safeUnboxError && viewState != null);
            ViewKt.isVisible(this.spotControlView, !safeUnboxError && viewState != null && viewState.getSpotControlViewState() != null);
        }
        // For example, loading true sets the loading layout to VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {

            this.loadingLayout.setVisibility(loadingViewVisibleGone);
        }
        // The listeners never change, so they are set only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.selectGroupButton.setOnClickListener(mCallback1);
            this.zoomInButton.setOnClickListener(mCallback2);
            this.zoomOutButton.setOnClickListener(mCallback3);
        }
        // Whenever viewState changes or a full refresh runs, the button text is set to the
        // all_groups string; the viewState value is not read for it.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectGroupButton, selectGroupButtonTextAllGroups);
        }
        // For example, a null title is passed to both setTitle and ViewKt.isVisible, the latter
        // receiving false.
        if ((dirtyFlags & 0x14L) != 0) {

            this.toolbar.setTitle(title);
            ViewKt.isVisible(this.toolbar, titleNotNull);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewState.onBack
                kotlin.jvm.functions.Function0<kotlin.Unit> viewStateOnBack = null;
                // viewState != null
                boolean viewStateJavaLangObjectNull = false;
                // viewState.onBack != null
                boolean viewStateOnBackJavaLangObjectNull = false;
                // viewState
                com.galrelor.pickaspot.ui.PickASpotViewState viewState = mViewState;



                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {




                    // Runs the state's select-group callback.
                    viewStateOnBack = viewState.getOnSelectGroupClick();

                    viewStateOnBackJavaLangObjectNull = (viewStateOnBack) != (null);
                    if (viewStateOnBackJavaLangObjectNull) {


                        viewStateOnBack.invoke();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewState != null
                boolean viewStateJavaLangObjectNull = false;
                // viewState.onConfirm != null
                boolean viewStateOnConfirmJavaLangObjectNull = false;
                // viewState.onConfirm
                kotlin.jvm.functions.Function0<kotlin.Unit> viewStateOnConfirm = null;
                // viewState
                com.galrelor.pickaspot.ui.PickASpotViewState viewState = mViewState;



                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {




                    // Runs the state's zoom-in callback.
                    viewStateOnConfirm = viewState.getOnZoomInClick();

                    viewStateOnConfirmJavaLangObjectNull = (viewStateOnConfirm) != (null);
                    if (viewStateOnConfirmJavaLangObjectNull) {


                        viewStateOnConfirm.invoke();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewState != null
                boolean viewStateJavaLangObjectNull = false;
                // viewState.onDismiss != null
                boolean viewStateOnDismissJavaLangObjectNull = false;
                // viewState
                com.galrelor.pickaspot.ui.PickASpotViewState viewState = mViewState;
                // viewState.onDismiss
                kotlin.jvm.functions.Function0<kotlin.Unit> viewStateOnDismiss = null;



                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {




                    // Runs the state's zoom-out callback.
                    viewStateOnDismiss = viewState.getOnZoomOutClick();

                    viewStateOnDismissJavaLangObjectNull = (viewStateOnDismiss) != (null);
                    if (viewStateOnDismissJavaLangObjectNull) {


                        viewStateOnDismiss.invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
