package net.selrofen.glancevideo.videoclient;

import android.graphics.Bitmap;
import android.view.Surface;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.nio.ByteBuffer;

import net.selrofen.glancevideo.videoservice.OutgoingCommand;
import net.selrofen.glancevideo.videoservice.VideoService;
import net.selrofen.glancevideo.videoservice.incomingcommand.ClosingIncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.IncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.InfoIncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.StartingIncomingCommand;
import net.selrofen.glancevideo.videoservice.incomingcommand.StoppingIncomingCommand;

/********************************************************************************************************************
 * Connects to a video server to get video data and render the images locally on the Android device.
 * The access to signaling is done through a VideoService.
 *
 * Main responsibilities
 *  - Creates and directs the VideoService object that gets the video data stream.
 *  - Initializes and sends data to the VideoDecoder object.
 *  - Provides callbacks for interested parties to know when the GlanceVideoClient receives
 *    important events from remote server.
 *  - Starts, ends and manages the lifecycle of the GlanceVideoClient.
 *
 * This class does NOT create any kind of user interface like a view. It only manages video content.
 *
 *******************************************************************************************************************/
@Instrumented
public class GlanceVideoClient implements VideoService.VideoServiceListener, VideoDecoderListener
{
    private static final String TAG = "GlanceVideoClient";

    /////////
    // Fields
    /////////
    private int                         width;
    private int                         height;

    private VideoService                service;
    private WebMDecoder                 webMDecoder;
    private VideoDecoder                videoDecoder;
    private Surface                     mOutputSurface;

    /**
     * While true, reset() returns early. Set on reconnecting and cleared on connect or disconnect.
     */
    private boolean                     reconnecting    = false;
    private boolean                     ready;
    private GlanceVideoClientListener   listener;

    // Video information that the host will send over
    private double framerate;
    private int pframes;
    private int bitrate;


    ////////////////
    // Public Method
    ////////////////

    /****************************************************************************************
     * Ask the video server for a connection.
     *
     * @param host Server address that we will ask for a connection.
     ****************************************************************************************/
    public void connect(String host)
    {
        connect(host, 0);
    }


    /****************************************************************************************
     * Ask the video server for a connection on specific port.
     *
     * @param host Server address that we will ask for a connection.
     * @param port Server port.
     ****************************************************************************************/
    public void connect(String host, int port)
    {
        // Each call replaces the service field; an earlier service is not disconnected here.
        service = new VideoService(host, this );
        ready = false;
        service.connect(host, port);

        // The WebM decoder is created once and reused across connections; it is reset again on
        // every Starting command.
        if (webMDecoder == null)
        {
            webMDecoder = new WebMDecoder();
            webMDecoder.reset();
        }
    }


    /**************************************************************************************************
     * Stops the decoder and begins a disconnection from the VideoService.
     *************************************************************************************************/
    public void disconnect()
    {
        // Requires a prior connect(), since service is dereferenced below.
        LogInstrumentation.d(TAG, "Disconnect");
        ready = false;
        // The decoder is ended before the service disconnects, so no data is enqueued into a
        // decoder that is shutting down.
        end();
        service.disconnect();
    }


    /*********************************************************************************************************
     * Set who should be receiving callbacks from this GlanceVideoClient.
     *
     * @param listener This could be null to remove previous listener.
     ********************************************************************************************************/
    public void setListener( GlanceVideoClientListener listener )
    {
        this.listener = listener;
    }


    /***************************************************************************
     * Set the surface that the VideoDecoder renders to.
     *
     * @param mOutputSurface Surface that will be rendered for the VideoDecoder
     **************************************************************************/
    public void setOutputSurface(Surface mOutputSurface)
    {
        this.mOutputSurface = mOutputSurface;
    }


    /*********************************************************************************************
     * The number of vertical lines of content from top to bottom present within a frame of video
     * data.
     *
     * @return Height of the video frame.
     ********************************************************************************************/
    public int getHeight()
    {
        return height;
    }


    /******************************************************************************************
     * The number of horizontal lines of content from left to right present within a frame of
     * video data.
     *
     * @return Width of the video frame.
     *****************************************************************************************/
    public int getWidth()
    {
        return width;
    }


    /***********************************************************************************************************
     * Being connected to the video server is not the same as playing video. isReady returns false if either
     * not connected or the GlanceVideoClient has not received the command to start the video decoder.
     *
     * @return True, if the decoder has started to process video data.
     **********************************************************************************************************/
    public boolean isReady()
    {
        return ready;
    }


    //////////////////////////
    // VideoDecoderListener API
    /////////////////////////

    /*********************************************************************************************************
     * Let the GlanceVideoClient know that it has decoded the first video frame.
     * GlanceVideoClient in turn lets its listener know.
     *********************************************************************************************************/
    @Override
    public void onFirstFrameDecoded()
    {
        LogInstrumentation.d(TAG, "onFirstFrameDecoded");

        if (listener != null)
        {
            listener.glanceVideoClientDidDecodeFirstFrame(this);
        }
    }


    /***********************************************************************************************
     * Let the listener know that the GlanceVideoClient has decoded the video frame as a
     * Bitmap.
     *
     * @param frame Decoded frame as a Bitmap object.
     **********************************************************************************************/
    @Override
    public void onFrameDecoded(Bitmap frame)
    {
        if (listener != null)
        {
            listener.glanceVideoClientDidDecodeFrame(this, frame );
        }
    }


    //////////////////////////////
    // VideoServiceListener API
    /////////////////////////////

    /****************************************************************************************
     * Sets the ready field to 'false' and resets the decoder.
     *
     * @param videoService The service that reported the error.
     * @param error        Tells the Client what went wrong.
     ***************************************************************************************/
    @Override
    public void videoService( VideoService videoService, Error error )
    {
        // An error from the service is treated like a decoder error: decoder ended and a fresh
        // start requested.
        LogInstrumentation.e(TAG, "videoService error", error);
        ready = false;
        reset();
    }


    /**********************************************************************************************
     * Callback when GlanceVideoClient has received streaming data from the video server.
     *
     * @param videoService The service that received the data.
     * @param data         The data that the VideoDecoder object will use to create frames.
     *********************************************************************************************/
    @Override
    public void videoService( VideoService videoService, ByteBuffer data )
    {
        // Data arriving before a Starting command, or after Closing, is dropped.
        if (videoDecoder!= null)
        {
            try {
                videoDecoder.enqueueVideoData(data);
            } catch (InterruptedException e) {
                // On interruption this chunk of video data is lost.
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }


    /*******************************************************************************************
     *
     * For certain incoming commands, this function kicks off special actions.
     *
     * @param videoService The service that received the command.
     * @param command      Carries a meaning and may have data within the object.
     ******************************************************************************************/
    @Override
    public void videoService( VideoService videoService, IncomingCommand command)
    {
        // A Starting command with any mime type other than video/webm is ignored; mimeType must be
        // non-null.
        if ( command instanceof StartingIncomingCommand)
        {
            String mimeType = ((StartingIncomingCommand) command).mimeType;
            if (mimeType.equalsIgnoreCase("video/webm"))
            {
                // The old decoder is detached before ending, so it can no longer call back into
                // this client.
                if (videoDecoder != null)
                {
                    videoDecoder.setListener(null);
                    videoDecoder.end();
                }
                // The parser is reset so the new stream is not read against leftover state from
                // the previous one.
                webMDecoder.reset();
                // Uses the latest values from Info commands, 0 if none arrived; the framerate is
                // truncated, e.g. 29.97 becomes 29.
                videoDecoder = new VideoDecoder(width, height, (int)framerate, pframes, bitrate, webMDecoder);
                videoDecoder.setListener(this);
                videoDecoder.setOutputSurface(mOutputSurface);
                videoDecoder.start();
                LogInstrumentation.d(TAG, "START DECODER");
                ready = true;
                if (listener != null)
                {
                    listener.glanceVideoClientDidStart(this);
                }
            }
        }
        else if ( command instanceof ClosingIncomingCommand)
        {
            // Unlike the Starting path, the ending decoder is not detached from its listener
            // first.
            ready = false;
            if (videoDecoder != null)
            {
                videoDecoder.end();
                videoDecoder = null;
            }

            if (listener != null)
            {
                listener.glanceVideoClientDidClose(this);
            }
        }
        else if ( command instanceof InfoIncomingCommand)
        {
            // Non-positive values keep the previous setting. Changes affect only the next decoder
            // built on a Starting command.
            double newFramerate = ((InfoIncomingCommand) command).framerate;
            int videowidth = ((InfoIncomingCommand) command).videowidth;
            int videoheight = ((InfoIncomingCommand) command).videoheight;
            int newbitrate = ((InfoIncomingCommand) command).bitrate;
            int newpframes = ((InfoIncomingCommand) command).pframes;
            if (newFramerate > 0) {
                framerate = newFramerate;
            }

            if (videowidth > 0) {
                this.width = videowidth;
            }

            if (videoheight > 0) {
                this.height = videoheight;
            }

            if (newbitrate > 0) {
                bitrate = newbitrate;
            }

            if (newpframes > 0) {
                pframes = newpframes;
            }
        }
        else if ( command instanceof StoppingIncomingCommand)
        {
            // Only forwarded to the listener; ready and the decoder are left as they are.
            StoppingIncomingCommand stopping = (StoppingIncomingCommand)command;

            if (listener != null)
            {
                listener.glanceVideoClientIsStopping(this, stopping.message );
            }
        }
    }


    /*******************************************************************************************
     * Ends the current decoder and, if still connected, asks the service to start again.
     * Does nothing while reconnecting.
     ******************************************************************************************/
    private void reset()
    {
        // Skipped while reconnecting; videoServiceDidConnect clears the flag before calling this.
        if (reconnecting) return;

        LogInstrumentation.d(TAG, "reset()");

        try
        {
            end();
            // Exceptions are caught so an error or decoder callback never throws back into its
            // caller.
            if (service.isConnected()) service.sendCommand(OutgoingCommand.start());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    ///////////////////////////////
    // VideoDecoder Listener Methods
    ///////////////////////////////

    /************************************************************************************************
     * On any decoder error, mark the client as not ready and reset.
     ***********************************************************************************************/
    @Override
    public void decoderError()
    {
        LogInstrumentation.d(TAG, "decoderError");
        ready = false;
        reset();
    }

    @Override
    public void videoServiceDidGetOffer( VideoService videoService )
    {
    }

    /**
     * reconnecting must be cleared before reset(), otherwise reset() would return without sending
     * the start command.
     */
    @Override
    public void videoServiceDidConnect(VideoService videoService) {
        LogInstrumentation.d(TAG, "videoServiceDidConnect");
        reconnecting = false;
        reset();
        if (listener != null) {
            listener.glanceVideoClientDidConnect(this);
        }
    }

    @Override
    public void videoServiceReconnecting(VideoService videoService) {
        LogInstrumentation.d(TAG, "videoServiceReconnecting");
        if (videoDecoder!= null)
        {
            // The decoder is reset with the current surface rather than ended, so it still exists
            // when the connection returns.
            videoDecoder.reset(mOutputSurface);
        }
        ready = false;
        reconnecting = true;
    }

    @Override
    public void videoServiceDidDisconnect(VideoService videoService) {
        LogInstrumentation.d(TAG, "videoServiceDidDisconnect");
        ready = false;
        reconnecting = false;
        if (listener != null) {
            listener.glanceVideoClientDidDisconnect(this);
        }
    }

    /**
     * Public and repeatable: once the decoder is null, further calls do nothing.
     */
    public void end() {
        if (videoDecoder != null) {
            videoDecoder.end();
            videoDecoder = null;
        }
    }

}   //class ends
