/*
 * Lists the three token kinds: AUTHV1, AUTHV2 and UNKNOWN.
 */
package com.galrelor.express.feature.login.domain.usecase

enum class TokenType {
    AUTHV1, AUTHV2, UNKNOWN
}
