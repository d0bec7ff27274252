/*
 * Wraps a spot's string identifier in a type-safe value class.
 */
package com.galrelor.pickaspot.domain

@JvmInline value class SpotId(val value: String)
