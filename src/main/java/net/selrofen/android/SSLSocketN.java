/*
 * Wraps at most one socket behind integer and byte-array results. init picks a web socket for
 * capture connections and an SSL socket otherwise. The send, receive and status methods fall back
 * to fixed values when no socket exists, so isClosed is true before init and after clientShutdown.
 */
package net.selrofen.android;

import androidx.annotation.Nullable;

import net.selrofen.android.api.socket.GlanceSSLSocket;
import net.selrofen.android.api.socket.GlanceSocket;
import net.selrofen.android.api.socket.GlanceWebSocket;

public class SSLSocketN {
    static final String TAG = "SSLSocketN";

    @Nullable
    private GlanceSocket socket;

    /**
     * Returns the close result and drops the socket, so later calls treat it as closed; -1 means
     * no socket was open.
     */
    public int clientShutdown() {
        if (socket != null) {
            int sd = socket.close();
            socket = null;
            return sd;
        }
        return -1;
    }

    public boolean dataPending() {
        return socket != null && socket.hasDataPending();
    }

    /**
     * The timeout is converted from seconds to milliseconds, so 10 becomes 10000.
     */
    public void init(String host, int port, int timeoutInSeconds, boolean isCapture) {
        socket = isCapture ? new GlanceWebSocket() : new GlanceSSLSocket();

        // Timeout value expected in milliseconds
        socket.connect(host, port, timeoutInSeconds * 1000);
    }

    public boolean isClosed() {
        return socket == null || socket.isClosed();
    }

    public byte[] secureRecv(int length) {
        return socket != null ? socket.readBuffer(length) : new byte[]{};
    }

    /**
     * Without a socket, send returns -2, distinct from clientShutdown's -1, and secureRecv returns
     * an empty array.
     */
    public int secureSend(byte[] buffer, int length) {
        return socket != null ? socket.send(buffer, length) : -2;
    }
}
