/*
 * Holds a row and column; no bounds or sign checks apply.
 */
package com.galrelor.pickaspot.domain

public data class Coordinate(val row: Int, val column: Int)
