/*
 * Either Success holding data or Error holding a Throwable and optional data.
 */
package com.galrelor.express.arch.components

sealed class Resource<out T> {
    class Success<T>(val data: T): Resource<T>()
    class Error<T>(val error: Throwable, val data: T? = null): Resource<T>()
}
