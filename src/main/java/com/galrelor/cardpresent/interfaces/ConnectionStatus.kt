/*
 * The three states of a reader connection, from none to established.
 */
package com.galrelor.cardpresent.interfaces

enum class ConnectionStatus {
    NOT_CONNECTED, CONNECTING, CONNECTED
}
