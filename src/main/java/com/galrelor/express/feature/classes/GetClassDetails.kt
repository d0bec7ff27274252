/*
 * Loads one class by running two repository requests side by side, one for the detail Class and
 * one for the ClassInstance. The listener pairs turn each callback request into a suspending call.
 * The timezone and live-stream fields of the instance are then copied onto the detail object.
 * Everything runs on the given context, which is IO by default.
 */
package com.galrelor.express.feature.classes

import com.galrelor.mbbizsdk.models.rest.ClassInstance
import com.galrelor.mbbizsdk.models.rest.ContentFormat
import com.galrelor.mbbizsdk.models.soap.Class
import com.galrelor.mbbizsdk.repositories.ClassRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

class GetClassDetails(
        internal val repository: ClassRepository,
        private val context: CoroutineContext = Dispatchers.IO) {

    /**
     * Changes soapClass in place and returns that same object. A null ContentFormats gives
     * isLorrenorLiveStream false instead of throwing.
     */
    private fun merge(soapClass: Class, classInstance: ClassInstance): Class {
        soapClass.setTimezoneId(classInstance.TimeZoneId)
        soapClass.isLorrenorLiveStream = classInstance.ContentFormats?.contains(ContentFormat.LORRENOR) ?: false
        soapClass.liveStreamLink = classInstance.LiveStreamLink
        return soapClass
    }

    suspend operator fun invoke(classId: String,
                                startDateTime: Calendar,
                                endDateTime: Calendar,
                                existingClass: Class?
    ): Class = withContext(context) {
        // Both async blocks start before either await, so the two requests overlap. If either one
        // fails, await rethrows its exception and withContext fails with it.
        val classInstanceJob = async {
            suspendCoroutine<ClassInstance> {
                repository.getClassInstance(classId,
                        ClassInstanceListener(it),
                        ClassInstanceErrorListener(it)
                )
            }
        }
        val classJob = async {
            suspendCoroutine<Class> {
                repository.getClassDetail(
                        classId,
                        startDateTime,
                        endDateTime,
                        existingClass,
                        ClassDetailListener(it),
                        ClassDetailErrorListener(it)
                )
            }
        }

        merge(classJob.await(), classInstanceJob.await())
    }
}
