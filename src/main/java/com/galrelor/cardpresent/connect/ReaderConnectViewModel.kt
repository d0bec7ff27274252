/*
 * Drives the reader connect screen through LiveData. startDiscovery resets the flags on an IO
 * coroutine and starts discovery, whose results and errors land in discoveredReaders,
 * discoveryComplete and permissionError. connectReader reports connecting, firmware update
 * progress and the connected or failed reader. Every write uses postValue, so the discovery and
 * connect callbacks can set values from background threads. The discovery handle is shared:
 * cancelDiscovery uses it and a successful connect drops it.
 */
package com.galrelor.cardpresent.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galrelor.cardpresent.adapters.stripe.ScpException
import com.galrelor.cardpresent.agents.TerminalDiscoveryConfiguration
import com.galrelor.cardpresent.agents.TerminalConnector
import com.galrelor.cardpresent.agents.TerminalDiscoveryProvider
import com.galrelor.cardpresent.interfaces.Cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice

internal class ReaderConnectViewModel : ViewModel() {

    /**
     * Handle for the running discovery; it stays set after cancelDiscovery and is only cleared by
     * a successful connect.
     */
    private var discoveryCancelable: Cancelable? = null

    val discovering = MutableLiveData<Boolean>()
    val discoveryComplete = MutableLiveData<Boolean>()
    val connecting = MutableLiveData<Boolean>()
    val permissionError = MutableLiveData<Boolean>()
    val connectedReader = MutableLiveData<ReaderDevice?>()
    val failedReader = MutableLiveData<ReaderDevice?>()
    val discoveredReaders = MutableLiveData<List<ReaderDevice>>()
    /**
     * onFinishInstallingUpdate always posts Failure, with a null error when none was reported;
     * screenEvents maps Failure to null and every other state to UpdateEvent.
     */
    val updateProgress = MutableLiveData<ConnectState>()
    /** The update page is shown while an update installs during the connect. */
    val screenEvents: LiveData<ReaderEvent?> = updateProgress.map { if (it is ConnectState.Failure) null else ReaderEvent.UpdateEvent }

    /**
     * Each results callback marks discovery complete before posting the list. An error sets
     * permissionError only if it is an ScpException that arrives before any results, so errors
     * after readers were listed are ignored.
     */
    private fun discoverReaders() {
        discoveryCancelable = TerminalDiscoveryProvider().discover(
            TerminalDiscoveryConfiguration(), {
                discoveryComplete.postValue(true)
                discoveredReaders.postValue(it)
            }, { _, e ->
                if (e is ScpException && discoveryComplete.value != true) permissionError.postValue(
                    true)
            })
    }

    /**
     * An IllegalStateException from cancel is swallowed; other exceptions still propagate.
     */
    fun cancelDiscovery() {
        try {
            discoveryCancelable?.cancel()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * connecting goes true at once and back to false on every outcome except the ignored
     * MUST_BE_DISCOVERING_TO_CONNECT error.
     */
    fun connectReader(reader: ReaderDevice) {
        connecting.postValue(true)

        try {
            TerminalConnector().connect(reader, object : ScpBluetoothReaderListener {
                override fun onStartInstallingUpdate() {
                    updateProgress.postValue(ConnectState.Idle.IDLE)
                }

                override fun onReportUpdateProgress(progress: Float) {
                    updateProgress.postValue(ConnectState.Progress(progress))
                }

                override fun onFinishInstallingUpdate(error: Throwable?) {
                    updateProgress.postValue(ConnectState.Failure(error))
                }

            }, { device, error ->
                if (error is ScpException && error.error == "MUST_BE_DISCOVERING_TO_CONNECT") {
                    // this error is ignored and leaves the connection state unchanged
                    return@connect
                }

                connecting.postValue(false)
                // Success needs both a device and a null error; any other combination marks the
                // requested reader, not the returned device, as failed.
                if (device != null && error == null) {
                    // Discovery ends with the connection, so the handle is dropped; clearing
                    // failedReader removes any earlier failure.
                    discoveryCancelable = null
                    failedReader.postValue(null)
                    connectedReader.postValue(device)
                } else {
                    failedReader.postValue(reader)
                }
            })
        } catch (e: Exception) {
            // A synchronous throw from connect is handled the same as a failed callback.
            connecting.postValue(false)
            failedReader.postValue(reader)
        }
    }

    /**
     * Flags from an earlier run are reset before discovery starts; discovering is set true here
     * and nothing in this class sets it back to false.
     */
    fun startDiscovery() {
        GlobalScope.launch(Dispatchers.IO) {
            permissionError.postValue(false)
            discoveryComplete.postValue(false)
            discovering.postValue(true)
            discoverReaders()
        }
    }
}
