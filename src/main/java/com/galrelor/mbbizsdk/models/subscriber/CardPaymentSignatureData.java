/*
 * Holds the signature record for a card payment, copying the payment's id, amount, card type and
 * last four digits from an ExpressPaymentMethod. It passes between Android components as a
 * Parcelable. Writing puts a class-name tag first, then the base fields, then these four fields.
 * Reading skips the tag and then reads the fields in the same order.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import android.os.Parcel;
import android.os.Parcelable;

public class CardPaymentSignatureData extends SignatureData {

    private String paymentId;
    private double paymentAmount;
    private String cardType;
    private String cardLastFour;

    public CardPaymentSignatureData(ExpressPaymentMethod signaturePaymentMethod) {
        paymentId = signaturePaymentMethod.getID();
        // The amount is converted to a double here and stays a double in the parcel.
        paymentAmount = signaturePaymentMethod.getPaymentAmount().doubleValue();
        cardType = signaturePaymentMethod.getPaymentMethod().getCardType();
        cardLastFour = signaturePaymentMethod.getPaymentMethod().getCardLastFour();
    }

    public String getPaymentId() {
        return paymentId;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardLastFour() {
        return cardLastFour;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * Expects the tag to be consumed already, and must read fields in exactly the order
     * writeToParcel writes them, or values shift into the wrong fields.
     */
    protected CardPaymentSignatureData(Parcel in) {
        super(in);
        paymentId = in.readString();
        paymentAmount = in.readDouble();
        cardType = in.readString();
        cardLastFour = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString("CardPaymentSignatureData");
        super.writeToParcel(dest, flags);
        dest.writeString(paymentId);
        dest.writeDouble(paymentAmount);
        dest.writeString(cardType);
        dest.writeString(cardLastFour);
    }

    public static final Parcelable.Creator<CardPaymentSignatureData> CREATOR = new Parcelable.Creator<CardPaymentSignatureData>() {
        @Override
        public CardPaymentSignatureData createFromParcel(Parcel in) {
            // Discards the class-name tag that writeToParcel writes first, so the constructor
            // starts reading at the base fields.
            in.readString();
            return new CardPaymentSignatureData(in);
        }

        @Override
        public CardPaymentSignatureData[] newArray(int size) {
            return new CardPaymentSignatureData[size];
        }
    };
}
