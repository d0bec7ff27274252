/*
 * Models a location record whose equality, hashing and natural ordering all rest on its string id,
 * with JSON-style key constants and a display comparator kept in the companion. The natural order
 * parses ids as integers, while the comparator puts the online store after every other location
 * and sorts the rest by name with a collator.
 */
package com.galrelor.mbbizsdk.models.soap

import java.text.Collator
import java.util.Locale

class Location(
        val id: String,
        var masterLocationId: String?,
        val name: String?,
        val hasClasses: Boolean?,
        val phone: String?,
        val address: String?,
        val address2: String?,
        val stateProvCode: String?,
        val city: String?,
        val postalCode: String?,
        val tax1: Double?,
        val tax2: Double?,
        val tax3: Double?,
        val tax4: Double?,
        val tax5: Double?,
        val latitude: Double?,
        val longitude: Double?,
        val imageUrl: String?,
        val description:String?) : DataModel(), Comparable<Location> {

    /**
     * Every field except the id is left null.
     */
    @Deprecated("Please use the full constructor")
    constructor(id: String) : this(id,null,null,null,null,null,null,null,
            null,null,null,null,null,null,null,
            null,null,null,null)

    companion object {
        private const val serialVersionUID = 1L
        const val ID = "id"
        const val MASTER_LOCATION_ID = "master_location_id"
        const val NAME = "name"
        const val HAS_CLASSES = "has_classes"
        const val PHONE = "phone"
        const val ADDRESS = "address"
        const val ADDRESS_2 = "address_2"
        const val STATE_PROV_CODE = "state_prov_code"
        const val CITY = "city"
        const val POSTAL_CODE = "postal_code"
        const val TAX_1 = "tax_1"
        const val TAX_2 = "tax_2"
        const val TAX_3 = "tax_3"
        const val TAX_4 = "tax_4"
        const val TAX_5 = "tax_5"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val IMAGE_URL = "image_url"
        const val DESCRIPTION = "description"
        const val ONLINE_STORE_ID = 98

        @JvmStatic
        val locationComparator: Comparator<Location>?
            get() = Comparator { lhs, rhs ->
                if (lhs.isOnlineStore()) {
                    1
                } else if (rhs.isOnlineStore()) {
                    -1
                } else {
                    // A new collator is built on each comparison, using the default locale in
                    // effect at that moment.
                    val localeCollator = Collator.getInstance(Locale.getDefault())
                    // PRIMARY strength ignores case and accent differences, so names such as
                    // "cafe" and "Café" compare as equal.
                    localeCollator.strength = Collator.PRIMARY
                    localeCollator.compare(lhs.name, rhs.name);
                }
            };
    }

    val hasMasterLocationId: Boolean get() {
        // The mutable field is read once into a local so the null check and the comparison see the
        // same value.
        val localMasterLocationId = this.masterLocationId

        // A master id of "0" counts as absent, the same as null.
        return localMasterLocationId != null && "0" != localMasterLocationId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Location

        // Only the id decides equality, matching hashCode.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun compareTo(other: Location): Int {
        // Ids are parsed with toInt, so a non-numeric id throws NumberFormatException; for ids "7"
        // and "12", 12 < 7 is false, so "7" sorts first.
        return if (other.id == this.id) 0
        else if (other.id.toInt() < this.id.toInt()) 1
        else -1
    }

    fun isOnlineStore(): Boolean {
        return "98" == id
    }

    override fun toString(): String {
        return "Location(id='$id', name='$name')"
    }
}
