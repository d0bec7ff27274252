/*
 * Domain-typed parameters for one class instance: location, waitlist permission and read-only
 * flag.
 */
package com.galrelor.pickaspot.ui.param

import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClassInstanceId

data class ClassConfiguration(
    val classInstanceId: ClassInstanceId,
    val classLocation: ClassLocation,
    val canWaitlist: Boolean,
    val readOnly: Boolean
)
