package com.galrelor.express.feature.cardreader

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import backend.BackendServer
import com.galrelor.cardpresent.agents.PaymentCanceller
import com.galrelor.cardpresent.agents.TerminalAutoConnector
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.connect.ReaderConnectActivity
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.settings.ReaderSettingsActivity
import com.galrelor.cardpresent.tutorial.ReaderTutorialActivity
import com.galrelor.cardpresent.tutorial.ReaderTutorialFragment
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.feature.settings.SettingsActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The card reader jobs from the app's start, on the simulated reader (stubs' Terminal) against the
 * backend stand-in: connecting from Settings, the reader's settings (battery, version, update,
 * tutorial, disconnect).
 */
@RunWith(RobolectricTestRunner::class)
class CardReaderJobsTest {

    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
        // A device with Bluetooth and location on, the app allowed both (the connect screen checks them).
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fresh process: the terminal is not configured yet and no reader is remembered.
        Configuration.getInstance().eventListener = null
        TerminalAutoConnector(app).setSerialNumber("")
    }

    @After
    fun tearDown() {
        PaymentCanceller().cancelPayment { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    /** Runs the main looper (the simulated reader's steps are posted 2 s apart on its clock) until done. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(20)
        }
        fail("Timed out")
    }

    private fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) {
            // dropped: the calendar's permission requests and the like
        }
    }

    /** Signs in, opens More -> Settings and returns the settings screen. */
    private fun openSettings(): FragmentActivity {
        val calendar = AppStart.launch(AppStart.signIn())
        calendar.requireViewById<View>(R.id.navigation_more).performClick()
        AppStart.waitFor { calendar.findViewById<View>(R.id.settings_button) }!!.performClick()
        return AppStart.launch(AppStart.nextStartedActivityOf(SettingsActivity::class.java, 5_000)) as FragmentActivity
    }

    /** Settings' card terminal item, which opens the connect screen or, with a reader connected, its settings. */
    private fun tapCardTerminal(settings: FragmentActivity): Intent {
        drainStarted()
        val list = settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        list.findPreference<androidx.preference.Preference>(settings.getString(R.string.card_terminal))!!.performClick()
        return AppStart.nextStartedActivity(5_000)!!
    }

    /** The connect screen: connect, wait for the simulated reader to be found, pick it. */
    private fun connectOn(connect: Activity) {
        connect.requireViewById<View>(R.id.connect).performClick()
        waitFor { connect.findViewById<View>(R.id.device_name)?.isShown == true }
        (connect.requireViewById<View>(R.id.device_name).parent as View).performClick()
        waitFor { connect.isFinishing }
    }

    @Test
    fun connectsFromSettingsThenUpdatesShowsTheTutorialAndDisconnects() {
        val settings = openSettings()
        val connect = tapCardTerminal(settings)
        assertEquals(ReaderConnectActivity::class.java.name, connect.component!!.className)
        connectOn(AppStart.launch(connect))
        assertEquals(ConnectionStatus.CONNECTED, Configuration.getInstance().getConnectionStatus())
        // Remembered for checkout's reconnect.
        assertEquals("CHB20SIMULATOR", TerminalAutoConnector(app).getSerialNumber())

        // Connected now, the same item opens the reader's settings: name, battery, version and the offered update.
        val readerIntent = tapCardTerminal(settings)
        assertEquals(ReaderSettingsActivity::class.java.name, readerIntent.component!!.className)
        val reader = AppStart.launch(readerIntent)
        val update = reader.requireViewById<View>(R.id.updateButton)
        waitFor { update.isShown }
        assertEquals("CHB20SIMULATOR", reader.requireViewById<TextView>(R.id.readerNameText).text.toString())
        assertEquals("80%", reader.requireViewById<TextView>(R.id.batteryLevelText).text.toString())
        assertEquals("1.00.03.32-SZZZ_Generic_v36-30000", reader.requireViewById<TextView>(R.id.softwareVersionText).text.toString())

        // Install the update: the updates screen runs it and goes back to the settings, which offer none now.
        update.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { reader.findViewById<View>(R.id.readerNameText) == null }
        waitFor { reader.findViewById<View>(R.id.updateButton)?.let { it.isAttachedToWindow && !it.isShown } == true }
        assertEquals("1.00.03.32-SZZZ_Generic_v37-30000", Configuration.getInstance().terminal.reader!!.softwareVersion)

        // The tutorial link opens the tutorial, which pages through to its end.
        drainStarted()
        reader.requireViewById<ViewGroup>(R.id.tutorialLinks).getChildAt(0).performClick()
        val tutorialIntent = AppStart.nextStartedActivity(5_000)!!
        assertEquals(ReaderTutorialActivity::class.java.name, tutorialIntent.component!!.className)
        val tutorial = AppStart.launch(tutorialIntent)
        repeat(ReaderTutorialFragment.pages.size) { tutorial.requireViewById<View>(R.id.nextButton).performClick() }
        assertTrue(tutorial.isFinishing)

        // Disconnect, confirmed, closes the reader's settings.
        reader.requireViewById<View>(R.id.disconnectButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { reader.isFinishing }
        assertEquals(ConnectionStatus.NOT_CONNECTED, Configuration.getInstance().getConnectionStatus())
    }
}
