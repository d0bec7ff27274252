/*
 * Holds observable visibility flags for each payment method the screen can offer, an expired flag,
 * an any-visible flag and the stored card label, all for data binding. clone copies their current
 * values into a fresh instance.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;

import com.galrelor.express.util.MBObservableField;

public class PaymentMethodVM extends ExpressViewModel {
    public final ObservableBoolean cashVisible = new ObservableBoolean();
    public final ObservableBoolean checkVisible = new ObservableBoolean();
    public final ObservableBoolean giftCardVisible = new ObservableBoolean();
    public final ObservableBoolean storedCardVisible = new ObservableBoolean();
    public final ObservableBoolean enterCardVisible = new ObservableBoolean();
    public final ObservableBoolean swipeCardVisible = new ObservableBoolean();
    public final ObservableBoolean houseAccountVisible = new ObservableBoolean();
    public final ObservableBoolean areAnyVisible = new ObservableBoolean();
    public final ObservableBoolean expiredVisible = new ObservableBoolean();
    public final MBObservableField<String> storedCardText = new MBObservableField<>();

    /**
     * Builds a new instance instead of calling super.clone, so the copy gets its own observable
     * fields with the current values but none of the original's registered callbacks.
     * areAnyVisible is copied as is, not recomputed.
     */
    @Override
    public Object clone() {
        PaymentMethodVM vm = new PaymentMethodVM();
        vm.cashVisible.set(cashVisible.get());
        vm.checkVisible.set(checkVisible.get());
        vm.giftCardVisible.set(giftCardVisible.get());
        vm.storedCardVisible.set(storedCardVisible.get());
        vm.enterCardVisible.set(enterCardVisible.get());
        vm.swipeCardVisible.set(swipeCardVisible.get());
        vm.houseAccountVisible.set(houseAccountVisible.get());
        vm.storedCardText.set(storedCardText.get());
        vm.expiredVisible.set(expiredVisible.get());
        vm.areAnyVisible.set(areAnyVisible.get());
        return vm;
    }
}
