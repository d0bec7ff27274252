/*
 * Login state for a network failure, noting whether the session survived.
 */
package com.galrelor.express.feature.accounts

data class GenericNetworkFailure(val sessionMaintained: Boolean) : LoginState()
