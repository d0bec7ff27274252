/*
 * Sealed Log root; subclasses must sit in this package and module.
 */
package com.galrelor.lumber.breadcrumb

import com.galrelor.lumber.Log

sealed class Breadcrumb : Log {
}
