/*
 * Builds a staff full name; null parts become empty, and the final trim drops the leftover space.
 */
package com.galrelor.mbbizsdk.util.extensions.soap

import com.galrelor.mbbizsdk.models.soap.Staff

val Staff.fullName: String
    get() {
        return StringBuilder()
            .append(this.firstName?.trim() ?: "")
            .append(' ')
            .append(this.lastName?.trim() ?: "")
            .toString().trim()
    }
