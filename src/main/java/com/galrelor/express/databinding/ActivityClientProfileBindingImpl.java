/*
 * Concrete binding for the client profile layout that locates its views once and then has nothing
 * further to update. The static table maps fourteen view IDs to slots 1–14 of a 15-slot array that
 * mapBindings fills. The private constructor casts each slot into the parent's fields, with slot 0
 * holding the root coordinator. Dirty flags follow the usual cycle: invalidateAll sets one bit and
 * requests a rebind, and executeBindings clears it. No variable or observable field is tracked, so
 * a rebind changes no view.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galrelor.express.R;

public class ActivityClientProfileBindingImpl extends ActivityClientProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes the private constructor reads; swapping two
        // entries would cast a view to the wrong type during construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainAppbar, 1);
        sViewsWithIds.put(R.id.mainCollapsing, 2);
        sViewsWithIds.put(R.id.backgroundPhoto, 3);
        sViewsWithIds.put(R.id.app_toolbar, 4);
        sViewsWithIds.put(R.id.progress_spinner, 5);
        sViewsWithIds.put(R.id.accountSummaryContainer, 6);
        sViewsWithIds.put(R.id.clientAccountTotal, 7);
        sViewsWithIds.put(R.id.membershipLayout, 8);
        sViewsWithIds.put(R.id.clientMembershipIcon, 9);
        sViewsWithIds.put(R.id.clientMembershipName, 10);
        sViewsWithIds.put(R.id.clientTabPageIndicator, 11);
        sViewsWithIds.put(R.id.clientPhoto, 12);
        sViewsWithIds.put(R.id.waiverLayout, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
    }

    public ActivityClientProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the fourteen mapped IDs plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityClientProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            );
        // Clears the tag the root carried from inflation, now that mapping has placed it.
        this.coordinator.setTag(null);
        // Ties this binding to the root view so the binding can later be recovered from that view.
        setRootTag(root);
        // Runs after field initializers, so the all-ones start value of mDirtyFlags is replaced
        // here by the single bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID and stores nothing, always reporting true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }

    /**
     * A nonzero value means a rebind is pending; after construction only bit 0x1 is ever set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
