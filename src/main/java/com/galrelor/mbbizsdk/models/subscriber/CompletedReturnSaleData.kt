/*
 * Carries a completed return's order id, refund total and payment names with amounts through an
 * Android Parcel, adding refund details to the inherited sale data.
 */
package com.galrelor.mbbizsdk.models.subscriber

import android.os.Parcel
import android.os.Parcelable

class CompletedReturnSaleData(returnOrderId: Long,
                              var refundTotal: Double = 0.0,
                              var paymentNamesAndAmounts : List<Pair<String, Double>>) : CompletedSaleData() {

    init {
        // The return's order id goes into the inherited orderId field, which writeToParcel writes
        // out first.
        orderId = returnOrderId
    }

    /**
     * Values are read in the same order writeToParcel writes them: the long, then the double, then
     * the list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readDouble(),
            ArrayList<Pair<String, Double>>().also {
                parcel.readList(it, Pair::class.java.classLoader)
            })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        dest.writeDouble(refundTotal)
        dest.writeList(paymentNamesAndAmounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompletedReturnSaleData> {
        override fun createFromParcel(parcel: Parcel): CompletedReturnSaleData {
            return CompletedReturnSaleData(parcel)
        }

        override fun newArray(size: Int): Array<CompletedReturnSaleData?> {
            return arrayOfNulls(size)
        }
    }
}
