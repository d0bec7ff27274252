/*
 * Resource kinds, which Moshi reads and writes by constant name: Staff or Room.
 */
package com.galrelor.express.feature.appointments.api.models

enum class ResourceType {
    Staff,
    Room
}
