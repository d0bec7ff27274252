/*
 * Turns cart line-item values into display text through the held Context's string and plural
 * resources, formatting money amounts with the shared currency formatter before inserting them.
 */
package com.galrelor.express.util;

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

    public CharSequence getAccountCreditText(BigDecimal accountCreditAppliedAmount) {
        String formattedValue = NumberUtils.convertValueToCurrencyFormat(accountCreditAppliedAmount);
        return context.getString(R.string.account_credit_value, formattedValue);
    }

    public CharSequence getCommissionText(List<String> commissionEmployees) {
        // Names are joined with a bare comma, so a list holding A and B gives A,B; a null or empty
        // list, or names that join to an empty string, yields null rather than the resource text.
        StringBuilder commissionEmployeesList = new StringBuilder();
        if (commissionEmployees != null && !commissionEmployees.isEmpty()) {
            commissionEmployeesList.append(commissionEmployees.get(0));
            for (int i = 1; i < commissionEmployees.size(); i++) {
                commissionEmployeesList.append(",");
                commissionEmployeesList.append(commissionEmployees.get(i));
            }
        }
        String text = commissionEmployeesList.toString();
        if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            return context.getString(R.string.commission_lineitem_text, text);
        }
    }

    public CharSequence getGiftCardValueText(BigDecimal giftCardValue) {
        String formattedValue = NumberUtils.convertValueToCurrencyFormat(giftCardValue);
        return context.getString(R.string.gc_value, formattedValue);
    }

    /**
     * Quantity and item name fill the string's two placeholders in that order.
     */
    public CharSequence getMultipleSessionText(int multipleServiceQuantity, String catalogItemName) {
        return context.getString(R.string.quantity_per_sale_item, multipleServiceQuantity, catalogItemName);
    }

    public CharSequence getProductSizeColorText(String size, String color) {
        return context.getString(R.string.size_color_sale_item, size, color);
    }

    public CharSequence getServiceDescriptionText(int clientsCount) {
        // The count both picks the plural form and fills the placeholder, so one client and
        // several clients get different wording.
        return context.getResources().getQuantityString(R.plurals.number_of_paying_for_services, clientsCount, clientsCount);
    }

    public CharSequence getTipTitle(String salesRepName) {
        return context.getString(R.string.tip_recipient_title, salesRepName);
    }

}
