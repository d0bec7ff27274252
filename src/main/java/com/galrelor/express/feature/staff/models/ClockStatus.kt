/*
 * Two-value clock state, stored in TimeClock's status field.
 */
package com.galrelor.express.feature.staff.models

enum class ClockStatus {
    CLOCKED_IN, CLOCKED_OUT
}
