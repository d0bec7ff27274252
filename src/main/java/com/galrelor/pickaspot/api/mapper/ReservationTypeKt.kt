/*
 * Converts reservation types one-to-one between the API model and the domain, in both directions.
 */
package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.domain.ReservationType

/**
 * Both whens are exhaustive expressions, so adding a constant to either enum fails compilation
 * until the matching branch is added here.
 */
internal fun com.galrelor.pickaspot.api.model.ReservationType.toDomain(): ReservationType =
    when (this) {
        com.galrelor.pickaspot.api.model.ReservationType.MEMBER -> ReservationType.MEMBER
        com.galrelor.pickaspot.api.model.ReservationType.GUEST -> ReservationType.GUEST
        com.galrelor.pickaspot.api.model.ReservationType.FAMILY_MEMBER -> ReservationType.FAMILY_MEMBER
        com.galrelor.pickaspot.api.model.ReservationType.INSTRUCTOR -> ReservationType.INSTRUCTOR
    }

internal fun ReservationType.toDto(): com.galrelor.pickaspot.api.model.ReservationType =
    when (this) {
        ReservationType.MEMBER -> com.galrelor.pickaspot.api.model.ReservationType.MEMBER
        ReservationType.GUEST -> com.galrelor.pickaspot.api.model.ReservationType.GUEST
        ReservationType.FAMILY_MEMBER -> com.galrelor.pickaspot.api.model.ReservationType.FAMILY_MEMBER
        ReservationType.INSTRUCTOR -> com.galrelor.pickaspot.api.model.ReservationType.INSTRUCTOR
    }
