/*
 * Singleton LoginState value for a login that has completed.
 */
package com.galrelor.express.feature.accounts

object LoginSuccess : LoginState()
