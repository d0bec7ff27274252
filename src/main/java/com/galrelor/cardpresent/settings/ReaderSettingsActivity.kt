package com.galrelor.cardpresent.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrelor.cardpresent.updates.ReaderUpdatesFragment
import com.galrelor.cardpresent.updates.UpdateListener

/**
 * Hosts the connected reader's settings; an update the user confirms installs on the updates
 * screen, which goes back to the settings when done.
 */
class ReaderSettingsActivity : AppCompatActivity(), ReaderStateListener, UpdateListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ReaderSettingsFragment.newInstance())
                .commit()
        }
    }

    /** The settings screen reports the confirmed update this way. */
    override fun onReaderConnected() {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ReaderUpdatesFragment.create())
            .addToBackStack(null)
            .commit()
    }

    override fun onReaderDisconnected() {
        finish()
    }

    override fun onUpdateAvailable() {
        supportFragmentManager.popBackStack()
    }

    override fun onUpdateFailed() {
        supportFragmentManager.popBackStack()
    }
}
