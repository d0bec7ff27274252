/*
 * Translates an HTTP API error into a domain exception chosen by the error's type string.
 */
package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.api.model.ApiException
import com.galrelor.pickaspot.domain.exception.ClassNotFoundException
import com.galrelor.pickaspot.domain.exception.ReservationAlreadyConfirmedException
import com.galrelor.pickaspot.domain.exception.ReservationExpiredException
import com.galrelor.pickaspot.domain.exception.ReservationNotFoundException
import com.galrelor.pickaspot.domain.exception.SpotAlreadyReservedException
import com.galrelor.pickaspot.domain.exception.SpotNotFoundException

/**
 * Each known type string maps to a shared domain exception object. Any other type, including a new
 * or misspelled one, returns this HttpException itself, so callers still get a throwable carrying
 * the original details.
 */
internal fun ApiException.HttpException.toDomain(): Exception =
    when (details.type) {
        "ReservationNotFound" -> ReservationNotFoundException
        "ClassNotFound" -> ClassNotFoundException
        "SpotNumberNotFoundInRoomLayout" -> SpotNotFoundException
        "ReservationHasAlreadyBeenConfirmed" -> ReservationAlreadyConfirmedException
        "SpotNumberIsAlreadyReserved" -> SpotAlreadyReservedException
        "ReservationHasExpired" -> ReservationExpiredException
        else -> this
    }
