package com.galrelor.express.feature.staff

import backend.BackendServer
import com.galrelor.express.AppStart
import backend.Tokens
import com.galrelor.express.feature.staff.api.StaffManagementRepository
import com.galrelor.express.feature.staff.models.ClockStatus
import com.galrelor.express.feature.staff.usecase.ClockIn
import com.galrelor.express.feature.staff.usecase.ClockOut
import com.galrelor.express.feature.staff.usecase.GetTimeClockInfo
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Job 7, time clock: read the widget information, clock in with a task and notes, clock out. */
class TimeClockTest {
    private lateinit var backend: BackendServer
    private lateinit var okHttp: OkHttpClient

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
        val token = Tokens.access("test", "24601", "100000001", listOf("Lorrenor.Navigation.Headerbar.Live"))
        okHttp = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun clocksInAndOut() = runBlocking {
        val repository = StaffManagementRepository(okHttp)
        val info = GetTimeClockInfo(repository)
        assertEquals(ClockStatus.CLOCKED_OUT, info()!!.status)

        assertTrue(ClockIn(repository, 1, 2, "Opening shift")())
        val clockedIn = info()!!
        assertEquals(ClockStatus.CLOCKED_IN, clockedIn.status)
        assertEquals("Teaching", clockedIn.lastTask?.name)
        assertEquals("Opening shift", clockedIn.lastNotes)
        // Clocking in twice is refused
        assertFalse(ClockIn(repository, 1, 2, null)())

        assertTrue(ClockOut(repository, clockedIn.id!!, null)())
        assertEquals(ClockStatus.CLOCKED_OUT, info()!!.status)
    }
}
