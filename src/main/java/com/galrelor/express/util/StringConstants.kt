/*
 * Declares two compile-time string constants that hold SDK application tokens.
 */
package com.galrelor.express.util

const val PENDO_TOKEN = "YOUR_PENDO_TOKEN"
const val NEW_RELIC_APPLICATION_TOKEN = "YOUR_NEW_RELIC_APPLICATION_TOKEN"
