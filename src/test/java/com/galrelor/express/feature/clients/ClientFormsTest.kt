/*
 * Checks that a form deletion the server refuses puts IxreZaListViewModel into
 * ClientFormUiState.ApiError. setUp registers an OkHttp client with AppEnvironment, and that
 * client adds a bearer token to each request. The test builds the view model from a
 * SavedStateHandle that holds the arguments made by createArguments. It then calls deleteForm and
 * polls uiState while running the Robolectric main looper.
 */
package com.galrelor.express.feature.clients

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import backend.Tokens
import com.galrelor.express.AppStart
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.ui.ClientFormFlags
import com.galrelor.ixreza.ui.IxreZaListViewModel
import com.galrelor.ixreza.ui.compose.createArguments
import com.galrelor.ixreza.ui.state.ClientFormUiState
import environment.AppEnvironment
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The client forms' error path, which the run from the start (ClientsJobsTest) does not take: a delete the
 * server refuses (the form is already gone) leaves the forms screen in its error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClientFormsTest {
    @get:Rule
    val backend = AppStart.Backend()
    private val client = "100000101"
    private val site = "24601"

    @Before
    fun setUp() {
        val token = Tokens.access("test", site, "100000001", listOf("openid"))
        // This runs in @Before, so the client is registered before the test body builds the view
        // model.
        AppEnvironment.register(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
    }

    @Test
    fun aRefusedDeleteShowsTheError() {
        val vm = IxreZaListViewModel(savedStateHandle = SavedStateHandle.createHandle(null,
            createArguments(client, FormSourceType.CLIENT, site, "client-profile", ClientFormFlags(true, true, true, true))))
        vm.deleteForm("f-404")
        var state: ClientFormUiState? = null
        // Each of up to 200 passes runs pending main-looper tasks, reads uiState, and sleeps 20
        // ms, about 4 s in all. Because repeat is inline, the return leaves the test as soon as
        // ApiError shows.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = vm.uiState.value
            if (state is ClientFormUiState.ApiError) return
            Thread.sleep(20)
        }
        // Reached only when no pass saw ApiError. The message shows the last state read, or null.
        assertTrue("$state", state is ClientFormUiState.ApiError)
    }
}
