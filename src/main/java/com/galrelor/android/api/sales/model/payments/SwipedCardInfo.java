/*
 * Holds the data from one card swipe: the track data and whether it is encrypted, an exchange-card
 * flag, a request to store the card temporarily, and the billing details. All values are set and
 * read as given, with no validation.
 */
package com.galrelor.android.api.sales.model.payments;

public class SwipedCardInfo {

    private boolean ExchangeCard;
    private BillingInfo BillingInfo;
    /**
     * TrackDataEncrypted says whether this string is encrypted; nothing here checks or converts
     * the track data.
     */
    private String TrackData;
    /**
     * This flag is only carried here; the class itself never stores anything.
     */
    private boolean TemporarilyStore;
    private boolean TrackDataEncrypted;

    public com.galrelor.android.api.sales.model.payments.BillingInfo getBillingInfo() {
        return BillingInfo;
    }

    public String getTrackData() {
        return TrackData;
    }

    public boolean isExchangeCard() {
        return ExchangeCard;
    }

    public boolean isTemporarilyStore() {
        return TemporarilyStore;
    }

    public boolean isTrackDataEncrypted() {
        return TrackDataEncrypted;
    }

    public void setBillingInfo(com.galrelor.android.api.sales.model.payments.BillingInfo billingInfo) {
        this.BillingInfo = billingInfo;
    }

    public void setExchangeCard(boolean exchangeCard) {
        this.ExchangeCard = exchangeCard;
    }

    public void setTemporarilyStore(boolean temporarilyStore) {
        this.TemporarilyStore = temporarilyStore;
    }

    public void setTrackData(String trackData) {
        this.TrackData = trackData;
    }

    public void setTrackDataEncrypted(boolean trackDataEncrypted) {
        this.TrackDataEncrypted = trackDataEncrypted;
    }

}
