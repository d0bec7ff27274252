/*
 * Lists preset tip levels as fractions, such as 0.15. BigDecimal.valueOf keeps 0.15 exact instead
 * of its binary double expansion.
 */
package com.galrelor.express.ui.fragments

import java.math.BigDecimal

@Suppress("MemberVisibilityCanBePrivate")
enum class TipLevel(
    val logName: String,
    val percentage: BigDecimal,
) {
    NONE("No", 0.0),
    LOW("Small", 0.15),
    MEDIUM("Medium", 0.20),
    HIGH("Large", 0.25),
    ;

    constructor(logName: String, percentage: Double) : this(logName, BigDecimal.valueOf(percentage))
}
