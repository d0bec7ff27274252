/*
 * Checks that a second substitute request made with the same three arguments fails with
 * RequestAlreadyExistsException. The first create must succeed. setUp builds an OkHttp client that
 * carries a bearer token, and the repository is built from that client.
 */
package com.galrelor.express.feature.classes

import com.galrelor.express.AppStart
import backend.Tokens
import com.galrelor.substitutionmanagement.api.SubstituteRequestRepositoryFactory
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyExistsException
import com.galrelor.substitutionmanagement.domain.usecase.CreateSubstituteRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test

/**
 * Substitute teacher: a second request for the same class and instructor is refused (the
 * request and its withdrawal run from class details in ScheduleTest).
 */
class SubstituteRequestTest {
    @get:Rule
    val backend = AppStart.Backend()
    private lateinit var okHttp: OkHttpClient

    @Before
    fun setUp() {
        val token = Tokens.access("test", "24601", "100000001", listOf("openid"))
        // The interceptor rebuilds each outgoing request with the Authorization header, so every
        // call through this client sends the token.
        okHttp = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
    }

    @Test
    fun refusesASecondRequestForTheSameClass() = runBlocking {
        val repository = SubstituteRequestRepositoryFactory.createRepository(okHttp)
        CreateSubstituteRequest(repository).create("24601", "5003", "100000001")
        // runCatching holds the second failure as a Result instead of ending the test. If that
        // call succeeds, exceptionOrNull is null and assertSame fails.
        val refused = runCatching { CreateSubstituteRequest(repository).create("24601", "5003", "100000001") }
        assertSame(RequestAlreadyExistsException, refused.exceptionOrNull())
    }
}
