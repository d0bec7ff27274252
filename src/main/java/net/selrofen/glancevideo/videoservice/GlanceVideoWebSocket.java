/*
 * Adapts the WebSocketClient callbacks into calls on a GlanceVideoWebSocketListener. Text frames,
 * binary frames, open, error and close are each forwarded with the socket itself as the first
 * argument, so a listener serving several sockets can tell which one fired. The listener is kept
 * until a close arrives. After the close is passed on it is cleared, so no later event from the
 * same socket reaches it.
 */
package net.selrofen.glancevideo.videoservice;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

@Instrumented
public class GlanceVideoWebSocket extends WebSocketClient {

    /**
     * Null once onClose has run; every callback checks it before forwarding.
     */
    private GlanceVideoWebSocketListener listener;
    private static final String TAG = "GlanceVideoWebSocket";

    private static final boolean VERBOSE = true;

    GlanceVideoWebSocket(URI uri, GlanceVideoWebSocketListener listener) {
        super(uri);
        this.listener = listener;
    }

    /**
     * The headers map goes out with the opening handshake, which is how a caller sets a
     * User-Agent.
     */
    GlanceVideoWebSocket(URI uri, GlanceVideoWebSocketListener listener, Map<String, String> headers) {
        super(uri, headers);
        this.listener = listener;
    }

    /**
     *
     * 信息框信息事件监听
     *
     */
    @Override
    public void onMessage(String message) {
        LogInstrumentation.d(TAG, "Socket string message received: " + message);
        if (this.listener != null) {
            this.listener.webSocketMessageReceived(this, message);
        }
    }

    /**
     *
     * 二进制信息视频流事件监听
     */
    @Override
    public void onMessage(ByteBuffer data) {
        if (this.listener != null) {
            this.listener.webSocketDataReceived(this, data);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogInstrumentation.d(TAG, String.format("Socket connection closed by %s | Code: %s | Reason: %s", (remote) ? "remote peer" : "us", code, reason));
        if (this.listener != null) {
            // The listener is cleared only after it has been called, so the close itself is still
            // delivered; later onOpen, onMessage or onError calls from this socket are then
            // dropped.
            GlanceVideoWebSocketListener vlistener = this.listener;
            vlistener.webSocketOnClose(this, code, reason, remote);
            LogInstrumentation.d(TAG, "socket listener set to null");
            this.listener = null;
        }
    }

    @Override
    public void onError(Exception e) {
        LogInstrumentation.d(TAG, "Socket onError");
        e.printStackTrace();
        if (this.listener != null) {
            GlanceVideoWebSocketListener vlistener = this.listener;
            // The exception is flattened to its toString text inside a new Error; its stack trace
            // is only printed here, not passed on.
            vlistener.webSocketOnError(this, new Error(e.toString()));
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        LogInstrumentation.d(TAG, "Opened socket connection");
        if (this.listener != null) {
            GlanceVideoWebSocketListener vlistener = this.listener;
            vlistener.webSocketDidOpen(this);
        }
    }

    /**
     * Each method receives the socket that raised the event, so an implementation can ignore
     * events from a socket it has already replaced.
     */
    public interface GlanceVideoWebSocketListener {
        void webSocketDidOpen(GlanceVideoWebSocket socket);
        void webSocketMessageReceived(GlanceVideoWebSocket socket, String message);
        void webSocketDataReceived(GlanceVideoWebSocket socket, ByteBuffer data);
        void webSocketOnError(GlanceVideoWebSocket socket, Error error);
        void webSocketOnClose(GlanceVideoWebSocket socket, int code, String reason, boolean remote);
    }
}
