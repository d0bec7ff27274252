/*
 * Drives a Glance screen-sharing session for support and exposes its progress as LiveData.
 * startScreenSharing posts Loading, waits 500 ms on a timer, initializes Glance with trimmed
 * visitor details and registers this object as listener once. Glance then calls
 * onGlanceVisitorEvent, which starts the session when the visitor is initialized and turns each
 * event into session status and UI state.
 */
package com.galrelor.express.feature.support.screen.share

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Timer
import java.util.TimerTask
import kotlin.math.min
import net.selrofen.android.Event
import net.selrofen.android.EventCode
import net.selrofen.android.EventType
import net.selrofen.android.Glance
import net.selrofen.android.StartParams
import net.selrofen.android.VisitorInitParams
import net.selrofen.android.VisitorListener

/**
 * Manager responsible for initializing and holding state of Glance screen sharing for support.
 */
object ScreenSharingManager : VisitorListener {
    private const val GROUP_ID = 19668
    /**
     * These are upper bounds on name, email and phone, and longer values are cut, so a
     * 70-character name keeps its first 62 characters.
     */
    private const val GLANCE_NAME_LENGTH = 62
    private const val GLANCE_EMAIL_LENGTH = 26
    private const val GLANCE_PHONE_LENGTH = 30
    private const val GLANCE_RANDOM_KEY = "GLANCE_KEYTYPE_RANDOM"
    private const val EVENT_SESSION_KEY = "sessionkey"

    /**
     * Guarded by this object's monitor and set once, so the listener is added only after the first
     * init, however often sharing starts.
     */
    private var glanceInitialized: Boolean = false

    /**
     * Created as a MutableLiveData so that onGlanceVisitorEvent can cast it back and post to it,
     * while callers can only observe it.
     */
    val screenShareStatus: LiveData<SessionStatus> = MutableLiveData()

    private val mutableScreenShareUiState: MutableLiveData<ScreenShareUiState?> =
        MutableLiveData()

    val screenShareUiState: LiveData<ScreenShareUiState?> = mutableScreenShareUiState

    override fun onGlanceVisitorEvent(event: Event) {
        @Suppress("UNCHECKED_CAST")
        val mutableScreenShareStatus = screenShareStatus as MutableLiveData<SessionStatus>
        // Every event first clears the UI state, ending Loading or an earlier Error; only warning,
        // error or assert-failure events set a new one below.
        mutableScreenShareUiState.postValue(null)

        if (event.code == EventCode.EventConnectedToSession) {
            val sessionKey = event.GetValue(EVENT_SESSION_KEY)
            mutableScreenShareStatus.postValue(SessionConnected(sessionKey))
        } else if (event.code == EventCode.EventSessionEnded) {
            mutableScreenShareStatus.postValue(SessionDisconnected)
        } else if (event.type == EventType.EventWarning ||
            event.type == EventType.EventError ||
            event.type == EventType.EventAssertFail
        ) {
            val message = "${event.type}: ${event.messageString}"
            mutableScreenShareUiState.postValue(ScreenShareUiState.Error(message))
        }

        // This check is independent of the chain above: when the visitor is initialized, a session
        // starts with the random key type and status is reported as connected.
        if (event.code == EventCode.EventVisitorInitialized) {
            val startParams = StartParams()
            startParams.key = GLANCE_RANDOM_KEY
            Glance.startSession(startParams, true)
            val sessionKey = event.GetValue(EVENT_SESSION_KEY)
            mutableScreenShareStatus.postValue(SessionConnected(sessionKey))
        }
    }

    fun resetUiState() {
        mutableScreenShareUiState.postValue(null)
    }

    fun startScreenSharing(
        context: Activity,
        name: String = "",
        email: String = "",
        phone: String = ""
    ): LiveData<SessionStatus> {
        mutableScreenShareUiState.postValue(ScreenShareUiState.Loading)

        // The task runs on the Timer's own thread after 500 ms, and postValue is the LiveData
        // setter callable off the main thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val visitorParams = VisitorInitParams(GROUP_ID)
                visitorParams.visitorId = ""
                visitorParams.name = name.substring(0, min(name.length, GLANCE_NAME_LENGTH))
                visitorParams.email = email.substring(0, min(email.length, GLANCE_EMAIL_LENGTH))
                visitorParams.phone = phone.substring(0, min(phone.length, GLANCE_PHONE_LENGTH))

                Glance.init(context, visitorParams)
                // Glance.init runs on every call, but the lock stops concurrent timer tasks from
                // adding the listener twice.
                synchronized(this@ScreenSharingManager) {
                    if (!glanceInitialized) {
                        glanceInitialized = true
                        Glance.addVisitorListener(this@ScreenSharingManager)
                    }
                }
            }
        }, 500)

        return screenShareStatus
    }

    fun stopScreenSharing() {
        Glance.endSession()
    }
}
