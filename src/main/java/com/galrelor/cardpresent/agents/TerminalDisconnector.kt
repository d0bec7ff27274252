/*
 * Disconnects the shared Configuration terminal and clears its current reader before passing the
 * result on.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration

import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice

class TerminalDisconnector {
    /**
     * The reader argument is not used, and the reader is cleared whether or not an error came
     * back.
     */
    fun disconnect(reader: ReaderDevice?, completion: (Void?, Throwable?) -> Unit) {
        Configuration.getInstance().terminal.disconnect { v, e ->
            Configuration.getInstance().terminal.reader = null
            completion(v, e)
        }
    }
}
