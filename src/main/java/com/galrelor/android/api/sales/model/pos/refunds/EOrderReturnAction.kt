/*
 * Lists the return actions an order can take, each read by Gson from its annotated string.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import com.google.gson.annotations.SerializedName

enum class EOrderReturnAction {
    @SerializedName("Returnable")
    RETURNABLE,
    @SerializedName("Voidable")
    VOIDABLE
}
