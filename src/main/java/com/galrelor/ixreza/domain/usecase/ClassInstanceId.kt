/*
 * Gives class instance id strings their own type, inlined on the JVM.
 */
package com.galrelor.ixreza.domain.usecase

@JvmInline
value class ClassInstanceId(val value: String)
