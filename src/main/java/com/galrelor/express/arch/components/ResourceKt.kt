/*
 * Merges two Resources: the result is a Success pair only when both succeed, otherwise an Error
 * with the first failure's throwable, dropping any data.
 */
@file:JvmName("ResourceKt")

package com.galrelor.express.arch.components

fun <T, R> Pair<Resource<T>, Resource<R>>.fold(): Resource<Pair<T, R>> {
    val first = first
    val second = second

    return when {
        first is Resource.Success && second is Resource.Success -> {
            val data = first.data to second.data
            Resource.Success(data)
        }
        first is Resource.Error -> {
            Resource.Error(first.error)
        }
        else -> {
            // Here first is Success, so second must be Error.
            Resource.Error((second as Resource.Error).error)
        }
    }
}
