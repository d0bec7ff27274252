/*
 * Stateless singleton LoginState: one shared instance serves every use.
 */
package com.galrelor.express.feature.accounts

object LoginIdle : LoginState()
