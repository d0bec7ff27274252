package com.galrelor.mbbizsdk.util

/**
 * Turns the five XML entities back into their characters (the reverse of escaping for a SOAP
 * body); &amp; goes last, so "&amp;lt;" gives "&lt;".
 */
fun unescapeXMLChars(text: String): String = text
    .replace("&lt;", "<")
    .replace("&gt;", ">")
    .replace("&quot;", "\"")
    .replace("&apos;", "'")
    .replace("&amp;", "&")
