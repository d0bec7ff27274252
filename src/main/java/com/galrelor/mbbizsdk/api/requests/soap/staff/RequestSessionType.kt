/*
 * Enumerates the session kinds a request can ask for: appointments, classes, or all.
 */
package com.galrelor.mbbizsdk.api.requests.soap.staff

enum class RequestSessionType {
    APPOINTMENT,
    CLASS,
    ALL
}
