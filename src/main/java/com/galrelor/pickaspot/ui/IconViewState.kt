/*
 * Pairs an icon id with its url as plain view data.
 */
package com.galrelor.pickaspot.ui

class IconViewState(
    val id: String,
    val url: String
)
