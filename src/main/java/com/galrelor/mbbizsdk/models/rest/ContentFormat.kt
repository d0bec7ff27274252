/*
 * Class content formats; Gson maps each annotated JSON string onto its constant.
 */
package com.galrelor.mbbizsdk.models.rest

import com.google.gson.annotations.SerializedName

enum class ContentFormat {
    @SerializedName("InPerson")
    IN_PERSON,

    @SerializedName("Livestream:Lorrenor")
    LORRENOR,

    @SerializedName("Livestream:Other")
    OTHER
}
