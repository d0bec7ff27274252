/*
 * Groups four mutable text fields: repeat, days, times and last date.
 */
package com.galrelor.express.feature.appointments.compose

data class Summary(
    var repeat: String = "",
    var days: String = "",
    var times: String = "",
    var lastDate: String = "",
)
