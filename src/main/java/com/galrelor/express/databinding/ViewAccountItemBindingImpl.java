/*
 * Fills one account row from an AccountViewModel: the site and staff names of its session, a badge
 * shown only for the current session, and a label shown only when signed out. setVm stores the
 * view model, sets dirty bit 0x1 and requests a rebind. executeBindings then reads the view model
 * once and writes all four bound views. The view model is never registered for change
 * notifications, so later changes inside it reach the views only through another setVm or
 * invalidateAll.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;
import com.galrelor.express.feature.accounts.AccountViewModel;
import com.galrelor.express.ui.databinding.ViewDataBindingAdapter;
import com.galrelor.mbbizsdk.database.sql.models.SessionModel;

public class ViewAccountItemBindingImpl extends ViewAccountItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Site image, right layout and overflow icon have ids but no bound values. These entries
        // place them in slots 5, 6 and 7, after the bound views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.site_image, 5);
        sViewsWithIds.put(R.id.right_layout, 6);
        sViewsWithIds.put(R.id.item_overflow, 7);
    }

    public ViewAccountItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the row, 1 the badge, 2 the site name, 3 the user name, 4 the
        // signed-out label, and 5 to 7 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewAccountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange having no cases: this binding observes
        // nothing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.accountItem.setTag(null);
        this.signedInBadge.setTag(null);
        this.signedOut.setTag(null);
        this.siteName.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full refresh and 0x1 a new view model. Both pass the 0x3 checks, so
                // each leads to the same complete write.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 59 is the only variable accepted; other ids return false.
        if (59 == variableId) {
            setVm((com.galrelor.express.feature.accounts.AccountViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galrelor.express.feature.accounts.AccountViewModel Vm) {
        // There is no updateRegistration here, so property changes inside the view model never
        // mark this binding dirty.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so bits set while views are written schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountViewModel vm = mVm;
        String vmSessionSiteName = null;
        String vmSessionStaffName = null;
        SessionModel vmSession = null;
        int vmSignedOutViewVISIBLEViewGONE = 0;
        boolean vmCurrentSession = false;
        boolean vmSignedOut = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // read vm.session
                    vmSession = vm.getSession();
                    // read vm.currentSession
                    vmCurrentSession = vm.getCurrentSession();
                    // read vm.signedOut
                    vmSignedOut = vm.getSignedOut();
                }

                if(vmSignedOut) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }

                // A view model without a session leaves both names null, which clears the two
                // texts.
                if (vmSession != null) {
                    vmSessionSiteName = vmSession.siteName;
                    vmSessionStaffName = vmSession.staffName;
                }

                // read vm.signedOut ? View.VISIBLE : View.GONE
                vmSignedOutViewVISIBLEViewGONE = vmSignedOut ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the badge is hidden unless this is the current session
            ViewDataBindingAdapter.setViewGone(this.signedInBadge, !vmCurrentSession);
            // Example: signedOut true shows the label; false removes it with GONE. With no view
            // model both booleans stay false, so the label is gone and the badge hidden.
            this.signedOut.setVisibility(vmSignedOutViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.siteName, vmSessionSiteName);
            TextViewBindingAdapter.setText(this.userName, vmSessionStaffName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
