@file:JvmName("ClassConfigurationKt")

package com.galrelor.pickaspot.ui.param

import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocationId
import com.galrelor.pickaspot.domain.ClassSiteId

/**
 * Unwraps each typed id to its string value. The location is split into separate location and site
 * id fields.
 */
fun ClassConfiguration.toAndroid(): ClassConfigurationAndroid {
    return ClassConfigurationAndroid(
        classInstanceId = classInstanceId.value,
        classLocationId = classLocation.locationId.value,
        classSiteId = classLocation.siteId.value,
        canWaitlist = canWaitlist,
        readOnly = readOnly
    )
}

/**
 * Wraps each raw id back in its typed class and joins the location and site ids into one
 * ClassLocation. Both flags are copied unchanged.
 */
fun ClassConfigurationAndroid.toDomain(): ClassConfiguration {
    return ClassConfiguration(
        classInstanceId = ClassInstanceId(this.classInstanceId),
        classLocation = ClassLocation(
            ClassLocationId(classLocationId),
            ClassSiteId(classSiteId)
        ),
        canWaitlist = canWaitlist,
        readOnly = readOnly
    )
}
