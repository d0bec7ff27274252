/*
 * Wraps a value so it is handed out at most once: getContentIfNotHandled returns it and flags it
 * handled, after which it and peekContent return null.
 */
package com.galrelor.express.arch.components

/**
 * Preventing duplication of actions, notifications, errors or anything similar
 */
class Event <T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return when {
            hasBeenHandled -> null
            else -> {
                hasBeenHandled = true
                content
            }
        }
    }

    fun markAsHandled() {
        hasBeenHandled = true
    }

    fun peekContent(): T? {
        return when {
            hasBeenHandled -> null
            else -> content
        }
    }
}
