package com.galrelor.pickaspot.ui

/**
 * Pairs an icon id with its url.
 */
internal class IconViewState(
    val id: String,
    val url: String
)
