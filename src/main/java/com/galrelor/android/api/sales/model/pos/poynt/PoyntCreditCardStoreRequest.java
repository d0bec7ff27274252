/*
 * Carries a business id, a transaction id and a flag for temporary storage as one request body.
 * The values are set through plain setters, and none of them is checked.
 */
package com.galrelor.android.api.sales.model.pos.poynt;

public class PoyntCreditCardStoreRequest {
    private String BusinessId;
    /**
     * A Java boolean field, so it reads false until setTemporarilyStore is called.
     */
    private boolean TemporarilyStore;
    private String TransactionId;

    public String getBusinessId() {
        return BusinessId;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public boolean isTemporarilyStore() {
        return TemporarilyStore;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public void setTemporarilyStore(boolean temporarilyStore) {
        TemporarilyStore = temporarilyStore;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }
}
