/*
 * Models a login flow as a closed set of states: idle, awaiting an authorization code, then
 * awaiting a token, and finally success, cancellation or an error that wraps its cause.
 */
package com.galrelor.express.feature.login.domain

sealed class AuthState {
    object Idle : AuthState() {
        override fun toString() = "AuthState.Idle"
    }
    object AwaitingAuthCode : AuthState() {
        override fun toString() = "AuthState.AwaitingAuthCode"
    }
    object AwaitingAuthToken : AuthState() {
        override fun toString() = "AuthState.AwaitingAuthToken"
    }
    object Success : AuthState() {
        override fun toString() = "AuthState.Success"
    }
    object Cancelled : AuthState() {
        override fun toString() = "AuthState.Cancelled"
    }
    data class Error(val error: Throwable) : AuthState()

    /**
     * Success, Cancelled and any Error are terminal. Because this is a member extension, it can
     * only be called where an AuthState is in scope as a receiver.
     */
    val AuthState.completed
        get() = this == AuthState.Success || this == AuthState.Cancelled || this is AuthState.Error
}
