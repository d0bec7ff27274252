package com.galrelor.ixreza.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * The staff member's client form permissions: open, delete, export (share or open a form's link)
 * and view/resend.
 */
class ClientFormFlags(
    val canOpen: Boolean,
    val canDelete: Boolean,
    val canExport: Boolean,
    val canView: Boolean
) : Parcelable {
    /** A completed form's menu offers the access log, reset, view or delete. */
    val hasCompletedFormOptions: Boolean get() = canView || canDelete

    /** An incomplete form's menu offers resend, share or open. */
    val hasIncompleteFormOptions: Boolean get() = canView || canExport

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is written as 1 or 0, and createFromParcel must read them back in this exact
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.canOpen) 1 else 0)
        out.writeInt(if (this.canDelete) 1 else 0)
        out.writeInt(if (this.canExport) 1 else 0)
        out.writeInt(if (this.canView) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientFormFlags> = object : Parcelable.Creator<ClientFormFlags> {
            override fun createFromParcel(parcel: Parcel): ClientFormFlags {
                // Any nonzero int reads as true, and the argument order must match writeToParcel.
                return ClientFormFlags(
                    parcel.readInt() != 0, // canOpen
                    parcel.readInt() != 0, // canDelete
                    parcel.readInt() != 0, // canExport
                    parcel.readInt() != 0  // canView
                )
            }

            override fun newArray(size: Int): Array<ClientFormFlags?> {
                return arrayOfNulls(size)
            }
        }
    }
}
