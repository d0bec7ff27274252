/*
 * Pricing option for an account schedule item payment: it keeps the payment object, passes null as
 * the third superclass argument, and always reports isAspo as true.
 */
package com.galrelor.express.ui.viewmodels;

import com.galrelor.android.api.sales.model.pos.schedule.AccountScheduleItemPayment;

public class AccountPricingOptionViewModel extends PricingOptionViewModel {
    public final AccountScheduleItemPayment accountScheduleItemPayment;
    public AccountPricingOptionViewModel(
            AccountScheduleItemPayment accountScheduleItemPayment,
            String name,
            String price) {
        super(name, price, null);
        this.accountScheduleItemPayment = accountScheduleItemPayment;
    }

    @Override
    public boolean isAspo() {
        return true;
    }
}
