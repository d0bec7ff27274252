package com.galrelor.express.feature.clients

import backend.BackendServer
import com.galrelor.express.AppStart
import backend.Tokens
import com.galrelor.express.feature.progresstracking.data.ProgressTrackingRepository
import com.galrelor.fitmetrix.api.model.param.ClientRankStatusParam
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** Job 6, progress-tracking ranks: a client's ranks by status from the ranks service (backend stand-in). */
class ProgressTrackingRanksTest {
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
    fun readsActiveAndCompletedRanks() = runBlocking {
        val repository = ProgressTrackingRepository(okHttp)
        val active = repository.getClientRanks("24601", "100000101")!!
        assertEquals(listOf("Blue"), active.map { it.rankInfo?.name })
        assertEquals(7, active[0].classCount)
        val completed = repository.getClientRanks("24601", "100000101", ClientRankStatusParam.Completed)!!
        assertEquals(listOf("p-2"), completed.map { it.programId })
        // A failed request (unknown site) is null, not an empty list
        assertNull(repository.getClientRanks("999", "100000101"))
    }
}
