/*
 * Pairs a catalog package with the payment method for it in one add-to-cart request. Both fields
 * start null and change only through their setters, with no checks on either value.
 */
package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;

public class AddPackageToCartRequest {
    private CatalogPackage CatalogPackage;
    private PaymentMethod PaymentMethod;

    public CatalogPackage getCatalogPackage() {
        return CatalogPackage;
    }

    public PaymentMethod getPaymentMethod() {
        return PaymentMethod;
    }

    public void setCatalogPackage(CatalogPackage catalogPackage) {
        CatalogPackage = catalogPackage;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        PaymentMethod = paymentMethod;
    }
}
