/*
 * Builds localized display strings for cart line items, using the Context given at construction to
 * fill string and plural resources with the caller's values. Monetary amounts are passed through
 * NumberUtils.convertValueToCurrencyFormat before they are inserted. The only state is that
 * Context, so the methods can be called in any order.
 */
package com.galrelor.express.util.cart;

import android.content.Context;
import android.text.TextUtils;

import com.galrelor.express.R;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class CartListItemViewUtils {
    private Context context;

    public CartListItemViewUtils(Context context) {
        this.context = context;
    }

    /**
     * Joins the names with a bare comma and no space, so ["Ann", "Bo"] becomes "Ann,Bo" inside the
     * commission resource. A null or empty list returns null instead of a resource string. A list
     * whose names join to an empty string, such as a single "", also returns null.
     */
    public CharSequence getCommissionText(List<String> commissionStaffNames) {
        StringBuilder stringBuilder = new StringBuilder();
        if (commissionStaffNames != null && !commissionStaffNames.isEmpty()) {
            stringBuilder.append(commissionStaffNames.get(0));
            for (int i = 1, size = commissionStaffNames.size(); i < size; i++) {
                stringBuilder.append(",").append(commissionStaffNames.get(i));
            }
        }
        String commissionString = stringBuilder.toString();
        return TextUtils.isEmpty(commissionString) ? null : context.getString(R.string.commission_lineitem_text, commissionString);
    }

    public CharSequence getProductSizeColorText(String size, String color) {
        return context.getString(R.string.size_color_sale_item, size, color);
    }

    public CharSequence getMultipleSessionText(int sessionCount, String name) {
        return context.getString(R.string.quantity_per_sale_item, sessionCount, name);
    }

    public CharSequence getAccountCreditText(BigDecimal totalToBePaid) {
        String amountString = NumberUtils.convertValueToCurrencyFormat(totalToBePaid);
        return context.getString(R.string.account_credit_value, amountString);
    }

    public CharSequence getGiftCardValueText(BigDecimal loadAmount) {
        String amountString = NumberUtils.convertValueToCurrencyFormat(loadAmount);
        return context.getString(R.string.gc_value, amountString);
    }

    public CharSequence getServiceDescriptionText(int quantity) {
        // The quantity is passed twice: the first argument selects the plural form (one versus
        // other) and the second fills the number placeholder in that form.
        return context.getResources().getQuantityString(R.plurals.number_of_paying_for_services, quantity, quantity);
    }

    public CharSequence getTipTitle(String ownerFirstName) {
        return context.getString(R.string.tip_recipient_title, ownerFirstName);
    }
}
