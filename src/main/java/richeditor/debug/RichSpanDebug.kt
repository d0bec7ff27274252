/*
 * Writes a RichSpan tree as text, one line per span, recursing into each element of a().
 */
package richeditor.debug

import com.mohamedrejeb.richeditor.model.RichSpan

object RichSpanDebug {
    @JvmStatic
    fun appendSpanTree(stringBuilder: StringBuilder, index: Int, richSpan: RichSpan, startText: String) {
        stringBuilder.append("${startText}Text $index `$richSpan`: ${richSpan.a().size} children")
        stringBuilder.append('\n')
        // Each nested level adds one '-' to the prefix, and indices restart at 0.
        richSpan.a().forEachIndexed { index, child ->
            appendSpanTree(stringBuilder, index, child, "$startText-")
        }
    }
}
