package com.galrelor.ixreza.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * thirdFlag is private but still written to and read from the parcel, so it survives a round trip.
 */
class ClientFormFlags(
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    private val thirdFlag: Boolean,
    val fourthFlag: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is written as 1 or 0, and createFromParcel must read them back in this exact
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.firstFlag) 1 else 0)
        out.writeInt(if (this.secondFlag) 1 else 0)
        out.writeInt(if (this.thirdFlag) 1 else 0)
        out.writeInt(if (this.fourthFlag) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientFormFlags> = object : Parcelable.Creator<ClientFormFlags> {
            override fun createFromParcel(parcel: Parcel): ClientFormFlags {
                // Any nonzero int reads as true, and the argument order must match writeToParcel.
                return ClientFormFlags(
                    parcel.readInt() != 0, // firstFlag
                    parcel.readInt() != 0, // secondFlag
                    parcel.readInt() != 0, // thirdFlag
                    parcel.readInt() != 0  // fourthFlag
                )
            }

            override fun newArray(size: Int): Array<ClientFormFlags?> {
                return arrayOfNulls(size)
            }
        }
    }
}
