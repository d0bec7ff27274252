/*
 * Implements the login binding: it maps the fragment_login view tree into an array of views,
 * passes them to the parent's fields, and keeps the enabled state of siteCard's children in step
 * with isReAuth. Setters and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and, when either bit is
 * set, enables siteCard's children only when isReAuth is false.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.databinding.ViewGroupDataBindingAdapter;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array from mapBindings; indices 0 and 1, used below
     * for the ScrollView root and siteCard, are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.expressLogo, 2);
        sViewsWithIds.put(R.id.businessIcon, 3);
        sViewsWithIds.put(R.id.siteSelectText, 4);
        sViewsWithIds.put(R.id.loginProgress, 5);
        sViewsWithIds.put(R.id.nextButton, 6);
        sViewsWithIds.put(R.id.privacyPolicy, 7);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering indices 0 through 7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order differs from argument order, e.g. index 1 goes to siteCard and index 3 to
        // businessIcon, so changing an index in sViewsWithIds needs the matching cast here changed
        // too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.siteCard.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so the first executeBindings applies the initial isReAuth
        // value, false, leaving siteCard's children enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-all bit and 0x1L the isReAuth bit; executeBindings tests
                // both at once through the mask 0x3L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the only variable id this binding accepts; other ids return false, and for id 30 a
        // null or non-Boolean value throws during the cast.
        if (30 == variableId) {
            setIsReAuth((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsReAuth(boolean IsReAuth) {
        this.mIsReAuth = IsReAuth;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a concurrent rebind cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this binding observes no fields, matching the 0 local field count
        // passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter called during this pass sets
            // a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isReAuth = mIsReAuth;
        boolean isReAuthSiteButtonEnabled = false;

        // Example: after setIsReAuth(true), dirtyFlags is 0x1, the mask matches, and siteCard's
        // children are disabled; after setIsReAuth(false) they are enabled.
        if ((dirtyFlags & 0x3L) != 0) {



                // read isReAuth ? false : true
                isReAuthSiteButtonEnabled = !(isReAuth);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewGroupDataBindingAdapter.setChildEnabled(this.siteCard, isReAuthSiteButtonEnabled);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
