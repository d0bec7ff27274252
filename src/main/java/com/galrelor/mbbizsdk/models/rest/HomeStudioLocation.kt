/*
 * Holds a studio location's optional name, city and state.
 */
package com.galrelor.mbbizsdk.models.rest

class HomeStudioLocation(
    val Name: String?,
    val City: String?,
    val State: String?,
)
