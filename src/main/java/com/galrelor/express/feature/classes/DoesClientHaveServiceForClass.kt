/*
 * Decides whether matchClientService reports a match for a class's program over the class's
 * start-to-end window. Before calling the service, it throws IllegalArgumentException if the class
 * lacks an id, start time, end time or program id.
 */
package com.galrelor.express.feature.classes

class DoesClientHaveServiceForClass(
    private val matchClientService: MatchClientService
) {
    suspend operator fun invoke(param: DoesClientHaveServiceForClassParam): Boolean {
        if (param.clazz.getId().isNullOrBlank()) throw IllegalArgumentException("No Class id specified.")
        if (param.clazz.startDateTime == null) throw IllegalArgumentException("No Class startTime specified.")
        if (param.clazz.endDateTime == null) throw IllegalArgumentException("No Class endTime specified.")
        if (param.clazz.program?.id == null) throw IllegalArgumentException("No Class programId specified.")

        // The program id string is both the only key sent in the request set and the key read back
        // from the result.
        val programId = param.clazz.program.id.toString()
        val result = matchClientService.invoke(
            MatchClientServiceParam(
                param.rssId,
                setOf(programId),
                param.clazz.startDateTime,
                param.clazz.endDateTime,
                true
            )
        )

        // A missing or null entry for that key gives false.
        return result[programId] != null
    }
}
