package com.galrelor.express.feature.clients

import androidx.paging.PagingSource
import backend.BackendServer
import com.galrelor.express.AppStart
import backend.Tokens
import com.galrelor.express.feature.progressnote.api.ProgressNoteApi
import com.galrelor.express.feature.progressnote.api.ProgressNoteNotFoundException
import com.galrelor.express.feature.progressnote.api.ProgressNotePagingSource
import com.galrelor.express.feature.progressnote.api.ProgressNoteRepository
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteRequest
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteResponse
import com.galrelor.express.feature.progressnote.api.models.SoapNote
import com.galrelor.state.ktx.State
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/**
 * Job 5, progress notes: add a SOAP note to an appointment, read and edit it, and page the client's
 * summaries, against the backend stand-in.
 */
class ProgressNotesTest {
    private lateinit var backend: BackendServer
    private lateinit var repository: ProgressNoteRepository

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
        val token = Tokens.access("test", "24601", "100000002", listOf("openid"))
        val okHttp = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        // As ProgressNoteApi(okHttpClient, baseUrl) builds it (its SDK helpers are not in the build yet)
        val api = Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create()).client(okHttp)
            .baseUrl(backend.baseUrl() + "/").build().create<ProgressNoteApi>()
        repository = ProgressNoteRepository(api)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun addsEditsAndListsNotes() = runBlocking {
        val missing = repository.getProgressNoteById(24601, 1004, 7001)
        assertTrue((missing as State.Error).error is ProgressNoteNotFoundException)

        val soap = SoapNote("Sore knee", "Limited flexion", "Strain", "Rest", null)
        assertTrue(repository.createProgressNote(24601, 1004, ProgressNoteRequest(7001, null, soap, "Draft")) is State.Loaded)
        repository.updateProgressNote(24601, 1004, ProgressNoteRequest(7001, null, soap.copy(plan = "Ice"), "Completed"))
        val note = (repository.getProgressNoteById(24601, 1004, 7001) as State.Loaded).data as ProgressNoteResponse
        assertEquals("Ice", note.soapNote?.plan)
        assertEquals("Completed", note.state)

        val page = ProgressNotePagingSource(repository, 24601, 1004, null)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(7001), page.data.map { it.appointmentId })
        assertEquals(null, page.nextKey)
    }
}
