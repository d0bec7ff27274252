/*
 * Shows ReaderConnectFragment as the whole screen. When the fragment reports a connected reader,
 * it remembers that reader and closes with RESULT_OK.
 */
package com.galrelor.cardpresent.connect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrelor.cardpresent.agents.TerminalAutoConnector
import com.galrelor.cardpresent.interfaces.Reader

/**
 * Hosts the connect flow. The connected reader is remembered, so checkout can reconnect to it.
 */
class ReaderConnectActivity : AppCompatActivity(), ReaderConnectContract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ReaderConnectFragment.newInstance())
                .commit()
        }
    }

    override fun onReaderConnected(device: Reader) {
        TerminalAutoConnector(this).setSerialNumber(device.readerTitle)
        setResult(RESULT_OK)
        finish()
    }
}
