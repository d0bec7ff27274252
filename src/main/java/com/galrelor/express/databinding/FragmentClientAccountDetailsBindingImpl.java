/*
 * Concrete data binding for fragment_client_account_details. The constructor calls mapBindings,
 * which fills a 32-slot array with the layout's views using the static id-to-slot table. It then
 * passes the slots to the abstract parent's constructor in its parameter order and schedules a
 * first binding pass. Pending work is tracked in one dirty-flag field, guarded by synchronizing on
 * the instance. The layout declares no variables or expressions, so a binding pass only clears
 * that flag.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class FragmentClientAccountDetailsBindingImpl extends FragmentClientAccountDetailsBinding  {

    /**
     * Stays null because the layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings. Slot 0 is not in this table
        // and holds the root scroll view, so slots run 0 to 31. That is why 32 is passed to
        // mapBindings. A new id here needs a matching slot and a larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.unpaid_visits_card, 1);
        sViewsWithIds.put(R.id.card_header_container, 2);
        sViewsWithIds.put(R.id.alert_card_color_bar, 3);
        sViewsWithIds.put(R.id.fragment_account_details_unpaid_visit_header, 4);
        sViewsWithIds.put(R.id.container_layout, 5);
        sViewsWithIds.put(R.id.unpaid_visits_list, 6);
        sViewsWithIds.put(R.id.unpaid_visits_view_all, 7);
        sViewsWithIds.put(R.id.unpaid_visits_space, 8);
        sViewsWithIds.put(R.id.active_series_empty_text, 9);
        sViewsWithIds.put(R.id.active_services_list_container, 10);
        sViewsWithIds.put(R.id.active_series_list, 11);
        sViewsWithIds.put(R.id.active_series_view_all, 12);
        sViewsWithIds.put(R.id.inactive_series_card, 13);
        sViewsWithIds.put(R.id.inactive_series_list, 14);
        sViewsWithIds.put(R.id.inactive_series_view_all, 15);
        sViewsWithIds.put(R.id.inactive_series_space, 16);
        sViewsWithIds.put(R.id.active_contracts_card, 17);
        sViewsWithIds.put(R.id.contracts_empty_text, 18);
        sViewsWithIds.put(R.id.active_contracts_layout, 19);
        sViewsWithIds.put(R.id.active_contracts_list, 20);
        sViewsWithIds.put(R.id.active_contracts_view_all, 21);
        sViewsWithIds.put(R.id.active_contracts_space, 22);
        sViewsWithIds.put(R.id.inactive_contracts_card, 23);
        sViewsWithIds.put(R.id.inactive_contracts_list, 24);
        sViewsWithIds.put(R.id.inactive_contracts_view_all, 25);
        sViewsWithIds.put(R.id.inactive_contracts_space, 26);
        sViewsWithIds.put(R.id.purchases_empty_text, 27);
        sViewsWithIds.put(R.id.purchases_list_container, 28);
        sViewsWithIds.put(R.id.purchases_list, 29);
        sViewsWithIds.put(R.id.purchases_view_all, 30);
        sViewsWithIds.put(R.id.client_acct_details_acct_balance, 31);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentClientAccountDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy under root and places each view whose id is in
        // sViewsWithIds at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentClientAccountDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing observable is tracked. Each argument is a
        // slot cast to the parameter's type, for example slot 17 (active_contracts_card) to
        // CardWithHeader for activeContractsCard.
        super(bindingComponent, root, 0
            , (com.galrelor.express.ui.views.CardWithHeader) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ListView) bindings[20]
            , (androidx.legacy.widget.Space) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ListView) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (com.galrelor.express.ui.views.CardWithHeader) bindings[23]
            , (android.widget.ListView) bindings[24]
            , (androidx.legacy.widget.Space) bindings[26]
            , (android.widget.Button) bindings[25]
            , (com.galrelor.express.ui.views.CardWithHeader) bindings[13]
            , (android.widget.ListView) bindings[14]
            , (androidx.legacy.widget.Space) bindings[16]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ListView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Button) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ListView) bindings[6]
            , (androidx.legacy.widget.Space) bindings[8]
            , (android.widget.Button) bindings[7]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag on the root scroll view after mapBindings has used it to find the view,
        // so the view's tag is left free.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup on that view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 as the only dirty bit, which hasPendingBindings reports as pending
                // until executeBindings resets the value to zero.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the ViewDataBinding machinery instead of running it
        // immediately.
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
        // No variables are declared in this layout, so the value is not stored. The method still
        // returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists whose change could mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass consists only of clearing
            // the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Field initializers run after super() and before the rest of the
     * constructor body, so the invalidateAll call in the constructor then narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
