/*
 * Describes a user account that can be stored with Java serialization, with nullable client ids
 * and names and a required primary or subaccount type.
 */
package com.galrelor.mbbizsdk.models.rest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LorrenorAccount(
    val userId: String,
    val subscriberClientId: Long?,
    val subscriberClientExternalId: Long?,
    val accountType: AccountType,
    val firstName: String?,
    val lastName: String?,
    val email: String?
) : Serializable {

    enum class AccountType {
        /**
         * Gson reads and writes this constant as "primary".
         */
        @SerializedName("primary")
        PRIMARY,

        @SerializedName("subaccount")
        SUB_ACCOUNT
    }

    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
