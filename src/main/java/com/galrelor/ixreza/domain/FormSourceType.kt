/*
 * Names three source kinds, APPOINTMENT, CLASS and CLIENT, in that ordinal order.
 */
package com.galrelor.ixreza.domain

enum class FormSourceType {
    APPOINTMENT,
    CLASS,
    CLIENT
}
