/*
 * Joins trimmed names, so null first and last " Lee" give "Lee".
 */
package com.galrelor.mbbizsdk.models.rest

val LorrenorAccount.fullName: String
    get() = "${firstName?.trim() ?: ""} ${lastName?.trim() ?: ""}".trim()
