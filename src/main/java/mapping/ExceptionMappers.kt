/*
 * Translates an HTTP API error into a domain exception chosen by the error code in its details, so
 * callers can react to specific reservation and spot failures.
 */
package mapping

import com.galrelor.pickaspot.api.model.ApiException
import com.galrelor.pickaspot.domain.exception.ClassNotFoundException
import com.galrelor.pickaspot.domain.exception.ReservationAlreadyConfirmedException
import com.galrelor.pickaspot.domain.exception.ReservationExpiredException
import com.galrelor.pickaspot.domain.exception.ReservationNotFoundException
import com.galrelor.pickaspot.domain.exception.SpotAlreadyReservedException
import com.galrelor.pickaspot.domain.exception.SpotNotFoundException

fun ApiException.HttpException.toException(): Exception {
    // The domain exceptions are referenced as objects without construction, and any unrecognized
    // code returns the original HTTP exception unchanged.
    return when (this.details.errorCode) {
        "ReservationNotFound" -> ReservationNotFoundException
        "ClassNotFound" -> ClassNotFoundException
        "SpotNumberNotFoundInRoomLayout" -> SpotNotFoundException
        "ReservationHasAlreadyBeenConfirmed" -> ReservationAlreadyConfirmedException
        "SpotNumberIsAlreadyReserved" -> SpotAlreadyReservedException
        "ReservationHasExpired" -> ReservationExpiredException
        else -> this
    }
}
