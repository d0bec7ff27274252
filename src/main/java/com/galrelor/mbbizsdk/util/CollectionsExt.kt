/*
 * Sums BigDecimal values selected from each element; an empty iterable gives BigDecimal.ZERO.
 */
package com.galrelor.mbbizsdk.util

import java.math.BigDecimal

inline fun <T> Iterable<T>.sumByBigDecimal(selector: (T) -> BigDecimal): BigDecimal {
    var sum: BigDecimal = BigDecimal.ZERO
    for (element in this) {
        sum = sum.add(selector(element))
    }
    return sum
}
