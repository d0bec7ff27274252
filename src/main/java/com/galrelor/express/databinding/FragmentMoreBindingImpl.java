/*
 * Binds a layout's views by slot position: a static table gives each of 19 view ids a slot from 1
 * to 19, mapBindings fills a 20-slot array from the inflated tree, and the private constructor
 * hands those slots to the superclass fields while keeping slot 0 as the root ConstraintLayout.
 * The layout has no bindable variables and no observed fields, so the only state is one dirty bit,
 * which the constructor sets and executeBindings clears.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class FragmentMoreBindingImpl extends FragmentMoreBinding  {

    /**
     * Null because no other layouts are included here, so mapBindings has no child bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, which is why numbering starts at 1 and the array size passed
        // to mapBindings is 20 (the root plus 19 ids).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.other_staff_container, 2);
        sViewsWithIds.put(R.id.site_photo_view_container, 3);
        sViewsWithIds.put(R.id.signed_in_badge, 4);
        sViewsWithIds.put(R.id.staffNameLabel, 5);
        sViewsWithIds.put(R.id.studioLabel, 6);
        sViewsWithIds.put(R.id.locationLabel, 7);
        sViewsWithIds.put(R.id.header_padding, 8);
        sViewsWithIds.put(R.id.main_menu_view, 9);
        sViewsWithIds.put(R.id.staff_time_clock, 10);
        sViewsWithIds.put(R.id.my_lorrenor_site_button, 11);
        sViewsWithIds.put(R.id.support_button, 12);
        sViewsWithIds.put(R.id.share_button, 13);
        sViewsWithIds.put(R.id.manage_accounts_button, 14);
        sViewsWithIds.put(R.id.settings_button, 15);
        sViewsWithIds.put(R.id.feedback_button, 16);
        sViewsWithIds.put(R.id.stop_screen_sharing_button, 17);
        sViewsWithIds.put(R.id.change_location_button, 18);
        sViewsWithIds.put(R.id.sign_out_of_one_button, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing is observed. Each slot is cast to the type
        // the superclass expects, so a view of another type in the layout would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x1 is the single flag, so it alone marks a full
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while that bit is set; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view gets a value; clearing the bit only makes hasPendingBindings report false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
