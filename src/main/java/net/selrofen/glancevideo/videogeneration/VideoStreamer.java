/*
 * Wraps one VideoService connection for sending video and turns its callbacks into
 * VideoStreamerListener events. connect creates the service and marks the connection as initiated;
 * the service then reports connect, offer, commands and disconnect through the
 * VideoServiceListener methods. A start command sends the device size and current coder
 * parameters, then starts; stop disconnects; slower and faster step the quality level between keys
 * of the offer's coderParams. Encoded data leaves through send, and passthrough query strings are
 * parsed into a table for the listener.
 */
package net.selrofen.glancevideo.videogeneration;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Hashtable;

import net.selrofen.android.GlanceCredentials;
import net.selrofen.glancevideo.videoservice.CoderParameters;
import net.selrofen.glancevideo.videoservice.DeviceDescriptor;
import net.selrofen.glancevideo.videoservice.Offer;
import net.selrofen.glancevideo.videoservice.OutgoingCommand;
import net.selrofen.glancevideo.videoservice.VideoService;
import net.selrofen.glancevideo.videoservice.incomingcommand.FasterIncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.IncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.PassthroughIncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.SlowerIncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.StartIncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.StopIncomingCommand;

@Instrumented
public class VideoStreamer implements VideoService.VideoServiceListener {

    public interface VideoStreamerListener {
        void videoStreamer(VideoStreamer videoStreamer, Error error);
        void videoStreamerDidConnect(VideoStreamer videoStreamer);
        void videoStreamerDidDisconnect(VideoStreamer videoStreamer);
        void videoStreamerDidStartTransmitting(VideoStreamer videoStreamer);
        void videoStreamerReconnecting(VideoStreamer videoStreamer);
        void videoStreamerDidUpdateCoderParameters(VideoStreamer videoStreamer);
        void videoStreamerWillStartTransmitting(VideoStreamer videoStreamer);
        void videoStreamerWillStopTransmitting(VideoStreamer videoStreamer);
        void videoStreamerWillDecreaseQuality(VideoStreamer videoStreamer);
        void videoStreamerWillIncreaseQuality(VideoStreamer videoStreamer);
        void videoStreamerDidReceivePassthrough(VideoStreamer videoStreamer, String type, Hashtable params);
    }

    /**
     * Set when connect hands off to the service, and cleared by disconnect when not connected or
     * by the service's disconnect callback; while set, a second connect is ignored.
     */
    public boolean didInitiateConnection;

    private VideoService service;
    private Date startDate;
    /**
     * Read only by restartVideo, to decide whether a restart is needed.
     */
    private boolean isTransmitting;
    /**
     * Set by slower() and never cleared here; once set, faster commands from the service stop
     * raising quality.
     */
    private boolean explicitSlowdown;
    private DeviceDescriptor deviceDescriptor;
    private static String DEFAULT_QUALITY_LEVEL_KEY_STRING = "DEFAULT_QUALITY_LEVEL_KEY";
    /**
     * Never assigned, so it holds 0, the level whose key is "0".
     */
    private static int DEFAULT_QUALITY_LEVEL_KEY;
    /**
     * Returned by getCoderParameters while there is no service or offer.
     */
    private CoderParameters defaultCoderParameters = new CoderParameters();
    private Date firstVideoDataDate;
    /**
     * Current level and its key in the offer's coderParams; positive levels get a plus sign, so 2
     * maps to "+2", -1 to "-1" and 0 to "0".
     */
    private int qualityLevel;
    private String qualityLevelkey;
    private VideoStreamerListener listener;

    public VideoStreamer(VideoStreamerListener listener) {
        super();
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Ignored while connected or while a connection is already initiated. Otherwise it keeps the
     * descriptor for later info commands and starts a fresh service.
     */
    public void connect(String deviceId, DeviceDescriptor deviceDescriptor, String roomId, int port, GlanceCredentials token, long expirationDate) {
        LogInstrumentation.d("GLANCE_VIDEO", "videoStreamer connect");

        if (isConnected()) {
            LogInstrumentation.d("GLANCE_VIDEO", "Socket is already connected");
            return;
        }

        if (didInitiateConnection) {
            LogInstrumentation.d("GLANCE_VIDEO", "Already initiated connection");
            return;
        }

        if (this.deviceDescriptor != null) {
            this.deviceDescriptor = null;
        }

        this.deviceDescriptor = deviceDescriptor;
        service = new VideoService(deviceId, (VideoService.VideoServiceListener) this);

        didInitiateConnection = true;
        service.connect(deviceDescriptor, port, 0, null, roomId, token, expirationDate);
    }

    public void disconnect() {
        LogInstrumentation.d(VideoService.TAG, "VideoStreamer disconnect");
        // When not connected, this clears the initiation flag, drops any pending service and
        // notifies. When connected, it also returns to the default quality level.
        if (!isConnected()) {
            didInitiateConnection = false;

            if (service != null) {
                service.disconnect();

                service = null;
            }

            if (this.listener != null) {
                listener.videoStreamerDidDisconnect(this);
            }
        } else {
            if (service != null) {
                service.disconnect();

                service = null;
            }

            if (this.listener != null) {
                listener.videoStreamerDidDisconnect(this);
            }

            // Only the connected branch goes back to level 0; with service already null,
            // updateQualityLevelKey skips the offer check, so this always succeeds.
            updateQualityLevelKey(DEFAULT_QUALITY_LEVEL_KEY);
        }
    }

    public CoderParameters getCoderParameters() {
        // Looks up the current key in the offer's table; without a service or offer, the defaults
        // are returned.
        if (service != null && service.offer != null) {
            return service.offer.coderParams.get(qualityLevelkey);
        }

        return defaultCoderParameters;
    }

    public boolean isConnected() {
        LogInstrumentation.d(VideoService.TAG, "isConnected: " + (service != null && service.isConnected()));
        return service != null && service.isConnected();
    }

    /**
     * Acts only while connected and transmitting: it stops, sends info with the new size, and
     * starts again, so the receiver sees the size change between stop and start.
     */
    public void restartVideo(int width, int height) {
        LogInstrumentation.d("GLANCE_VIDEO", "videoStreamer restartVideo");

        if (isConnected() && isTransmitting) {
            sendStop();
            sendInfo(width, height, getCoderParameters(), qualityLevelkey);
            sendStart();
        }
    }

    /**
     * Data is dropped when there is no service; the first send records firstVideoDataDate.
     */
    public void send(ByteBuffer byteBuffer) {
        if (service != null) {
            if (this.firstVideoDataDate == null) {
                this.firstVideoDataDate = new Date();
            }

            service.sendVideoStreamData(byteBuffer);
        }
    }

    /**
     * The dates are refreshed only when already set, so this call never sets them for the first
     * time.
     */
    void setIsTransmitting(boolean isTransmitting) {
        this.isTransmitting = isTransmitting;

        if (startDate != null) {
            startDate = new Date();
        }

        if (firstVideoDataDate != null) {
            firstVideoDataDate = new Date();
        }
    }

    /**
     * Needs a prior connect, because service is used without a null check; passes 0 where connect
     * passes the port.
     */
    public void updateDevice(DeviceDescriptor deviceDescriptor, String roomId, GlanceCredentials token, long expirationDate) {
        if (this.deviceDescriptor != null) {
            this.deviceDescriptor = null;
        }

        this.deviceDescriptor = deviceDescriptor;
        service.updateDevice(deviceDescriptor, 0, 0, null, roomId, token, expirationDate);
    }

    /**
     * Packs the size, the coder parameters and the quality key into one info command.
     */
    private void sendInfo(int videoWidth, int videoHeight, CoderParameters coderParams, String key) {
        LogInstrumentation.d(VideoService.TAG, "sendInfo");

        service.sendCommand(OutgoingCommand.infoSet(videoWidth, videoHeight,
                coderParams.frameRate, coderParams.downSample,
                coderParams.bitRate, coderParams.pFrames, key));
    }

    private void sendStart() {
        LogInstrumentation.d(VideoService.TAG, "sendStart");
        // Marks the stream as transmitting before either callback, so both listeners already see
        // the new state.
        setIsTransmitting(true);

        if (listener != null) {
            listener.videoStreamerWillStartTransmitting(this);
        }
        service.sendCommand(OutgoingCommand.starting());

        if (listener != null) {
            listener.videoStreamerDidStartTransmitting(this);
        }
    }

    private void sendStop() {
        LogInstrumentation.d(VideoService.TAG, "sendStop");

        // Listeners hear about the stop before the command goes out; the flag is cleared only
        // afterwards.
        if (listener != null) {
            listener.videoStreamerWillStopTransmitting(this);
        }

        service.sendCommand(OutgoingCommand.stopping());

        setIsTransmitting(false);
    }

    /**
     * Unlike a faster command from the service, this ignores explicitSlowdown.
     */
    boolean faster() {
        return updateQualityLevelKey(qualityLevel + 1);
    }

    boolean slower() {
        // explicitSlowdown is set only when the level actually changed.
        if (updateQualityLevelKey(qualityLevel - 1)) {
            explicitSlowdown = true;
            return true;
        }
        return false;
    }

    /**
     * Rejects a level whose key is missing from the offer, while with no service any level is
     * accepted. Example: at level 0 with keys "-1", "0" and "+1", one faster gives "+1", and a
     * second fails, leaving level 1.
     */
    private boolean updateQualityLevelKey(int newLevel) {
        String newkey = newLevel > 0 ? "+" + newLevel : String.valueOf(newLevel);
        if (service!=null && service.offer.coderParams.get(newkey) == null) {
            return false;
        }

        qualityLevel = newLevel;
        qualityLevelkey = newkey;

        return true;
    }

    // VideoServiceListener

    @Override
    public void videoServiceDidConnect(VideoService videoService) {
        if (listener != null) {
            listener.videoStreamerDidConnect(this);
        }
    }

    @Override
    public void videoServiceDidDisconnect(VideoService videoService) {
        // Clearing both flags lets connect run again after the service drops.
        setIsTransmitting(false);
        didInitiateConnection = false;

        if (listener != null) {
            listener.videoStreamerDidDisconnect(this);
        }
    }

    @Override
    public void videoServiceReconnecting(VideoService videoService) {
        // Unlike a disconnect, this keeps didInitiateConnection set, so connect stays blocked
        // while the service reconnects.
        setIsTransmitting(false);

        if (listener != null) {
            listener.videoStreamerReconnecting(this);
        }
    }

    @Override
    public void videoServiceDidGetOffer(VideoService videoService) {
        LogInstrumentation.d("GLANCE_VIDEO", "videoServiceDidGetOffer");
        // Each new offer puts the level back to key "0" before listeners read the new parameters.
        updateQualityLevelKey(DEFAULT_QUALITY_LEVEL_KEY);

        if (listener != null) {
            listener.videoStreamerDidUpdateCoderParameters(this);
        }
    }

    @Override
    public void videoService(VideoService videoService, IncomingCommand command) {
        if (command instanceof StartIncomingCommand) {
            // Info is sent only when a device descriptor was given, but start is sent either way.
            if (deviceDescriptor != null) {
                CoderParameters coderParameters = getCoderParameters();
                sendInfo(deviceDescriptor.videoWidth, deviceDescriptor.videoHeight, coderParameters,
                        qualityLevelkey);
            }
            sendStart();
        }
        if (command instanceof StopIncomingCommand) {
            // Runs the full disconnect, which also drops the service.
            disconnect();
        }
        if (command instanceof SlowerIncomingCommand) {
            // A slower command from the service does not set explicitSlowdown, so later faster
            // commands can still raise quality.
            if (updateQualityLevelKey(qualityLevel - 1) && listener != null) {
                listener.videoStreamerWillDecreaseQuality(this);
            }
        }
        if (command instanceof FasterIncomingCommand) {
            if (!explicitSlowdown && updateQualityLevelKey(qualityLevel + 1) && listener != null) {
                listener.videoStreamerWillIncreaseQuality(this);
            }
        }

        if (command instanceof PassthroughIncomingCommand) {
            PassthroughIncomingCommand passThrough = (PassthroughIncomingCommand) command;
            String queryString = passThrough.queryString;
            Hashtable<String, String> queryStringComps = new Hashtable<>();
            // Splits on & and then on =; a pair without exactly one = maps its name to an empty
            // string, so "a=1&b" gives a→1 and b→"". A repeated name keeps its last value.
            for (String userPair : queryString.split("&")) {
                String[] nameAndValue = userPair.split("=");
                queryStringComps.put(nameAndValue[0], (nameAndValue.length == 2 ? nameAndValue[1] : ""));
            }

            String type = passThrough.type;
            // With no type, the parsed table is discarded and the listener is not called.
            if (type == null) {
                LogInstrumentation.d(VideoService.TAG, "Command not found in passthrough message:" + queryString);
                return;
            }
            // Lower-cased so that listeners receive the type in lower case whatever the sender
            // used.
            type = type.toLowerCase();
            if (this.listener != null) {
                this.listener.videoStreamerDidReceivePassthrough(this, type, queryStringComps);
            }
        }
    }

    /**
     * Incoming video data is ignored, because this class only sends video.
     */
    @Override
    public void videoService(VideoService videoService, ByteBuffer videoData) {

    }

    @Override
    public void videoService(VideoService videoService, Error error) {
        // Service errors are passed on unchanged, and only when a listener is set.
        if (this.listener != null) {
            this.listener.videoStreamer(this, error);
        }
    }
}
