/*
 * Maps reservation types one-to-one between the API and domain enums, in both directions.
 */
package mapping

import com.galrelor.pickaspot.api.model.ReservationType
import com.galrelor.pickaspot.domain.ReservationType as DomainReservationType

fun ReservationType.toDomainReservationType(): DomainReservationType {
    // Both whens list every constant without an else branch, so a new constant in either enum
    // stops compilation until it is mapped here.
    return when (this) {
        ReservationType.MEMBER -> DomainReservationType.MEMBER
        ReservationType.GUEST ->   DomainReservationType.GUEST
        ReservationType.INSTRUCTOR ->  DomainReservationType.INSTRUCTOR
        ReservationType.FAMILY_MEMBER ->  DomainReservationType.FAMILY_MEMBER
    }
}

fun DomainReservationType.toApiReservationType(): ReservationType {
    return when (this) {
        DomainReservationType.MEMBER ->  ReservationType.MEMBER
        DomainReservationType.GUEST -> ReservationType.GUEST
        DomainReservationType.INSTRUCTOR -> ReservationType.INSTRUCTOR
        DomainReservationType.FAMILY_MEMBER ->  ReservationType.FAMILY_MEMBER
    }
}
