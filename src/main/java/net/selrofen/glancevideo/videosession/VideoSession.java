/*
 * Drives a single live screen-video session: it waits for a capture device and frame dimensions,
 * connects a shared video streamer to the server, and, once transmitting starts, runs an H.264
 * encoder whose output it forwards to that streamer. Device events, streamer callbacks and encoder
 * callbacks all move one state field through the VideoSessionState values. The usual path is
 * deviceConnected or updateDimensions, then start, which reaches showDisplay and connectToServer
 * on a background thread. Coder parameter updates rescale the dimensions and ask the streamer to
 * restart the video, and the start of transmission calls reset, which builds or reconfigures the
 * encoder. Listener callbacks report each step outward, and end tears down both streamer and
 * encoder.
 */
package net.selrofen.glancevideo.videosession;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.Hashtable;

import net.selrofen.android.DisplayParams;
import net.selrofen.android.Glance;
import net.selrofen.android.StartParams;
import net.selrofen.glancevideo.GlanceSize;
import net.selrofen.glancevideo.videogeneration.VideoEncoder;
import net.selrofen.glancevideo.videogeneration.VideoStreamer;
import net.selrofen.glancevideo.videoservice.CoderParameters;
import net.selrofen.glancevideo.videoservice.DeviceDescriptor;

/**
 Video session management
 */
@Instrumented
public class VideoSession implements
        VideoStreamer.VideoStreamerListener,
        VideoEncoder.VideoEncoderListener {

    private static final String TAG = "GLANCE_VIDEO";

    /**
     * Lazily created by getInstance; every caller shares the one session.
     */
    private static VideoSession _instance;
    /**
     * Read on each connectToServer call, so a setServer call takes effect on the next connection.
     */
    private static String serverUrlString = "https://video.selrofen.net";
    /**
     * Static, so it outlives the instance's fields; end sets it to null and only initWithGroupId
     * creates a new one, which every later connect, reset or send needs.
     */
    @Nullable
    private static VideoStreamer videoStreamer;
    /**
     * Encoder width and height are snapped to multiples of this in resizeDimensions.
     */
    private final static float dimensionRounding = 16;
    /**
     * The product of these two, 256 * 1620 = 414720, is the pixel budget a frame may not exceed
     * before resizeDimensions scales it down.
     */
    private final static int macroblock = 256;
    private final static int maxFrameMacroblocks = 1620;

    private int groupId;
    private boolean foundDevice;
    @NonNull
    private final StartParams startParams = new StartParams();
    private DisplayParams displayParams;
    private GlanceSize deviceDimensions; // raw device dimensions
    /**
     * Encoder-side size after scaling and rounding; it is also the size reported to the server and
     * passed to restartVideo.
     */
    private GlanceSize dimensions;
    private VideoEncoder mEncoder;
    private boolean isVisitorVideoStreaming = false;
    /**
     * Set back to true whenever a new encoder stream begins, so the next compressed frame is
     * preceded by its header.
     */
    private boolean shouldSendHeader = true;
    private boolean paused = false;
    private VideoSessionState state = VideoSessionState.WAITING_FOR_DEVICE;

    public boolean isPaused() {
        return paused;
    }

    private VideoSessionListener listener;

    private float nativeScaleAdjustment = 1.0f;

    enum VideoSessionState {
        WAITING_FOR_DEVICE,
        WAITING_FOR_DIMENSIONS,
        WAITING_FOR_CODER_PARAMETERS,
        RESETTING,
        RESTARTING,
        STARTING,
        STARTED,
        STOPPING,
        UPDATING_DIMENSIONS,
        UPDATED_DIMENSIONS,
        ENDING,
        PAUSED,
        FRAME_DROPPED
    }

    private VideoSession() {}

    /**
     * Builds a device descriptor from the current dimensions and the build's model, device and ID,
     * then asks the streamer to connect with the stored key, group id and main call id. Requires
     * dimensions to be set.
     */
    private void connectToServer() {

        LogInstrumentation.d(TAG, "connectToServer");

        if (videoStreamer != null) {

            // use device's model as model name
            final String modelName = Build.MODEL;

            // describe video device
            final DeviceDescriptor descr = new DeviceDescriptor(
                    dimensions.getWidth(), dimensions.getHeight(),
                    modelName, Build.DEVICE, Build.ID );

            state = VideoSessionState.STARTING;
            videoStreamer.connect(serverUrlString, descr,
                    startParams.getKeyAsString(), groupId, null, startParams.getMainCallId());
        }
        else {
            LogInstrumentation.e(TAG, "Error. Video streamer already released");
        }
    }

    @Nullable
    private static Activity getContext() {
         // Null when no foreground activity is recorded or its reference has been cleared.
         final Reference activityReference = Glance.getForegroundActivity();
         return activityReference == null ? null : (Activity) activityReference.get();
    }

    /**
     * Creates the session on the first call and returns the same object afterwards.
     */
    public static VideoSession getInstance() {
        if(_instance == null)
            _instance = new VideoSession();
        return _instance;
    }

    /**
     * A null value and an empty string are treated alike: both yield "" and log the key as
     * missing, so callers only need a length check.
     */
    private String getRequiredCommandParam( Hashtable cmd, String key )
    {
        final Object value = cmd.get( key );
        final String val = value == null ? "" : value.toString();
        if( val.length() == 0 )
            LogInstrumentation.d(TAG, String.format( "required param %s missing from passthrough message", key ) );
        return val;
    }

    /**
     * Applies display scale and down-sampling, shrinks the frame to fit the pixel budget while
     * keeping its aspect ratio, and snaps each side to a multiple of 16. For example 1080x2400
     * with scale 1 and no down-sampling has 2,592,000 pixels, so with ratio 0.45 the width becomes
     * sqrt(414720 * 0.45) = 432 and the height 432 / 0.45 = 960, both already multiples of 16.
     */
    private GlanceSize resizeDimensions( CoderParameters coderParameters, GlanceSize newDimensions )
    {
        boolean resized = false;

        double scale = 1;
        double h = newDimensions.getHeight();
        double w = newDimensions.getWidth();

        // A non-positive scale leaves the size unscaled, and likewise a non-positive downSample
        // below skips division.
        if( displayParams.getScale() > 0 )
            scale = displayParams.getScale();

        h *= scale;
        w *= scale;

        if( coderParameters.downSample > 0)
        {
            h /= coderParameters.downSample;
            w /= coderParameters.downSample;
        }

        // Both sides are truncated to int before multiplying, so fractional parts do not count
        // toward the budget.
        if( (int)h * (int)w > maxFrameMacroblocks * macroblock )
        {
            final double source = w / h;
            if( source > 1 )
            {
                h = Math.sqrt( (macroblock * maxFrameMacroblocks) / source );
                w = h * source;
            }
            else
            {
                w = Math.sqrt( (macroblock * maxFrameMacroblocks) * source );
                h = w / source;
            }

            resized = true;
        }

        // Without a resize, 500x300 gives 496 (4 below, against 12 above) and 304 (4 above,
        // against 12 below). On an exact tie the strict comparison picks the lower multiple.
        double wd = w / dimensionRounding;
        double hd = h / dimensionRounding;
        final double w1 = Math.floor( wd ) * dimensionRounding;
        final double h1 = Math.floor( hd ) * dimensionRounding;
        final double w2 = Math.ceil( wd ) * dimensionRounding;
        final double h2 = Math.ceil( hd ) * dimensionRounding;

        // after downsizing always round down, otherwise round to the nearest multiple
        w = resized ? w1 : (Math.abs(w2 - w) < Math.abs(w1 - w) ? w2 : w1);
        h = resized ? h1 : (Math.abs(h2 - h) < Math.abs(h1 - h) ? h2 : h1);

        if( listener != null )
            listener.videoSessionDidResizeDimensions((int)w, (int)h );

        return new GlanceSize( (int)w, (int)h );
    }

    private void send( ByteBuffer data ) {

        if( videoStreamer != null )
            videoStreamer.send(data);
    }

    public static void setServer( String server ) {
        serverUrlString = server;
    }

    /**
     * Runs on the background thread started by start. When the capture size is unknown it falls
     * back to the foreground activity's display size. With no activity the point stays 0x0, so
     * dimensions become 0x0.
     */
    private void showDisplay(DisplayParams displayParams) {

        LogInstrumentation.d(TAG, "videoSession showDisplay");
        this.displayParams = displayParams;

        if(displayParams.getCaptureWidth() == 0 || displayParams.getCaptureHeight() == 0) {
            final Point screenSize = new Point();
            final Activity context = getContext();

            if(context != null) {
                final Display display = context.getWindowManager().getDefaultDisplay();
                display.getSize( screenSize );

                displayParams.setCaptureWidth(screenSize.x);
                displayParams.setCaptureHeight(screenSize.y);
            }
            dimensions = new GlanceSize( screenSize.x, screenSize.y );
        }

        // Connects only once the device and dimensions are ready. In any other state the
        // connection waits for a later step.
        if( state == VideoSessionState.WAITING_FOR_CODER_PARAMETERS )
            connectToServer();
    }

    /**
     * If the streamer is already connected, the coder parameter step is run at once instead of
     * waiting for the server. Otherwise the state records whether dimensions are still needed.
     */
    public void deviceConnected() {

        foundDevice = true;

        if( videoStreamer != null && videoStreamer.isConnected() ) {

            state = VideoSessionState.WAITING_FOR_CODER_PARAMETERS;
            videoStreamerDidUpdateCoderParameters(videoStreamer);
        }
        else {

            if( dimensions != null )
            {
                LogInstrumentation.d(TAG, "dimensions found, waiting for coder params");
                state = VideoSessionState.WAITING_FOR_CODER_PARAMETERS;
            }
            else
            {
                LogInstrumentation.d(TAG, "dimensions not found, waiting for dimensions");
                state = VideoSessionState.WAITING_FOR_DIMENSIONS;
            }
        }

        if(listener != null)
            listener.videoSessionDidConnectVideoSource(this );
    }

    /**
     * Does nothing unless a device was found, so repeated disconnect events notify the listener
     * once.
     */
    public void deviceDisconnected() {

        if(foundDevice) {

            LogInstrumentation.d(TAG, String.format("Capture device disconnected"));
            state = VideoSessionState.WAITING_FOR_DEVICE;
            stopEncoding();
            foundDevice = false;

            if(listener != null) {
                listener.videoSessionDidDisconnectVideoSource(this);
            }
        }
    }

    /**
     * The ENDING check makes a nested or repeated call return at once while teardown runs. The
     * final state is WAITING_FOR_DEVICE, so a later end runs fully again.
     */
    public void end() {

        if(state == VideoSessionState.ENDING)
            return;

        state = VideoSessionState.ENDING;

        foundDevice = false;

        if(videoStreamer != null) {

            if( videoStreamer.isConnected() )
                videoStreamer.disconnect();
            // Clearing the listener before dropping the streamer keeps late streamer callbacks
            // from reaching this session.
            videoStreamer.clearListener();
            videoStreamer = null;
        }

        if(mEncoder != null) {

            mEncoder.end();
            mEncoder = null;
        }

        if( listener != null )
            listener.videoSessionDidEnd( this );

        state = VideoSessionState.WAITING_FOR_DEVICE;
        isVisitorVideoStreaming = false;
    }

    /**
     * Replaces any earlier streamer, disconnecting it first; this must run before connecting,
     * since every streamer call depends on it.
     */
    public void initWithGroupId(int groupId) {

        this.groupId = groupId;

        if( videoStreamer != null )
            videoStreamer.disconnect();
        videoStreamer = new VideoStreamer( this );
    }

    public boolean isConnected() {
        return videoStreamer != null && videoStreamer.isConnected();
    }

    public boolean isVisitorVideoStreaming() {
        return isVisitorVideoStreaming;
    }

    public void legacyDeviceDisconnected() {
        if( foundDevice )
            deviceDisconnected();
    }

    /**
     * Stops the encoder but keeps it, so resume can reuse it through reset; stopEncoding, by
     * contrast, discards it.
     */
    public void pause() {

        if( !paused ) {
            LogInstrumentation.d( TAG, "Visitor video PAUSING" );
            paused = true;
            if( mEncoder != null )
                mEncoder.stop();
        }
    }

    /**
     * Ignored while already resetting, ending, waiting for a device, or without a streamer. It
     * recomputes dimensions from the raw device size and the streamer's current coder parameters,
     * then reconfigures the existing encoder or builds a new one, ending in STARTED.
     */
    public void reset() {

        if( state == VideoSessionState.RESETTING || state == VideoSessionState.ENDING
                || state == VideoSessionState.WAITING_FOR_DEVICE || videoStreamer == null )
            return;

        LogInstrumentation.d( TAG, "RESET at state " + state );

        state = VideoSessionState.RESETTING;
        // Whether the encoder is reset or newly made, it produces a new stream, so its header must
        // go out again.
        shouldSendHeader = true;

        final CoderParameters coderParameters = videoStreamer.getCoderParameters();
        LogInstrumentation.d(TAG, coderParameters.toString());

        if(deviceDimensions != null) {

            final GlanceSize rd = resizeDimensions( coderParameters, deviceDimensions );
            LogInstrumentation.d(TAG, String.format("Resetting with new dimension: %dx%d", rd.getWidth(), rd.getHeight()));
            dimensions = rd;
        }

        if( mEncoder != null) {

            LogInstrumentation.d(TAG, "reset Video Encoder");
            mEncoder.reset(dimensions.getWidth(),
                    dimensions.getHeight(),
                    coderParameters.bitRate,
                    coderParameters.frameRate,
                    coderParameters.pFrames);
        }
        else {
            LogInstrumentation.d(TAG, "create Video Encoder");
            mEncoder = new VideoEncoder(dimensions.getWidth(),
                    dimensions.getHeight(),
                    coderParameters.bitRate, coderParameters.frameRate, coderParameters.pFrames);
            // The listener is set before start so the first surface and compressed frames already
            // reach this session.
            mEncoder.setListener(this);
            mEncoder.start();
            paused = false;
            isVisitorVideoStreaming = true;
        }

        state = VideoSessionState.STARTED;
    }

    /**
     * Ignored while a restart is pending or before any dimensions exist. Otherwise it asks the
     * streamer to restart at the current dimensions. The flags argument is not read.
     */
    public void restartVideo( final int flags ) {

        LogInstrumentation.d(TAG, "videoSession restartVideo");

        if(state == VideoSessionState.RESTARTING)
            return;
        else if( dimensions != null ) {

            state = VideoSessionState.RESTARTING;
            videoStreamer.restartVideo(dimensions.getWidth(), dimensions.getHeight());
        }
    }

    public void resume(){

        if( paused ) {
            LogInstrumentation.d( TAG, "Visitor video RESUMING" );

            paused = false;
            // Restarting reruns start() with the stored params, which leads back through
            // showDisplay. In a started session, reset() starts the encoder that pause() stopped
            // on a new stream, its header sent again.
            start(startParams);
            if( state == VideoSessionState.STARTED )
                reset();
        }
    }

    public void setIsVisitorVideoStreaming(boolean isVisitorVideoStreaming) {
        this.isVisitorVideoStreaming = isVisitorVideoStreaming;
    }

    public void setListener(VideoSessionListener l) {
        listener = l;
    }

    public void setNativeScaleAdjustment(float scale) {
        nativeScaleAdjustment = scale;
    }

    /**
     * Only the main call id and display params are always replaced. The key is replaced only when
     * the caller supplies one, so an earlier key is kept otherwise.
     */
    public void start(@NonNull final StartParams startParams){

        this.startParams.setMainCallId(startParams.getMainCallId());
        this.startParams.setDisplayParams(startParams.getDisplayParams());
        
        final String startParamsKey = startParams.getKeyAsString();
        if (startParamsKey != null) {
            this.startParams.setKey(startParamsKey);
        }

        // showDisplay runs off the calling thread, so state set after start returns may be seen
        // before the display is handled.
        AsyncTask.execute(() -> showDisplay(this.startParams.getDisplayParams()));
    }

    /**
     * Marks the session paused only when an encoder existed, and always re-arms the header so the
     * next encoder begins with one.
     */
    public void stopEncoding() {
        if( mEncoder != null ) {
            mEncoder.end();
            mEncoder = null;
            paused = true;
        }
        shouldSendHeader = true;
    }

    public void updateDimensions( GlanceSize dimensions, GlanceSize deviceDimensions )
    {
        this.dimensions = dimensions;
        this.deviceDimensions = deviceDimensions;
        // With a device already connected, the next step is coder parameters; otherwise the
        // session still waits for the device.
        state = foundDevice ? VideoSessionState.WAITING_FOR_CODER_PARAMETERS : VideoSessionState.WAITING_FOR_DEVICE;
    }

    // VideoEncoder.VideoEncoderListener implementation

    @Override
    public void videoEncoderDidCompressH264(ByteBuffer header, ByteBuffer frame)
    {
        // Only the first frame after a new encoder stream carries the header; later frames are
        // sent alone.
        if( shouldSendHeader ) {
            LogInstrumentation.d(TAG, "SEND HEADER");
            shouldSendHeader = false;
            send(header);
        }

        send(frame);
    }

    /**
     * stopEncoding drops the encoder, so the reset that follows in a started session builds a
     * fresh one instead of reusing the failed one.
     */
    @Override
    public void videoEncoderError() {
        stopEncoding();

        if( state == VideoSessionState.STARTED )
            reset();
    }

    @Override
    public void videoEncoderSurfaceAndTexture(Surface surface, SurfaceTexture videoTexture) {
        if( listener != null )
            listener.videoSessionEncoderSurfaceAndTexture( surface, videoTexture );
    }

    /**
     * Hands the surface on to the current encoder; without an encoder the call has no effect.
     */
    public void encoderSurfaceAttached(Surface surface) {
        if( mEncoder != null )
            mEncoder.surfaceAttached(surface);
    }

    // VideoStreamer.VideoStreamerListener implementation

    @Override
    public void videoStreamer(VideoStreamer streamer, Error error) {
        if (listener != null) {
            listener.videoSessionDidFailConnectStreamer(this, error);
        }
    }

    @Override
    public void videoStreamerDidConnect(VideoStreamer streamer) {
        if (listener != null) {
            listener.videoSessionDidConnectStreamer(this);
        }
    }

    /**
     * Notifies the listener before end, because end clears the streamer and moves the state back
     * to WAITING_FOR_DEVICE.
     */
    @Override
    public void videoStreamerDidDisconnect(VideoStreamer streamer) {
        LogInstrumentation.d(TAG, "videoStreamerDidDisconnect");
        if (listener != null) {
            listener.videoSessionDidDisconnnectStreamer(this);
        }
        end();
    }

    /**
     * Only "sessioninvitation" is handled. The listener hears of it only when session type, user
     * name and session key are all non-empty.
     */
    @Override
    public void videoStreamerDidReceivePassthrough(VideoStreamer streamer, String cmd, Hashtable ctx) {

        if( cmd.equals("sessioninvitation") ) {

            final String sessionType = getRequiredCommandParam( ctx, "sessiontype" );
            final String username = getRequiredCommandParam( ctx, "username" );
            final String sessionkey = getRequiredCommandParam( ctx, "sessionkey" );

            if( sessionType.length() != 0 && username.length() != 0 && sessionkey.length() != 0 ) {
                if (listener != null) {
                    listener.videoSessionInvitation(this, sessionType, username, sessionkey);
                }
            }
        }
    }

    /**
     * The start of transmission is what first creates the encoder, through reset.
     */
    @Override
    public void videoStreamerDidStartTransmitting(VideoStreamer streamer) {
        reset();
    }

    /**
     * Without raw device dimensions nothing is recomputed; the new parameters are then used at the
     * next reset.
     */
    @Override
    public void videoStreamerDidUpdateCoderParameters(VideoStreamer streamer) {

        LogInstrumentation.d(TAG, "videoStreamerDidUpdateCoderParameters");

        if (deviceDimensions != null) {
            dimensions = resizeDimensions( streamer.getCoderParameters(), deviceDimensions );
            LogInstrumentation.d(TAG, String.format("Raw device dimensions: %dx%d",
                    deviceDimensions.getWidth(),
                    deviceDimensions.getHeight()));

            if (dimensions != null) {
                LogInstrumentation.d(TAG, String.format("Adjusted dimensions: %dx%d",
                        dimensions.getWidth(),
                        dimensions.getHeight()));
            }

            restartVideo(0);
        }
    }

    /**
     * PAUSED is not among the states reset ignores, so a transmission start after reconnecting
     * still rebuilds the encoder.
     */
    @Override
    public void videoStreamerReconnecting(VideoStreamer streamer){
        LogInstrumentation.d( TAG, "Pausing Video Session during reconnect" );
        state = VideoSessionState.PAUSED;
    }

    /**
     * A quality change in either direction re-requests the video at the current dimensions. The
     * new size itself comes from the coder parameter callback.
     */
    @Override
    public void videoStreamerWillDecreaseQuality(VideoStreamer streamer) {
        restartVideo( 0 );
    }

    @Override
    public void videoStreamerWillIncreaseQuality(VideoStreamer streamer) {
        restartVideo( 0 );
    }

    @Override
    public void videoStreamerWillStartTransmitting(VideoStreamer streamer) {
        if (listener != null) {
            listener.videoSessionWillStartStreaming( this );
        }
    }

    @Override
    public void videoStreamerWillStopTransmitting(VideoStreamer streamer) {
        if (listener != null) {
            listener.videoSessionWillStopStreaming( this );
        }
        state = VideoSessionState.STOPPING;
    }

    /**
     * Receives session events. Every call site in the session checks the listener for null first,
     * so a session without one runs without reporting.
     */
    public static interface VideoSessionListener {
        // connection to client
        void videoSessionDidFailConnectStreamer( VideoSession videoSession, Error error );
        void videoSessionDidConnectStreamer( VideoSession videoSession );
        void videoSessionDidDisconnnectStreamer( VideoSession videoSession );

        void videoSessionInvitation(VideoSession videoSession, String sessionType, String username, String sessionkey);

        // connection to video source
        void videoSessionDidConnectVideoSource( VideoSession videoSession );
        void videoSessionDidFailToConnectVideoSource( VideoSession videoSession, Error error );
        void videoSessionDidDisconnectVideoSource( VideoSession videoSession );

        void videoSessionDidResizeDimensions( int width, int height );
        void videoSessionWillChangeQuality( VideoSession videoSession );
        void videoSessionDidStartVideoCapture( VideoSession videoSession );
        void videoSessionWillStartStreaming( VideoSession videoSession );
        void videoSessionWillStopStreaming( VideoSession videoSession );
        void videoSessionDidStart( VideoSession videoSession );
        void videoSessionDidEnd( VideoSession videoSession );

        void videoSessionEncoderSurfaceAndTexture(Surface surface, SurfaceTexture videoTexture);
    }
}
