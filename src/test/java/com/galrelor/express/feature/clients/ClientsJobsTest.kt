package com.galrelor.express.feature.clients

import android.os.Looper
import backend.BackendServer
import backend.Tokens
import com.galrelor.express.ui.misc.LoginEngine
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.models.soap.Site
import com.galrelor.mbbizsdk.models.soap.Staff
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClientsJobsTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        val configured = "http://127.0.0.1:${BackendServer.DEFAULT_PORT}/"
        for (field in RequestURLs::class.java.fields) {
            val value = field.get(null)
            if (Modifier.isStatic(field.modifiers) && value is String && value.startsWith(configured)) {
                field.set(null, backend.baseUrl() + "/" + value.removePrefix(configured))
            }
        }
        System.setProperty("express.endpoints.baseUrl", backend.baseUrl() + "/")
        signIn("100000001")
    }

    @After
    fun tearDown() {
        System.clearProperty("express.endpoints.baseUrl")
        backend.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("Timed out")
    }

    private fun signIn(staffId: String) {
        val config = SDKMBOConfigProvider.getInstance()
        config.site = Site().apply { id = "24601" }
        config.location = Location("1")
        config.staff = Staff(staffId)
        config.loginStaffId = staffId
        config.accessToken = Tokens.access("test", "24601", staffId, listOf("openid"))
        config.refreshToken = Tokens.refresh("test", "24601", staffId, listOf("openid"))
        config.tokenTimeoutTime = System.currentTimeMillis() + 3_600_000
        var outcome: String? = null
        LoginEngine.getInstance().startAuth(true, true, object : LoginEngine.LoginFlowListener {
            override fun authStarted() {}
            override fun authCompleted() {}
            override fun loginFailed(message: String) { outcome = "failed: $message" }
            override fun loginSuccess() { outcome = "ok" }
            override fun genericNetworkFailure(noPins: Boolean) { outcome = "network" }
        })
        waitFor { outcome != null }
        println("SIGNIN " + outcome + " perms=" + config.staffPermissions + " settings=" + config.site?.siteSettings)
    }

    @Test
    fun signsIn() {
        assertTrue(SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewClientProfile)
    }
}
