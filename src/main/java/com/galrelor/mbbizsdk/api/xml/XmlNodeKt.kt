/*
 * Adds XmlNode lookups that throw IOException naming the tag when it is missing, or when a string
 * is blank, unless a fallback block is given, plus a helper that renders strings as XML elements.
 */
package com.galrelor.mbbizsdk.api.xml

import java.io.IOException

internal val xmlParseExceptionBlock: (String) -> Nothing = { tag -> throw IOException("Malformed XML: $tag") }
internal fun XmlNode.getArrayOrElse(tag: String, block: (String) -> List<XmlNode> = xmlParseExceptionBlock): List<XmlNode> =
    getArray(tag) ?: block(tag)
/**
 * get(index) throws if the list has no element at that index.
 */
internal fun List<XmlNode>.getBodyOrElse(index: Int = 0, block: (String) -> XmlNode = xmlParseExceptionBlock): XmlNode =
    get(index).getTagOrElse("soap:Body", block)
internal fun XmlNode.getStringOrElse(tag: String, block: (String) -> String = xmlParseExceptionBlock): String =
    getString(tag)?.takeIf { it.isNotBlank() } ?: block(tag)
internal fun XmlNode.getTagOrElse(tag: String, block: (String) -> XmlNode = xmlParseExceptionBlock): XmlNode =
    getTag(tag) ?: block(tag)

internal fun List<String>.serialize(outerKey: String, innerKey: String): String {
    val serializedXml = joinToString(separator = System.lineSeparator()) { "<$innerKey>$it</$innerKey>" }

    // An empty list gives an empty string, so no empty outer element is sent; for example, [a, b]
    // with keys Ids and Id gives an Ids element containing <Id>a</Id> and <Id>b</Id>.
    return if (isNotEmpty()) {
        """
            <$outerKey>
                $serializedXml
            </$outerKey>
        """.trimIndent()
    } else ""
}
