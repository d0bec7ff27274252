/*
 * Manages one video WebSocket connection. It first gets a server address over HTTP: either a GET
 * that returns an accepter, or a form PUT to /offer that returns an offerer and coder parameters.
 * It then opens the socket with itself as the socket listener and turns socket events into
 * VideoServiceListener calls. Timestamps of sent and received messages decide what happens next.
 * Within 60 seconds of the last activity, errors and unexpected closes schedule a reconnect after
 * one second on a background handler thread. Later ones are reported as disconnects or errors. The
 * disconnecting and reconnecting flags, both cleared when a socket opens, decide which path a
 * close takes.
 */
package net.selrofen.glancevideo.videoservice;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.selrofen.android.Glance;
import net.selrofen.android.GlanceCredentials;
import net.selrofen.android.Settings;
import net.selrofen.android.api.HttpConnection;
import net.selrofen.android.api.video.VideoOfferParams;
import net.selrofen.android.api.video.VideoOfferResponse;
import net.selrofen.android.api.video.VideoOffererResponse;
import net.selrofen.glancevideo.videoservice.incomingcommand.IncomingCommand;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

@Instrumented
public class VideoService implements GlanceVideoWebSocket.GlanceVideoWebSocketListener {
    /**
     * Set by connectToWebsocket even when no socket could be created; updateDevice requires it to
     * be non-null.
     */
    public Offer offer;
    public static String TAG = "GLANCE_VIDEO";
    /**
     * Host for the /offer PUT; the GET-based connect uses its own baseUrl argument instead.
     */
    private String baseUrl;
    private VideoServiceListener listener;
    private GlanceVideoWebSocket socket;
    /**
     * True from the moment a reconnect is scheduled until a socket opens; sends are dropped
     * meanwhile.
     */
    private boolean reconnecting;
    /**
     * Set by disconnect when a socket is present and cleared when a socket opens; a close while it
     * is set is not retried.
     */
    private boolean disconnecting;
    /**
     * Zero until the first successful send; timedOut uses the later of this and
     * lastMessageReceived.
     */
    private long lastMessageSent;
    private long lastMessageReceived;
    private int retryTimeoutInMillis;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    /**
     * Kept for reconnect, which reopens this URL without the headers of the first connection.
     */
    private String socketUrl;

    public void connect(String baseUrl) {
        connect(baseUrl, 0);
    }

    /**
     * port is appended as a path segment, not as a URI port: an accepter ending in /v with port
     * 9000 yields .../v/9000. A port of 0 or less leaves the URL unchanged.
     */
    public void connect(String baseUrl, int port) {
        LogInstrumentation.d(TAG, "videoService connect");

        if (this.socket != null) {
            LogInstrumentation.d(TAG, "There is already an active connection");
            return;
        }

        HttpConnection conn = new HttpConnection();

        conn.setAcceptTypes(new String[]{"application/json"});

        // The request always goes to port 443 for baseUrl plus a trailing slash, whatever the port
        // argument is.
        conn.get(baseUrl + "/", (short) 443, "");
        long contentLength = conn.getContentLength();
        // The body is read up to the reported content length; an empty body ends the call without
        // telling the listener.
        byte[] responseBody = conn.readResponse((int)contentLength, 0);
        if (responseBody.length < 1) {
            LogInstrumentation.e(TAG, "get - no responseBody found");
            return;
        }

        String result = new String(responseBody, StandardCharsets.UTF_8);
        Offer offerInfo = null;
        try {
            Gson gson = new Gson();
            VideoOfferResponse videoOfferResponse = GsonInstrumentation.fromJson(gson, result, VideoOfferResponse.class);

            // We should get an offer right away
            if (videoOfferResponse.accepter.length() == 0) {
                // An empty accepter is reported to the listener with the server's message. A
                // missing accepter throws on length() and lands in the catch below, which only
                // logs.
                if (listener != null)
                    listener.videoService(VideoService.this, new Error(videoOfferResponse.message));
                return;
            }

            // The offer built on this path carries no offerer or coderParams; only socketUrl is
            // filled from the reply.
            offerInfo = new Offer();
            String connectionURL = videoOfferResponse.accepter;
            if (port > 0)
                connectionURL = String.format("%s/%s", connectionURL, port);
            this.socketUrl = connectionURL;

        } catch (Exception ex) {
            LogInstrumentation.e("JSON Parser", "Error parsing data ", ex);
            return;
        }
        // Create an Websocket and try to establish an connection to the Video Server
        String url = Glance.getApplicationName();
        Settings settings = new Settings();
        String version = settings.Get("version");
        HashMap<String, String> headers = new HashMap<>();
        // Gives "<version> VCV (<application name>) OS=\"Android <model> <release>\"".
        headers.put("User-Agent", String.format("%s VCV (%s) OS=\"Android %s %s\"", version, url, Build.MODEL, Build.VERSION.RELEASE));

        connectToWebsocket(offerInfo, headers);
    }

    public void connect(DeviceDescriptor deviceDescriptor, int supportedCodecConfigurations, int supportedCodecConfigurationId,
                        String videoType, String sessionName, GlanceCredentials credentials, long requestId) {
        LogInstrumentation.d(TAG, "videoService connect");

        if (this.socket != null) {
            LogInstrumentation.d(TAG, "There is already an active connection");
            return;
        }

        // The callback runs inside handleOffererRequest only after a non-empty offerer arrives. On
        // any failure it never runs and socket stays null. The boolean result is ignored here, and
        // unlike the GET path no extra headers are sent.
        handleOffererRequest(deviceDescriptor, supportedCodecConfigurations, supportedCodecConfigurationId, videoType, sessionName, credentials, requestId, videoOffererResponse -> {
            Offer offerInfo = new Offer();
            String connectionURL = videoOffererResponse.offerer;
            offerInfo.offerer = videoOffererResponse.offerer;
            offerInfo.coderParams = videoOffererResponse.coderParams;
            this.socketUrl = connectionURL;

            connectToWebsocket(offerInfo, null);
        });
    }

    /**
     * The handler thread starts here, so reconnect and disconnect can use mBackgroundHandler
     * without checking for null.
     */
    public VideoService(String baseUrl, VideoServiceListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
        this.reconnecting = false;
        this.disconnecting = false;
        this.retryTimeoutInMillis = 60000;
        this.lastMessageSent = 0;

        mBackgroundThread = new HandlerThread("VideoServiceThread");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void connectToWebsocket(Offer offerInfo, Map<String, String> headers) {
        // Create an Websocket and try to establish an connection to the Video Server
        GlanceVideoWebSocket webSocket = null;
        try {

            // Headers are passed only when given; the offerer path passes null.
            if (headers != null)
                webSocket = new GlanceVideoWebSocket(new URI(this.socketUrl), this, headers);
            else
                webSocket = new GlanceVideoWebSocket(new URI(this.socketUrl), this);
            // WebSocketClient.connect returns at once; the open or the failure arrives later
            // through the callbacks, which only keep the current socket.
            this.socket = webSocket;
            webSocket.connect();

        } catch (URISyntaxException e) {
            LogInstrumentation.e(TAG,e.toString());
        }

        // webSocket stays null only when the URL failed to parse. The listener then gets an error,
        // but offer is still replaced below.
        if (webSocket == null) {
            if (this.listener != null) {
                listener.videoService(VideoService.this, new Error("can't connect to websocket URL"));
            }
        }

        this.offer = offerInfo;
        // Assigned again after the try, so a parse failure leaves socket null and a later connect
        // call is not blocked.
        this.socket = webSocket;
    }

    private interface VideoOffererCallback {
        void onOffererResponse(VideoOffererResponse videoOffererResponse);
    }

    /**
     * Returns false when the request fails, the body is empty, the reply cannot be handled or the
     * offerer is empty, after reporting the server message in the last case.
     */
    private boolean handleOffererRequest(DeviceDescriptor deviceDescriptor, int supportedCodecConfigurations, int supportedCodecConfigurationId,
                                         String videoType, String sessionName, GlanceCredentials credentials, long requestId, VideoOffererCallback videoOffererCallback) {
        HttpConnection conn = offerVisitorVideoRequest(deviceDescriptor, supportedCodecConfigurations, supportedCodecConfigurationId, videoType, sessionName, credentials, requestId);
        if (conn == null) return false;

        long contentLength = conn.getContentLength();
        byte[] responseBody = conn.readResponse((int)contentLength, 0);
        if (responseBody.length < 1) {
            LogInstrumentation.e(TAG, "get - no responseBody found");
            return false;
        }

        String result = new String(responseBody, StandardCharsets.UTF_8);

        try {
            Gson gson = new Gson();
            VideoOffererResponse videoOffererResponse = GsonInstrumentation.fromJson(gson, result, VideoOffererResponse.class);

            // We should get an offer right away
            if (videoOffererResponse.offerer.length() == 0) {
                if (listener != null)
                    listener.videoService(VideoService.this, new Error(videoOffererResponse.message));
                return false;
            }

            // The callback runs synchronously and inside the try, so an exception it throws is
            // logged as a parse error and the method returns false.
            videoOffererCallback.onOffererResponse(videoOffererResponse);
        } catch (Exception ex) {
            LogInstrumentation.e("JSON Parser", "Error parsing data ", ex);
            return false;
        }

        return true;
    }

    private void reconnect() {
        // Set before the delay, so sendCommand and sendVideoStreamData drop data while the
        // reconnect waits.
        reconnecting = true;
        LogInstrumentation.d(TAG, "VideoService Reconnect waiting for 1 seconds...");
        // Only one pending reconnect at a time.
        mBackgroundHandler.removeCallbacksAndMessages(null);
        mBackgroundHandler.postDelayed(() -> {
            // disconnect clears the socket and sets disconnecting; the old socket's later close is
            // then ignored by webSocketOnClose while the new socket is current.
            disconnect();

            if (listener != null)
                listener.videoServiceReconnecting(VideoService.this);

            if (socketUrl != null) {
                try {
                    // The new socket gets no headers and keeps the existing offer. If socketUrl
                    // was never set, nothing is opened and reconnecting stays true.
                    socket = new GlanceVideoWebSocket(new URI(socketUrl), this);
                    socket.connect();
                } catch (URISyntaxException e) {
                    LogInstrumentation.e(TAG,"Connect failed", e);
                }
            }
        }, 1000);
    }

    private void serviceConnected() {
        disconnecting = false;
        reconnecting = false;
        // The open counts as activity, so the 60-second window restarts from here.
        lastMessageReceived = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.videoServiceDidConnect(VideoService.this);
        }
    }

    private void serviceDidReceiveDataMessage(ByteBuffer data) {
        if (this.listener != null) {
            this.listener.videoService(VideoService.this, data);
        }
    }

    private void serviceDidReceiveIncomingCommand(IncomingCommand cmd) {
        if (this.listener != null) {
            this.listener.videoService(VideoService.this, cmd);
        }
    }

    /**
     * Example: a local close with disconnecting false and no timeout reconnects, while the same
     * close after 70 seconds of silence reports a disconnect. A remote or self-caused close that
     * has not timed out reports nothing while reconnecting is true.
     */
    private void serviceDisconnected(boolean isRemote) {
        LogInstrumentation.d(TAG,"serviceDisconnected");
        boolean timedOut = timedOut();

        // didn't disconnect ourselves and not disconnected by server, do we reconnect?
        if (timedOut || disconnecting || isRemote) {
            if (disconnecting) {
                // Drops whatever socket is current, including one a reconnect has just created,
                // and cancels any pending reconnect.
                disconnect();
            }

            if (!reconnecting || timedOut) {
                if (this.listener != null) {
                    this.listener.videoServiceDidDisconnect(VideoService.this);
                }
            }
        } else {
            reconnect();
        }
    }

    /**
     * Errors are not filtered by socket. Within the window any error schedules a reconnect; after
     * it the socket is dropped and the error is passed on.
     */
    private void serviceError(Error error) {
        if (timedOut()) {
            disconnect();
            if (listener != null)
                listener.videoService(VideoService.this, error);
        } else {
            reconnect();
        }
    }

    private boolean timedOut()
    {
        long now = System.currentTimeMillis();
        // Example: a send at 100000 ms and a receive at 130000 ms give 130000; at now 200000 the
        // gap of 70000 exceeds 60000, so it counts as timed out. With both values at 0 it never
        // times out.
        long timeout = lastMessageReceived > lastMessageSent ? lastMessageReceived : lastMessageSent;
        if (timeout == 0) return false;
        long diff = now - timeout;
        boolean timedOut = diff > retryTimeoutInMillis;
        if (timedOut)
            LogInstrumentation.d(TAG, "Timed Out " + diff);
        return timedOut;
    }

    public interface VideoServiceListener {
        void videoServiceDidGetOffer(VideoService videoService);
        void videoServiceDidConnect(VideoService videoService);
        void videoServiceDidDisconnect(VideoService videoService);
        void videoServiceReconnecting(VideoService videoService);
        void videoService(VideoService videoService, Error error);
        void videoService(VideoService videoService, ByteBuffer data);
        void videoService(VideoService videoService, IncomingCommand cmd);
    }

    public void disconnect() {
        LogInstrumentation.d(TAG, "VideoService disconnect");
        // A pending reconnect would open a new socket after this disconnect.
        mBackgroundHandler.removeCallbacksAndMessages(null);
        // Repeated calls do nothing once the socket is cleared. The socket
        // reference is dropped even when it is not open.
        if (this.socket != null) {
            // Stays true until the next open, so the next close is treated as intentional and not
            // retried.
            disconnecting = true;

            if (this.socket.isOpen())
                this.socket.close();

            this.socket = null;
        }
    }

    public boolean isConnected() {
        LogInstrumentation.d(TAG, "VideoService isConnected");
        if (this.socket != null) {
            boolean isOpen = this.socket.isOpen();
            LogInstrumentation.d(TAG, "VideoService socket is not null. isOpen: " + isOpen);
            return isOpen;
        } else {
            return false;
        }
    }

    /**
     * Any exception while building or sending the PUT yields null, which handleOffererRequest
     * treats as a failed request.
     */
    HttpConnection offerVisitorVideoRequest(DeviceDescriptor deviceDescriptor, int supportedCodecConfigurations, int supportedCodecConfigurationId,
                                            String videoType, String sessionName, GlanceCredentials glanceCredentials, long requestId) {
        Settings settings = new Settings();

        // mobile-android-'model id' e.g. mobile-android-SM-N900V
        String platform = "mobile-android-" + deviceDescriptor.modelId;

        String userName = null;
        // videoType takes precedence over the credentials' username; with neither, userName stays
        // null.
        if (videoType != null) {
            userName = videoType;
        } else if (glanceCredentials != null && glanceCredentials.getUsername() != null) {
            userName = glanceCredentials.getUsername().toStr();
        }

        // Only a stored value of "0" disables agent video; any other value sends "true".
        String enableAgentVideo = settings.Get(Settings.ENABLE_AGENT_VIDEO).equals("0")
                ? "false"
                : "true";

        try  {
            HttpConnection conn = new HttpConnection();

            conn.setAcceptTypes(new String[]{"application/json"});

            VideoOfferParams videoOfferParams = new VideoOfferParams(
                    supportedCodecConfigurations,
                    supportedCodecConfigurationId,
                    userName,
                    sessionName,
                    requestId, // requestId
                    deviceDescriptor.videoWidth,
                    deviceDescriptor.videoHeight,
                    platform,
                    platform,
                    deviceDescriptor.uniqueId,
                    String.format("%s VCD", settings.Get("version")), // videoAgentVersion
                    String.format("Android %s %s", deviceDescriptor.modelId, Build.VERSION.RELEASE), // OSVersion
                    "GlanceAndroid", // SessionOwner
                    glanceCredentials,
                    enableAgentVideo
            );
            // Goes to the baseUrl given at construction on port 443, path /offer, with the
            // parameters as a form-encoded body.
            conn.put(this.baseUrl, (short) 443, "/offer", videoOfferParams.toUrlEncodedString(), "application/x-www-form-urlencoded");
            return conn;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With no socket, or while reconnecting, the command is dropped silently. lastMessageSent
     * moves only after a send that did not throw.
     */
    public void sendCommand(String cmd) {
        LogInstrumentation.d(TAG, "VideoService sending command: " + cmd);
        if (this.socket != null) {
            if (reconnecting) return;

            try {
                this.socket.send(cmd);
                this.lastMessageSent = System.currentTimeMillis();
            } catch (WebsocketNotConnectedException e) {
                if (listener != null)
                    listener.videoService(VideoService.this, new Error(e));
            }
        }
    }

    /**
     * Follows the same rules as sendCommand for binary frames. A WebsocketNotConnectedException is
     * reported to the listener as an Error but does not start a reconnect.
     */
    public void sendVideoStreamData(ByteBuffer frameData) {
        if (this.socket != null) {
            if (reconnecting) return;

            try {
                this.socket.send(frameData);
                this.lastMessageSent = System.currentTimeMillis();
            } catch (WebsocketNotConnectedException e) {
                if (listener != null)
                    listener.videoService(VideoService.this, new Error(e));
            }
        }
    }

    /**
     * Needs an existing offer. A fresh /offer request replaces only offer.coderParams and keeps
     * the current socket; the listener hears videoServiceDidGetOffer only when the request
     * succeeded.
     */
    public void updateDevice(DeviceDescriptor deviceDescriptor, int supportedCodecConfigurations, int supportedCodecConfigurationId,
                             String videoType, String sessionName, GlanceCredentials credentials, long requestId) {
        if (offer == null) {
            LogInstrumentation.d(TAG, "updateDevice called with no offer currently present");
            return;
        }
        boolean supported = handleOffererRequest(deviceDescriptor, supportedCodecConfigurations, supportedCodecConfigurationId, videoType, sessionName, credentials, requestId, videoOffererResponse -> {
            offer.coderParams = videoOffererResponse.coderParams;
        });

        if (!supported) return;
        if (listener != null)
            listener.videoServiceDidGetOffer(this);
    }

    // Video WS callbacks

    @Override
    public void webSocketDataReceived(GlanceVideoWebSocket socket, ByteBuffer data) {
        // Every frame refreshes the activity time, so a steady stream keeps timedOut false.
        lastMessageReceived = System.currentTimeMillis();

        if (this.listener != null) {
            this.serviceDidReceiveDataMessage(data);
        }
    }

    @Override
    public void webSocketDidOpen(GlanceVideoWebSocket socket) {
        // A socket that is no longer the current one is not kept.
        if (socket != this.socket) {
            socket.close();
            return;
        }
        // serviceConnected clears both flags before the listener hears about the connection and
        // the offer.
        this.serviceConnected();
        if (this.listener != null)
            this.listener.videoServiceDidGetOffer(this);
    }

    @Override
    public void webSocketMessageReceived(GlanceVideoWebSocket socket, String text) {
        lastMessageReceived = System.currentTimeMillis();

        if (listener != null)
            this.serviceDidReceiveIncomingCommand(IncomingCommand.getCommand(text));
    }

    @Override
    public void webSocketOnClose(GlanceVideoWebSocket socket, int code, String reason, boolean isRemote) {
        // The close of a socket that has already been replaced does not affect the current one.
        if (this.socket != null && socket != this.socket) return;
        // When no socket is current, as after disconnect, the close still reaches
        // serviceDisconnected.
        this.serviceDisconnected(isRemote);
    }

    @Override
    public void webSocketOnError(GlanceVideoWebSocket socket, Error error) {
        // Unlike open and close, an error is not checked against the current socket.
        this.serviceError(error);
    }
}
