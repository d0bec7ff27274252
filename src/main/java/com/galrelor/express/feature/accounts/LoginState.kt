/*
 * Sealed base for login progress values such as LoginStarted and LoginSuccess.
 */
package com.galrelor.express.feature.accounts

sealed class LoginState
