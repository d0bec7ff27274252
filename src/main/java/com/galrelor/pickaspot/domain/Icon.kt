/*
 * Holds an icon's id, asset location and category.
 */
package com.galrelor.pickaspot.domain

class Icon(
    val id: String,
    val assetUrl: String,
    val category: IconCategory
)
