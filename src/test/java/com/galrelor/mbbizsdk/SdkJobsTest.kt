package com.galrelor.mbbizsdk

import android.os.Looper
import backend.BackendServer
import backend.Tokens
import com.android.volley.NetworkResponse
import com.android.volley.ServerError
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.mbbizsdk.api.MBOManager
import com.galrelor.mbbizsdk.api.SimpleRequestCache
import com.galrelor.mbbizsdk.api.requests.soap.clients.UpdateClientEmailRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.events.MBOManagerEvents
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.data.GetSiteInformation
import com.galrelor.mbbizsdk.database.sql.SiteSpecificDatabaseHelper
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase
import com.galrelor.mbbizsdk.models.rest.GetClientsResponse
import com.galrelor.mbbizsdk.models.soap.DashboardMetric
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.ClientIndex
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue
import com.galrelor.mbbizsdk.models.soap.ClientModel
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.models.soap.Site
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.mbbizsdk.repositories.ClientRepository
import com.galrelor.mbbizsdk.repositories.StaffRepository
import com.galrelor.mbbizsdk.util.SDKUtilities
import com.android.volley.VolleyError
import com.squareup.otto.Subscribe
import java.io.IOException
import java.lang.reflect.Modifier
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import platform.runInBackground

/**
 * The SDK's jobs through its repositories against the backend stand-in, in the app as
 * ExpressApplication starts it (MBSDK.beginSession): staff login validation and the staff list, a
 * client read and write, the site information, and the offline queue replaying a failed POST.
 */
@RunWith(RobolectricTestRunner::class)
// The queue's one-minute window is read from System.currentTimeMillis, kept on the test clock here.
@Config(instrumentedPackages = ["com.galrelor.mbbizsdk.api.SimpleRequestCache"])
class SdkJobsTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        // res/raw/config points every URL at the stand-in's usual port; this one runs on a free port.
        RequestURLs.setServiceURLsBasedOnEndpoint()
        val configured = "http://127.0.0.1:${BackendServer.DEFAULT_PORT}/"
        for (field in RequestURLs::class.java.fields) {
            val value = field.get(null)
            if (Modifier.isStatic(field.modifiers) && value is String && value.startsWith(configured)) {
                field.set(null, backend.baseUrl() + "/" + value.removePrefix(configured))
            }
        }
        signIn("100000001")
    }

    @After
    fun tearDown() {
        // Leaves no session or test port behind for the tests that follow in this JVM.
        RequestURLs.setServiceURLsBasedOnEndpoint()
        SDKMBOConfigProvider.useMBOConfig(null)
        backend.stop()
    }

    /** The session as sign-in leaves it: business, location, staff member and their tokens. */
    private fun signIn(staffId: String) {
        val config = SDKMBOConfigProvider.getInstance()
        config.site = Site().apply { id = "24601" }
        config.location = Location("1")
        config.staff = Staff(staffId)
        config.loginStaffId = staffId
        config.accessToken = Tokens.access("test", "24601", staffId, listOf("openid"))
        config.refreshToken = Tokens.refresh("test", "24601", staffId, listOf("openid"))
        config.tokenTimeoutTime = System.currentTimeMillis() + 3_600_000
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("Timed out")
    }

    private fun validateStaffLogin(): Any {
        val events = mutableListOf<Any>()
        val subscriber = object {
            @Subscribe fun confirmed(e: MBOManagerEvents.CredentialsConfirmedEvent) { events += e }
            @Subscribe fun rejected(e: MBOManagerEvents.LoginRejectedEvent) { events += e }
            @Subscribe fun failed(e: MBOManagerEvents.StaffCredentialsVolleyErrorEvent) { events += e }
        }
        BusProvider.getInstance().register(subscriber)
        try {
            MBOManager.getInstance().checkStaffCredentials()
            waitFor { events.isNotEmpty() }
        } finally {
            BusProvider.getInstance().unregister(subscriber)
        }
        return events.single()
    }

    @Test
    fun validatesTheStaffLoginAndListsTheStaff() {
        val confirmed = validateStaffLogin() as MBOManagerEvents.CredentialsConfirmedEvent
        assertEquals("100000001", confirmed.staff.id)
        assertTrue(confirmed.staff.isOwner)

        var staff: List<Staff>? = null
        StaffRepository.getInstance().getStaff(false, object : StaffRepository.GetStaffCompletionListener {
            override fun onStaffCompletion(staffList: ArrayList<Staff>) { staff = staffList }
            override fun onErrorResponse(error: VolleyError) = fail(error.toString())
        })
        waitFor { staff != null }
        assertEquals(listOf("Maya Patel", "Leo Brennan", "Ana Sousa", "Sam Okafor"), staff!!.map { it.name })
    }

    @Test
    fun rejectsALoginTheServerDoesNotKnow() {
        signIn("100000099")
        assertTrue(validateStaffLogin() is MBOManagerEvents.LoginRejectedEvent)
    }

    private fun readClient(id: String): Client {
        var client: Client? = null
        ClientRepository.getInstance().requestFullClient(id, object : SDKUtilities.CompletionListener<Client> {
            override fun onData(data: Client) { client = data }
            override fun onErrorResponse(error: VolleyError) = fail(error.toString())
        })
        waitFor { client != null }
        return client!!
    }

    @Test
    fun readsAndWritesAClient() {
        val client = readClient("1001")
        assertEquals("Jordan Lee", client.firstName + " " + client.lastName)
        assertEquals("jordan.lee@mail.example", client.email)

        client.email = "jordan@newmail.example"
        var saved: Boolean? = null
        ClientRepository.getInstance().updateClientEmailAndMobilePhoneAndOptInStatus(client,
            object : ClientRepository.ClientCompletionListener<Boolean> {
                override fun onData(data: Boolean, c: Client) { saved = data }
                override fun onErrorResponse(error: VolleyError) = fail(error.toString())
            })
        waitFor { saved != null }
        assertTrue(saved!!)
        assertEquals("jordan@newmail.example", readClient("1001").email)
    }

    @Test
    fun reportsAClientSearchThatCannotReachTheServer() {
        // Nothing listens on port 1, so the search fails with a network error.
        RequestURLs.gatewayUrl = "http://127.0.0.1:1/"
        var failed = false
        ClientRepository.getInstance().searchForClients(0, "Jordan", object : SDKUtilities.TaggedCompletionListener<GetClientsResponse> {
            override fun onErrorResponse(error: VolleyError) { failed = true }
            override fun onTaggedData(data: GetClientsResponse, tag: Any?) = fail("answered without a server")
        })
        waitFor { failed }
    }

    @Test
    fun answersBothOfTwoSiteInformationFetchesThatOverlap() {
        // Nothing is cached yet; the second fetch starts while the first one's answer still waits for the main thread.
        SiteSpecificRoomDatabase.with("24601", "100000001")
        try {
            val answers = mutableListOf<Any>()
            val fetch = { GetSiteInformation().getSiteInformation({ synchronized(answers) { answers += it } }, { synchronized(answers) { answers += it } }) }
            fetch()
            Thread.sleep(2_000)
            fetch()
            waitFor { synchronized(answers) { answers.size == 2 } }
        } finally {
            // An answer's upsert is queued on the background thread before its caller hears it: let it run before the database closes.
            val drained = CountDownLatch(1)
            runInBackground { drained.countDown() }
            drained.await(10, TimeUnit.SECONDS)
            SiteSpecificRoomDatabase.destroyInstance()
        }
    }

    @Test
    fun findsNoIndexChangeBetweenTheSameCachedAndNetworkIndexes() {
        // The cache and the network each hold their own copy of a client's index.
        val goal = { strength: Boolean -> ClientIndex(7, "Fitness goal", listOf(ClientIndexValue(71, "Strength", strength), ClientIndexValue(72, "Endurance", !strength))) }
        assertTrue(ClientModel.indexValuesAreTheSame(listOf(goal(true)), listOf(goal(true))))
        assertFalse(ClientModel.indexValuesAreTheSame(listOf(goal(true)), listOf(goal(false))))
    }

    @Test
    fun keepsADashboardMetricsEmptyNameListEmptyInTheCache() {
        // A visit type card with no visit types is cached, then read back.
        SiteSpecificRoomDatabase.with("24601", "100000001")
        try {
            val dao = SiteSpecificRoomDatabase.getInstance().dashboardMetricDao()
            val metric = DashboardMetric().apply { metricName = "TopVisitTypes"; date = System.currentTimeMillis(); locationsRequested = "1"; visitTypeNames = emptyList() }
            dao.upsertSync(metric)
            assertEquals(emptyList<String>(), dao.getByNameDateAndLocationsSync("TopVisitTypes", metric.date, "1")!!.visitTypeNames)
        } finally {
            SiteSpecificRoomDatabase.destroyInstance()
        }
    }

    @Test
    fun opensAStaffMembersOwnSiteDatabaseAfterItWasEmptied() {
        // Maya's site database is open; Leo's is emptied, as signing him out from the account list does, then opened for him.
        val app = RuntimeEnvironment.getApplication()
        SiteSpecificDatabaseHelper.getInstance(app, "24601", "100000001")
        SiteSpecificDatabaseHelper.dropDatabase(app, "24601", "100000002")
        assertEquals(SiteSpecificDatabaseHelper.getName("24601", "100000002"),
            SiteSpecificDatabaseHelper.getInstance(app, "24601", "100000002").databaseName)
    }

    @Test
    fun replaysAFailedPostFromTheOfflineQueue() {
        val app = RuntimeEnvironment.getApplication()
        val queue = SimpleRequestCache.getInstance(app)
        queue.setSilent(true)
        try {
            queueAndReplay()
        } finally {
            queue.setSilent(false)
        }
    }

    private fun queueAndReplay() {
        val client = readClient("1002").apply { email = "casey@queued.example" }
        var answered = false
        val request = UpdateClientEmailRequest(client, RequestURLs.clientRequestUrl,
            { answered = true }, { answered = true })

        // The POST fails as an unreachable service does: a 503 with the I/O failure as its cause.
        val failure = ServerError(NetworkResponse(503, ByteArray(0), false, 0, emptyList()))
        failure.initCause(IOException("Service Unavailable"))
        request.deliverError(failure)
        assertEquals(false, answered)
        assertEquals("casey.lee@mail.example", backend.store().find("clients", "ID", "1002").get("Email").asString)

        // A minute on, the queue sends the stored POST again; the stand-in applies it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitFor { backend.store().find("clients", "ID", "1002").get("Email").asString == "casey@queued.example" }
        assertEquals("casey@queued.example", readClient("1002").email)
    }

    @Test
    fun queuesAPostThatFailsWithAServerErrorStatus() {
        val queue = SimpleRequestCache.getInstance(RuntimeEnvironment.getApplication())
        queue.setSilent(true)
        try {
            val client = readClient("1003").apply { email = "priya@queued.example" }
            var answered = false
            // A 503 as Volley reports it: a ServerError with the response and no cause.
            UpdateClientEmailRequest(client, RequestURLs.clientRequestUrl, { answered = true }, { answered = true })
                .deliverError(ServerError(NetworkResponse(503, ByteArray(0), false, 0, emptyList())))
            assertEquals(false, answered)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            waitFor { backend.store().find("clients", "ID", "1003").get("Email").asString == "priya@queued.example" }
        } finally {
            queue.setSilent(false)
        }
    }
}
