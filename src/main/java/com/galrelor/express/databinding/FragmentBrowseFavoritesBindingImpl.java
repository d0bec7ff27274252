/*
 * Binds the browse-favorites fragment layout, which is a FrameLayout root holding an included
 * empty-screen layout, an included loading overlay and a ViewPager. Setting a view model marks
 * dirty bits, whether through setViewModel or through setVariable. executeBindings then reads the
 * model's loadingVisible ObservableBoolean, registers to observe it, and shows or hides the
 * overlay root. Later changes to that observable arrive through onFieldChange, which sets another
 * dirty bit for the next rebind. Both included bindings are invalidated, rebound and given the
 * lifecycle owner along with this one, and their pending state counts toward hasPendingBindings.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewdomain.BrowseFavoritesViewDomain;

public class FragmentBrowseFavoritesBindingImpl extends FragmentBrowseFavoritesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: 0 is the root, 1 and 2 receive the empty-screen and
        // loading-overlay bindings included on the root, and 3 receives the pager found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"browse_empty_screen", "view_loading_overlay"},
                new int[] {1, 2},
                new int[] {R.layout.browse_empty_screen, R.layout.view_loading_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_browse_favorites_pager, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.galrelor.express.databinding.ViewLoadingOverlayBinding mboundView01;

    public FragmentBrowseFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-slot array by the two tables above,
        // and the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBrowseFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: field 0 is the empty-screen binding and field 1 is the
        // view model's loadingVisible, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.galrelor.express.databinding.BrowseEmptyScreenBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Attaches each included binding to this one as its container.
        setContainedBinding(this.browseEmptyScreen);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, and setRootTag below then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // The constructor starts with a full invalidate, so the first executeBindings applies the
        // overlay visibility even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 lies inside the 0xe mask that
                // executeBindings tests, so a full invalidate always recomputes the visibility.
                mDirtyFlags = 0x8L;
        }
        browseEmptyScreen.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (browseEmptyScreen.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 57 is accepted, and it is routed to setViewModel. Any other id returns
        // false, telling the caller the variable was not consumed.
        if (57 == variableId) {
            setViewModel((BrowseFavoritesViewDomain) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BrowseFavoritesViewDomain ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model itself as replaced. It lies within 0xe, so the next
            // rebind re-reads loadingVisible from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner makes the included bindings observe with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        browseEmptyScreen.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the empty-screen binding and 1 is the loadingVisible observable
        // registered in executeBindings. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBrowseEmptyScreen((com.galrelor.express.databinding.BrowseEmptyScreenBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrowseEmptyScreen(com.galrelor.express.databinding.BrowseEmptyScreenBinding BrowseEmptyScreen, int fieldId) {
        // Only fieldId 0 is acted on here. It sets bit 0x1, which lies outside 0xe, so only the
        // child rebinds at the end of executeBindings respond.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.databinding.ObservableBoolean ViewModelLoadingVisible, int fieldId) {
        // Setting 0x2 makes the next executeBindings read the new boolean and update the overlay
        // visibility.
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
        // The snapshot and clear happen under the lock, so bits set by another thread during
        // binding are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingVisibleGet = false;
        boolean viewModelLoadingVisibleInt0GoneViewVisible = false;
        int viewModelLoadingVisibleInt0GoneViewVisible1 = 0;
        com.galrelor.express.ui.viewdomain.BrowseFavoritesViewDomain viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoadingVisible = null;

        // Mask 0xe covers 0x2 (loadingVisible changed), 0x4 (view model replaced) and 0x8 (full
        // invalidate).
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingVisible
                    viewModelLoadingVisible = viewModel.loadingVisible;
                }
                // Points observed field 1 at the current observable, or at null when there is no
                // view model.
                updateRegistration(1, viewModelLoadingVisible);


                // With no view model or no observable, the value stays false.
                if (viewModelLoadingVisible != null) {
                    // read viewModel.loadingVisible.get()
                    viewModelLoadingVisibleGet = viewModelLoadingVisible.get();
                }


                // read viewModel.loadingVisible.get() == true
                viewModelLoadingVisibleInt0GoneViewVisible = (viewModelLoadingVisibleGet) == (true);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelLoadingVisibleInt0GoneViewVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.loadingVisible.get() == true ? View.VISIBLE : View.GONE
                viewModelLoadingVisibleInt0GoneViewVisible1 = ((viewModelLoadingVisibleGet) == (true)) ? (0) : (8);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView01.getRoot().setVisibility(viewModelLoadingVisibleInt0GoneViewVisible1);
        }
        // The included bindings rebind last, on every pass, whether or not this binding's own bits
        // were dirty.
        executeBindingsOn(browseEmptyScreen);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): browseEmptyScreen
        flag 1 (0x2L): viewModel.loadingVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loadingVisible.get() == true ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loadingVisible.get() == true ? View.VISIBLE : View.GONE
    flag mapping end*/
}
