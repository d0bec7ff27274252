/*
 * Formats the cart's sales-rep and studio-location labels from string resources through the
 * Context given at construction. A fixed resource text is used when no rep is assigned.
 */
package com.galrelor.express.util.cart;

import android.content.Context;

import com.galrelor.express.R;

public class CartViewModelUtils {
    private final Context context;

    public CartViewModelUtils(Context context) {

        this.context = context;
    }

    public CharSequence getCartSalesRepName(String firstName, String lastName) {
        return context.getString(R.string.cart_sales_rep_name_text, firstName, lastName);
    }

    public CharSequence getCartSalesRepNotAssigned() {
        return context.getString(R.string.cart_sales_rep_not_assigned);
    }

    public CharSequence getCartStudioName(String siteName, String locationName) {
        return context.getString(R.string.cart_studio_location_text, siteName, locationName);
    }
}
