/*
 * Abstract Parcelable base for signature payloads that holds one serialized string. CREATOR reads
 * a leading class-type string and passes the rest of the parcel to the matching subclass
 * constructor. A writer must therefore put that tag before the fields the subclass reads.
 * writeToParcel here writes only serializedParent, and the Parcel constructor reads it back.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Abstract parent class for other signature data types
 * NOTE: Not all attributes are defined here.
 * Attributes for child classes are defined in the classes themselves.
 */
public abstract class SignatureData implements Parcelable {

    protected String serializedParent;

    protected SignatureData() {
        // Don't need to do anything
    }

    protected static final String CLASS_TYPE_CARD_PAYMENT_SIGNATURE_DATA = "CardPaymentSignatureData";
    protected static final String CLASS_TYPE_CONTRACT_SIGNATURE_DATA = "ContractSignatureData";

    /**
     * Reads serializedParent at the position where writeToParcel writes it, so the two must keep
     * the same order if fields are added.
     */
    public SignatureData(Parcel parcel) {
        serializedParent = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(serializedParent);
    }

    public static final Parcelable.Creator<SignatureData> CREATOR = new Creator<SignatureData>() {

        @Override
        public SignatureData[] newArray(int size) {
            return new SignatureData[size];
        }

        @Override
        public SignatureData createFromParcel(Parcel parcel) {
            return getConcreteClass(parcel);
        }
    };

    private static SignatureData getConcreteClass(Parcel parcel) {
        // An unknown tag throws UnsupportedOperationException, and a null tag makes the string
        // switch throw NullPointerException.
        switch (parcel.readString()) {
            case CLASS_TYPE_CARD_PAYMENT_SIGNATURE_DATA:
                return new CardPaymentSignatureData(parcel);
            case CLASS_TYPE_CONTRACT_SIGNATURE_DATA:
                return new ContractSignatureData(parcel);
            default:
                throw new UnsupportedOperationException("Class type not found");
        }
    }

    @Override
    public String toString ()
    {
        String result = "";
        result += "Parent String: " + serializedParent + "\n";

        return result;
    }
}
