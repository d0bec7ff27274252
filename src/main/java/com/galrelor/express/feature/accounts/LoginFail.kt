/*
 * Login state for a failed login, with an optional error message.
 */
package com.galrelor.express.feature.accounts

data class LoginFail(val message: String?) : LoginState()
