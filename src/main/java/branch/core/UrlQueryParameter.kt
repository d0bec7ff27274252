/*
 * Mutable data class for one URL query parameter, with every field nullable or defaulted.
 */
package branch.core

import java.util.Date

data class UrlQueryParameter(

    var name: String? = null,
    var value: String? = null,
    var timestamp: Date? = null,
    var deepLink : Boolean = false,
    var validityWindow:Long = 0
) {
    /**
     * The output labels deepLink as isDeepLink.
     */
    override fun toString(): String {
        return "BranchUrlQueryParameter(name=$name, value=$value, timestamp=$timestamp, isDeepLink=$deepLink, validityWindow=$validityWindow)"
    }
}
