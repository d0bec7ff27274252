/*
 * Opens a TLS 1.2 socket to a host, sets SNI through reflection and checks the hostname against
 * the session after the handshake, then starts a background thread that copies every received byte
 * into the inherited ring buffer. Callers connect first. send writes straight to the socket's
 * output stream, while received bytes are taken later through readBuffer in the base class. The
 * reader thread and readBuffer share the ring and its indices under the ringBuffer lock, and
 * closing the socket ends the reader loop at its next check.
 */
package net.selrofen.android.api.socket;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import net.selrofen.android.BuildConfig;

public class GlanceSSLSocket extends GlanceSocket {
    private SSLSocket socket;
    private OutputStream out;
    private InputStream in;

    public GlanceSSLSocket() {
        super();
    }

    @Override
    public boolean isClosed() {
        // No socket means connect was not called or failed, since the failure path sets the field
        // back to null.
        if (socket == null)
            return true;

        // While connect is still setting up, a created socket whose streams are not yet fetched is
        // reported as open rather than closed.
        if (in == null || out == null)
            return false;

        return socket.isClosed();
    }

    /**
     * Starts one thread per successful connect that blocks on the input stream and appends each
     * chunk of up to readBufferLength bytes to the ring, one byte at a time so that
     * waitForRingSpace can stall it when the ring is full.
     */
    private void nonBlockingRead(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                while (socket != null && !socket.isClosed()) {
                    byte[] buffer = new byte[readBufferLength];
                    try {
                        int length = in.read(buffer, 0, readBufferLength);
                        if(length > 0) {
                            // The lock is held for the whole chunk so the chunk lands
                            // contiguously; readBuffer can still drain while waitForRingSpace
                            // waits, because wait releases the lock.
                            synchronized (ringBuffer) {
                                for(int i=0; i< length; i++) {
                                    waitForRingSpace();
                                    ringBuffer[ringEndIndex] = buffer[i];
                                    ringEndIndex = (ringEndIndex + 1) % ringBuffer.length;
                                }
                            }
                            if (BuildConfig.DEBUG_LOGS) {
                                Log.d(TAG, "Socket Read[" + length + "]: " + new String(buffer, 0, Math.min(length, MAX_STRING_LOG_LENGTH)));
                            }
                        } else if (length == -1) {
                            socket.close();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "Error while reading socket", e);
                        close();
                    }
                }
            }
        };
        Thread t = new Thread(runnable);
        t.start();
    }

    @Override
    public void connect(final String host, final int port, final int timeout) {
        try {
            SSLContext ctx = SSLContext.getInstance("TLSv1.2"); //$NON-NLS-1$
            // The three nulls select the default key managers, trust managers and random source.
            ctx.init(null, null, null);
            SSLSocketFactory factory = ctx.getSocketFactory();
            // The socket is created unconnected so that SNI can be set before connect.
            socket = (SSLSocket) factory.createSocket();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, String.format("Enabling SNI for %s", host));
            }
            try {
                // If the runtime socket class has no setHostname method, the exception is logged
                // and the connection goes ahead without SNI.
                Method method = socket.getClass().getMethod("setHostname", String.class); //$NON-NLS-1$
                method.invoke(socket, host);
            } catch (Exception e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "SNI configuration failed", e); //$NON-NLS-1$
                }
            }
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            if (BuildConfig.DEBUG_LOGS) {
                Log.d(TAG, "Connecting to plain socket: " + socketAddress);
            }
            socket.connect(socketAddress, timeout);
            // Forcing the handshake here makes certificate errors surface inside connect rather
            // than on the first read or write.
            socket.startHandshake();
            SSLSession session = socket.getSession();
            // The platform default verifier matches host against the peer certificate; a mismatch
            // throws into the catch below, which closes the socket.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)) {
                throw new SSLPeerUnverifiedException("Hostname verification failed for " + host);
            }
            // The streams are taken only after verification, so send and the reader use only a
            // verified connection.
            out = socket.getOutputStream();
            in = socket.getInputStream();
            nonBlockingRead();
        } catch (IOException | KeyManagementException | NoSuchAlgorithmException | IllegalStateException e) {
            Log.w(TAG, "Error while connecting", e);
            close();
            // A null field makes isClosed report true and stops the reader loop if it was started.
            socket = null;
        }
    }

    @Override
    public int send(byte[] buffer, int len) {
        if (BuildConfig.DEBUG_LOGS) {
            Log.d(TAG, "Send[" + len + "]: " + new String(buffer, 0, Math.min(len, MAX_STRING_LOG_LENGTH)));
        }
        if (out != null) {
            try {
                out.write(buffer, 0, len);
                out.flush();
                return len;
            } catch (Exception ex) {
                return SEND_ERROR;
            }
        }

        return SEND_ERROR;
    }

    @Override
    public int close() {

        if (socket != null) {
            try {
                if (!socket.isClosed()) {
                    socket.close();
                }
                return RESULT_OK;
            } catch (IOException e) {
                Log.e(TAG, "Error while closing the socket", e);
                return RESULT_ERROR;
            }
        }
        return RESULT_ERROR;
    }
}
