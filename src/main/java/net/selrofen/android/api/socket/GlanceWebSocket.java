/*
 * Provides the same byte-stream interface over a secure WebSocket to /visitorws on the given host
 * and port, using OkHttp. Each incoming text message goes into the ring as an eight-digit decimal
 * length prefix followed by the message bytes, so readers of readBuffer see length-framed records.
 * send expects each outgoing buffer to start with an eight-byte header, strips it, and sends the
 * rest as one binary message. The listener callbacks and close clear the socket field, which is
 * the only state isClosed reads.
 */
package net.selrofen.android.api.socket;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import net.selrofen.android.BuildConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

public class GlanceWebSocket extends GlanceSocket {

    private static final int JSON_HEADER_LEN = 8;
    private static final String PROTOCOL = "wss://";
    private static final String PATH = "/visitorws";
    /**
     * 1000 is the WebSocket close code for a normal closure.
     */
    private static final int NORMAL_CLOSE_SOCKET_REASON = 1000;

    /**
     * Set by connect before the handshake completes, and reset to null by the closure and failure
     * callbacks or by close.
     */
    private @Nullable
    WebSocket socket;

    public GlanceWebSocket() {
        super();
    }

    /**
     * Each connect gets its own listener. The socket == webSocket checks keep a late callback from
     * an earlier connection from clearing a newer socket.
     */
    private WebSocketListener buildSocketListener() {
        return new WebSocketListener() {

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.d(TAG, "websocket closed. Reason: " + reason);
                if (socket == webSocket) {
                    socket = null;
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "websocket failure", t);
                if (socket == webSocket) {
                    socket = null;
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // getBytes uses the default charset, so length counts encoded bytes rather than
                // characters.
                byte[] body = text.getBytes();
                int length = body.length;
                // Writes the body's byte length as 8 zero-padded decimal digits, e.g. 1234 becomes
                // "00001234".
                int multiplier = 10_000_000;
                byte[] prefixDigits = new byte[JSON_HEADER_LEN];
                for (int i=0; i < JSON_HEADER_LEN; i++){
                    int digit = length / multiplier;
                    prefixDigits[i] = (byte)('0' + digit);
                    // Removes the digit just written; for 1234 at multiplier 1000 the digit is 1
                    // and 234 remains.
                    length = length - (digit * multiplier);
                    multiplier /= 10;
                }
                if (BuildConfig.DEBUG_LOGS) {
                    Log.d(TAG, "Socket message: " + new String(prefixDigits, 0, JSON_HEADER_LEN) + text);
                }
                // Prefix and body come from this one listener thread, so they stay contiguous in
                // the ring even while it waits for readBuffer to free space.
                synchronized (ringBuffer) {
                    for (byte digit : prefixDigits){
                        waitForRingSpace();
                        ringBuffer[ringEndIndex] = digit;
                        ringEndIndex = (ringEndIndex + 1) % ringBuffer.length;
                    }
                    for (byte b : body) {
                        waitForRingSpace();
                        ringBuffer[ringEndIndex] = b;
                        ringEndIndex = (ringEndIndex + 1) % ringBuffer.length;
                    }
                }
            }
        };
    }

    @Override
    public boolean isClosed() {
        return socket == null;
    }

    @Override
    public void connect(final String host, final int port, final int timeout) {
        try {
            String url = PROTOCOL + host + ":" + port + PATH;
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS);

            if (BuildConfig.DEBUG_LOGS) {
                Log.d(TAG, "Connecting to websocket: " + url);
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }

            Request request = new Request.Builder()
                    .url(url).build();

            OkHttpClient client = builder.build();

            // newWebSocket returns at once and connects in the background, so isClosed reports
            // open from here until onFailure or onClosed clears the field.
            WebSocket webSocket = client.newWebSocket(request, buildSocketListener());
            this.socket = webSocket;

        } catch (IllegalStateException e) {
            Log.w(TAG, "Error while connecting", e);
            this.socket = null;
        }
    }

    @Override
    public int send(byte[] buffer, int len) {
        if (BuildConfig.DEBUG_LOGS) {
            Log.d(TAG, "Send[" + len + "]: " + new String(buffer, 0, Math.min(len, MAX_STRING_LOG_LENGTH)));
        }
        if (socket != null) {
            // The payload has a json header that the websocket does not need.
            if (socket.send(ByteString.of(buffer, JSON_HEADER_LEN, len - JSON_HEADER_LEN))) {
                return len;
            }
            // A false result from OkHttp means the message was not queued, and it maps to
            // SEND_ERROR.
            return SEND_ERROR;
        } else {
            return SEND_ERROR;
        }
    }

    @Override
    public int close() {
        int ret = RESULT_ERROR;
        if (socket != null && socket.close(NORMAL_CLOSE_SOCKET_REASON, "Normal disconnection")) {
            ret = RESULT_OK;
        }
        this.socket = null;
        return ret;
    }
}
