/*
 * Lists client form states in declared order, NONE first and COMPLETED last.
 */
package com.galrelor.ixreza.domain

enum class ClientFormState {
    NONE,
    PENDING,
    VIEWED,
    COMPLETED
}
