package com.galrelor.express.feature.clients

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListView
import backend.BackendServer
import backend.Tokens
import com.galrelor.express.R
import com.galrelor.express.feature.clients.search.ClientsFragment
import com.galrelor.express.ui.activities.CalendarActivity
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.ui.views.ClientSearchView
import com.galrelor.mbbizsdk.api.MBOManager
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.rest.PartialClient
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.models.soap.Site
import com.galrelor.mbbizsdk.models.soap.SiteSettings
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.mbbizsdk.models.soap.StaffPermissions
import com.android.volley.VolleyError
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 11's jobs 1-3 in the app against the backend stand-in: client search, add a client, open a profile. */
@RunWith(RobolectricTestRunner::class)
class ClientsJobsTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        // res/raw/config points every URL at the stand-in's usual port; this one runs on a free port.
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
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("Timed out")
    }

    /** The session sign-in leaves: business with its settings, location, staff member, tokens, permissions. */
    private fun signIn(staffId: String) {
        val config = SDKMBOConfigProvider.getInstance()
        config.site = Site().apply { id = "24601" }
        config.location = Location("1")
        config.staff = Staff(staffId)
        config.loginStaffId = staffId
        config.accessToken = Tokens.access("test", "24601", staffId, listOf("openid"))
        config.refreshToken = Tokens.refresh("test", "24601", staffId, listOf("openid"))
        config.tokenTimeoutTime = System.currentTimeMillis() + 3_600_000
        SiteSpecificRoomDatabase.with("24601", staffId)
        var settings: SiteSettings? = null
        MBOManager.getInstance().getSiteSettings(object : MBOManager.ObjectCompletion<SiteSettings> {
            override fun data(response: SiteSettings) { settings = response }
            override fun error(error: VolleyError) = fail(error.toString())
        })
        var permissions: StaffPermissions? = null
        MBOManager.getInstance().getStaffPermissions(config.staff, { permissions = it }, { fail(it.toString()) })
        waitFor { settings != null && permissions != null }
        config.site.siteSettings = settings
        config.staffPermissions = permissions
    }

    @Test
    fun searchesClientsAndOpensAProfile() {
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        calendar.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_clients
        shadowOf(Looper.getMainLooper()).idle()
        val clients = calendar.supportFragmentManager.findFragmentByTag(ClientsFragment::class.java.name)!!
        val search = (clients.requireView().findViewById<ViewGroup>(R.id.client_search)!!).getChildAt(0) as ClientSearchView
        search.findViewById<AutoCompleteTextView>(R.id.search_query_text)!!.setText("Lee")
        val list = search.findViewById<ListView>(R.id.results_list)!!
        val names = { (0 until list.adapter.count).mapNotNull { (list.adapter.getItem(it) as? PartialClient)?.let { c -> "${c.firstName} ${c.lastName}" } } }
        waitFor { names().isNotEmpty() }
        assertEquals(listOf("Jordan Lee", "Casey Lee"), names())
        val jordan = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? PartialClient)?.firstName == "Jordan" }
        list.adapter.getView(jordan, null, list).findViewById<View>(R.id.client_main_layout)!!.performClick()
        var next: Intent? = null
        // The calendar asks for the notification permission first.
        waitFor { next = shadowOf(calendar).nextStartedActivity; next?.component?.className == ClientProfileActivity::class.java.name }
        println("NEXT " + next + " " + next!!.extras)
        val profile = Robolectric.buildActivity(ClientProfileActivity::class.java, next).setup().get()
        waitFor { profile.title != null }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        println("PROFILE " + profile.supportFragmentManager.fragments)
    }
}
