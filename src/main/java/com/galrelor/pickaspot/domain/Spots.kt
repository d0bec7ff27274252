package com.galrelor.pickaspot.domain

/**
 * How many of these spots can still be reserved.
 */
fun List<Spot>.getAvailableCount(): Int = count { it.isAvailable }
