/*
 * A signature entry for one contract package: it holds the cart package id, the contract terms if
 * the package has any, and the account contract id assigned after checkout. It writes a type tag
 * string before the base SignatureData fields, and its CREATOR consumes that tag before the fields
 * are read.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractSignatureData extends SignatureData {
    /**
     * Reads and discards the type tag so that super(in) starts at the base fields.
     */
    public static final Parcelable.Creator<ContractSignatureData> CREATOR = new Parcelable.Creator<ContractSignatureData>() {
        @Override
        public ContractSignatureData createFromParcel(Parcel in) {
            in.readString();
            return new ContractSignatureData(in);
        }

        @Override
        public ContractSignatureData[] newArray(int size) {
            return new ContractSignatureData[size];
        }
    };

    private String cartPackageId;
    private String contractText;
    private boolean hasContractText;

    /**
     * Stays 0 until parsePostCheckoutCart sets it from the checkout response.
     */
    private int accountContractId;

    public ContractSignatureData(ExpressCartPackage pkg) {
        cartPackageId = pkg.getId();
        hasContractText = pkg.hasContractTerms();

        // contractText stays null when the package has no terms.
        if (hasContractText)
            contractText = pkg.getContractTerms();
    }

    protected ContractSignatureData(Parcel in) {
        super(in);

        cartPackageId = in.readString();
        // Reads back the byte flag that writeToParcel writes as 1 or 0.
        hasContractText = in.readByte() != 0;
        contractText = in.readString();
        accountContractId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAccountContractId() {
        return accountContractId;
    }

    public String getCartPackageId() {
        return cartPackageId;
    }

    public String getContractText() {
        return contractText;
    }

    public boolean hasContractText() {
        return hasContractText;
    }

    public void setAccountContractId(int accountContractId) {
        this.accountContractId = accountContractId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag must come first, because createFromParcel reads it before any other field.
        dest.writeString("ContractSignatureData");
        super.writeToParcel(dest, flags);

        dest.writeString(cartPackageId);
        dest.writeByte((byte) (hasContractText ? 1 : 0));
        dest.writeString(contractText);
        dest.writeInt(accountContractId);
    }
}
