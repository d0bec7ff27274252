/*
 * Puts a client id string in its own type, kept unboxed where possible.
 */
package com.galrelor.ixreza.domain

import kotlin.jvm.JvmInline

@JvmInline
value class ClientId(val value: String)
