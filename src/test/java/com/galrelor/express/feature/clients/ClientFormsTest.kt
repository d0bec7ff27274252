package com.galrelor.express.feature.clients

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import backend.BackendServer
import com.galrelor.express.AppStart
import backend.Store
import backend.Tokens
import com.galrelor.ixreza.api.ClientFormRepositoryFactory
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.domain.usecase.GetIxreZa
import com.galrelor.ixreza.ui.ClientFormFlags
import com.galrelor.ixreza.ui.IxreZaListFragment
import com.galrelor.ixreza.ui.IxreZaListViewModel
import com.galrelor.ixreza.ui.compose.createArguments
import com.galrelor.ixreza.ui.state.ClientFormUiState
import environment.AppEnvironment
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 7, client forms: the client's forms on the forms screen (the fragment IxreZaActivity hosts),
 * then resend and delete through its view model, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClientFormsTest {
    private lateinit var backend: BackendServer
    private val client = "100000101"
    private val site = "24601"

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
        val token = Tokens.access("test", site, "100000001", listOf("openid"))
        AppEnvironment.register(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun viewModel() = IxreZaListViewModel(savedStateHandle = SavedStateHandle.createHandle(null,
        createArguments(client, FormSourceType.CLIENT, site, "client-profile", ClientFormFlags(true, true, true, true))))

    private fun awaitState(vm: IxreZaListViewModel, test: (ClientFormUiState?) -> Boolean): ClientFormUiState? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test(vm.uiState.value)) return vm.uiState.value
            Thread.sleep(20)
        }
        return vm.uiState.value
    }

    /** Hosts the forms list as IxreZaActivity does (its arguments from createArguments). */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = com.galrelor.express.R.id.fragment_container_view })
            supportFragmentManager.beginTransaction().replace(com.galrelor.express.R.id.fragment_container_view,
                IxreZaListFragment().apply { arguments = intent.extras }).commitNow()
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    @Test
    fun showsTheClientsFormsOnTheScreen() {
        val intent = android.content.Intent().putExtras(
            createArguments(client, FormSourceType.CLIENT, site, "client-profile", ClientFormFlags(true, true, true, true)))
        val host = Robolectric.buildActivity(Host::class.java, intent).setup().get()
        var shown = emptyList<String>()
        val screen = host.window.decorView
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // Lay the window out again, as a device's next frame would, so the list measures its rows
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            screen.layout(0, 0, 480, 800)
            shown = findRoot(screen)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
            if ("Liability waiver" in shown) break
            Thread.sleep(10)
        }
        assertTrue(shown.toString(), "Health questionnaire" in shown && "Liability waiver" in shown)
    }

    @Test
    fun listsResendsAndDeletesAClientsForms() {
        val page = runBlocking {
            GetIxreZa(ClientFormRepositoryFactory.createRepository(AppEnvironment.okHttpClient()))(site, client, FormSourceType.CLIENT)
                .load(PagingSource.LoadParams.Refresh(null, 20, false))
        } as PagingSource.LoadResult.Page
        // Newest submission first
        assertEquals(listOf("f-2", "f-1"), page.data.map { it.id })
        assertEquals("Health questionnaire", page.data[0].name)

        val vm = viewModel()
        vm.resendForm("f-2")
        assertEquals(ClientFormUiState.ResendComplete, awaitState(vm) { it != ClientFormUiState.Loading })
        assertEquals("1", Store.str(backend.store().find("clientForms", "FormId", "f-2"), "_resent"))

        vm.deleteForm("f-1")
        assertEquals(ClientFormUiState.DeleteComplete, awaitState(vm) { it == ClientFormUiState.DeleteComplete })
        assertNull(backend.store().find("clientForms", "FormId", "f-1"))

        // An unknown form is refused and the screen shows the error
        vm.deleteForm("f-404")
        assertTrue(awaitState(vm) { it is ClientFormUiState.ApiError } is ClientFormUiState.ApiError)
    }
}
