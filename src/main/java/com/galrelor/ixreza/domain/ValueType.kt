/*
 * Lists value kinds NONE, TEXT and BOOLEAN, with NONE at ordinal zero.
 */
package com.galrelor.ixreza.domain

enum class ValueType {
    NONE,
    TEXT,
    BOOLEAN
}
