package com.galrelor.express.feature.schedule

import backend.BackendServer
import com.galrelor.express.AppStart
import backend.Tokens
import com.galrelor.pickaspot.api.createRepository
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClassLocationId
import com.galrelor.pickaspot.domain.ClassSiteId
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.Spot
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.VisitId
import com.galrelor.pickaspot.domain.exception.SpotAlreadyReservedException
import com.galrelor.pickaspot.domain.usecase.ReserveOrUpdateAndConfirmSpot
import com.galrelor.pickaspot.domain.usecase.SpotLookup
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test

/** Job 4, Pick-a-Spot: choose a client's spot in a class, confirm it for the visit, move it; a taken spot is refused. */
class PickASpotTest {
    private lateinit var backend: BackendServer
    private lateinit var okHttp: OkHttpClient

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
        val token = Tokens.access("test", "24601", "100000001", listOf("openid"))
        okHttp = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun reservesConfirmsAndMovesASpot() = runBlocking {
        val repository = createRepository(okHttp)
        val location = ClassLocation(ClassLocationId("1"), ClassSiteId("24601"))
        val classId = ClassInstanceId("5003")
        val reserve = ReserveOrUpdateAndConfirmSpot(repository)

        val reserved = reserve(classId, location, ClientId("1001"), SpotId("3"), VisitId("8100"))
        assertEquals(SpotReservation.Status.CONFIRMED, reserved.status)
        assertEquals(VisitId("8100"), reserved.visitId)
        val spot3 = SpotLookup(repository).findSpot(classId, location)!!.spots!!.first { it.number == 3 }
        assertEquals(reserved.id, (spot3.availability as Spot.Availability.Unavailable.Reserved).reservation.id)

        // Another client cannot take spot 3; the first client moves to spot 5 on the same reservation
        val taken = runCatching { reserve(classId, location, ClientId("1002"), SpotId("3"), VisitId("8101")) }
        assertSame(SpotAlreadyReservedException, taken.exceptionOrNull())
        val moved = reserve(classId, location, ClientId("1001"), SpotId("5"), VisitId("8100"))
        assertEquals(reserved.id, moved.id)
        assertEquals(SpotId("5"), moved.spotId)
    }
}
