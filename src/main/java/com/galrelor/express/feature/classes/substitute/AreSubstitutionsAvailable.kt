/*
 * Decides whether substitution actions apply to a class. The site must enable automated
 * substitution management. The current staff member must either hold the substitute permission or
 * be the class instructor. The class must start strictly after now.
 */
package com.galrelor.express.feature.classes.substitute

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import java.util.Calendar

class AreSubstitutionsAvailable(
    private val config: IMBOConfig = SDKMBOConfigProvider.getInstance()
) {
    private fun allowedToSubForInstructor(instructorId: String): Boolean {
        return config.staffPermissions.allowedToSubstituteTeachersForClassAndEvent ||
                config.staff.id == instructorId
    }

    operator fun invoke(classStartDateTime: Calendar, instructorId: String): Boolean {
        val now = Calendar.getInstance()
        return (config.site.siteSettings.enableAutomatedSubstitutionManagement &&
                allowedToSubForInstructor(instructorId) &&
                classStartDateTime > now)
    }
}
