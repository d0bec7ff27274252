/*
 * A single shared callback that accepts a boolean and does nothing with it.
 */
package com.galrelor.express.ui.fragments

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
