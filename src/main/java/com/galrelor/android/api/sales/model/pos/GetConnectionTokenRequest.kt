/*
 * Connection token request for a location, whose ReaderType falls back to the BBPOS constant when
 * not given.
 */
package com.galrelor.android.api.sales.model.pos

class GetConnectionTokenRequest(val LocationId: Int, val ReaderType: String = BBPOS) {
    companion object {
        const val BBPOS = "BBPOSChipper2x"
    }
}
