/*
 * Singleton LoginState value for a login that has begun.
 */
package com.galrelor.express.feature.accounts

object LoginStarted : LoginState()
