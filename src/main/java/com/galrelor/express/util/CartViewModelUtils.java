/*
 * Builds cart header text from the held Context's string resources: the assigned sales rep's first
 * and last name, a fallback when none is assigned, and the site name with its location.
 */
package com.galrelor.express.util;

import android.content.Context;

import com.galrelor.express.R;

public class CartViewModelUtils {

    private final Context context;

    public CartViewModelUtils(Context context) {
        this.context = context;
    }

    public CharSequence getCartSalesRepName(String salesRepFirstName, String salesRepLastName) {
        return context.getString(R.string.cart_sales_rep_name_text, salesRepFirstName, salesRepLastName);
    }

    public CharSequence getCartSalesRepNotAssigned() {
        return context.getString(R.string.cart_sales_rep_not_assigned);
    }

    public CharSequence getCartStudioName(String siteName, String siteLocationName) {
        return context.getString(R.string.cart_studio_location_text, siteName, siteLocationName);
    }

}
