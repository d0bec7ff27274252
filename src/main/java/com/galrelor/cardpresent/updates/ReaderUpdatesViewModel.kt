/*
 * Wraps a ReaderSession as the UpdateChecker and turns its callbacks into two LiveData streams
 * that the fragment observes: the result of a check and the state of an install.
 */
package com.galrelor.cardpresent.updates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrelor.cardpresent.agents.ReaderSession
import com.galrelor.cardpresent.connect.ConnectState
import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.Update as ReaderUpdate
import com.galrelor.cardpresent.interfaces.UpdateChecker

class ReaderUpdatesViewModel : ViewModel() {
    private val updater: UpdateChecker = ReaderSession()

    val updateState = MutableLiveData<ConnectState>()
    val availableUpdate = MutableLiveData<ReaderUpdate?>()

    fun installUpdate() {
        updater.installUpdate(object : ScpBluetoothReaderListener {
            override fun onFinishInstallingUpdate(exception: Throwable?) {
                // Every finished install is posted as Failure, carrying a null exception when no
                // error occurred; the observer tells the two cases apart by that null.
                updateState.postValue(ConnectState.Failure(exception))
            }

            override fun onReportUpdateProgress(progress: Float) {
                updateState.postValue(ConnectState.Progress(progress))
            }

            override fun onStartInstallingUpdate() {
                updateState.postValue(ConnectState.Idle.IDLE)
            }
        })
    }

    fun checkForUpdates() {
        // The callback's second argument is ignored, and postValue lets the result arrive from any
        // thread.
        updater.checkForUpdate { update, _ ->
            availableUpdate.postValue(update)
        }
    }
}
