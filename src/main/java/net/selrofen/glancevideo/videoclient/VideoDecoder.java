/*
 * Runs H.264 decoding on its own thread. Callers push encoded chunks through enqueueVideoData,
 * which splits them with the WebM decoder and queues each piece with its arrival time, while run()
 * loops on a volatile state. setOutputSurface moves the state to STARTING, startDecoder then
 * creates the codec and moves to STARTED, and from then on each pass of the loop calls
 * drainDecoder to feed one queued frame and take one output buffer. The first frame dequeued after
 * a start configures the codec. When no external Surface is given, frames render to an internal
 * CodecOutputSurface and are read back into Bitmaps for the listener. reset() and end() steer the
 * loop to rebuild or to finish.
 */
package net.selrofen.glancevideo.videoclient;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.view.Surface;

import com.android.grafika.gles.GlUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@Instrumented
public class VideoDecoder extends Thread {
    private final static String TAG = "VideoDecoder";
    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video

    private static final boolean VERBOSE = false;

    /**
     * Only enqueueVideoData calls it; it turns each enqueued chunk into the byte arrays that
     * become queued frames.
     */
    private WebMDecoder webMDecoder;

    /**
     * Internal render target that startDecoder creates only when neither it nor mSurface is set;
     * only when it is non-null are decoded frames read back as Bitmaps.
     */
    private CodecOutputSurface mOutputSurface;

    private VideoDecoderListener listener;

    private MediaCodec mDecoder = null;
    /**
     * Surface the codec is configured with. It is either an external one from setOutputSurface or
     * the one owned by mOutputSurface.
     */
    private Surface mSurface = null;
    /**
     * Set once the first frame has configured and started the codec; drainDecoder skips output
     * polling until then, and end() and RESET clear it.
     */
    private boolean mConfigured = false;
    /**
     * Makes onFirstFrameDecoded fire once; nothing in this class clears it, including RESET.
     */
    private boolean firstFrameDecoded = false;

    /**
     * Zero marks the next dequeued frame as the configuring one; otherwise it holds the moment
     * that frame was dequeued, and presentation times are offsets from it.
     */
    private long starttimenanos;
    /**
     * Held while a whole chunk's frames are queued and while reset clears the queue, so a reset
     * cannot split a chunk in half.
     */
    private Object inputQueueLock = new Object();

    /**
     * Format values for configuring the codec; bitrate, framerate and mPframes are applied only
     * when positive, and width and height also size the pixel readback.
     */
    private int mWidth;
    private int mHeight;
    private int mFramerate;
    private int mPframes;
    private int mBitrate;

    private int frameNumber;
    /**
     * Surface to install on the next RESET pass; setOutputSurface clears it once applied, and a
     * null value sends the loop back to WAITING.
     */
    private Surface surfaceForReset = null;

    /**
     * Bounded to 1024 frames, so enqueueVideoData blocks in put once the decoder falls that far
     * behind.
     */
    private BlockingQueue<VideoDecoderFrame> inputQueue;

    /**
     * Run-loop phases: WAITING and RESETTING leave the loop idle, STARTING creates a codec,
     * STARTED drains it, RESET tears down and reinstalls, and STOPPED ends the loop.
     */
    enum VideoDecoderState {
        WAITING,
        STARTING,
        STARTED,
        RESETTING,
        RESET,
        STOPPED
    }
    /**
     * Volatile because callers on other threads write it while the decoder thread reads it every
     * pass.
     */
    private volatile VideoDecoderState videoDecoderState = VideoDecoderState.WAITING;
    // Set by end(); the run loop writes the state too, so a STOPPED it overwrites is not lost.
    private volatile boolean ended = false;

    /**
     * One decoded piece of a chunk, stamped with System.nanoTime() when it was queued.
     */
    class VideoDecoderFrame {
        public byte[] buffer;
        public long nanoseconds;

        public VideoDecoderFrame(byte[] buffer, long nanoseconds) {
            this.buffer = buffer;
            this.nanoseconds = nanoseconds;
        }
    }

    /**
     * Only stores the parameters; no codec or surface exists until setOutputSurface and the run
     * loop's STARTING step.
     */
    public VideoDecoder(int width, int height, int framerate, int pframes, int bitrate, WebMDecoder webMDecoder) {
        this.mWidth = width;
        this.mHeight = height;
        this.mFramerate = framerate;
        this.mPframes = pframes;
        this.mBitrate = bitrate;
        this.webMDecoder = webMDecoder;
        this.inputQueue = new ArrayBlockingQueue<VideoDecoderFrame>(1024);

        frameNumber = 0;
    }

    /*
     * Feeds at most one queued frame into the decoder (configuring it with the first frame)
     * and handles at most one output buffer, rendering it into a Bitmap for the listener.
     */
    private void drainDecoder(boolean endOfStream) {

        // run always passes false, so in practice this only returns early before startDecoder has
        // created a codec.
        if (mDecoder == null || endOfStream) {
            LogInstrumentation.d(TAG, "Decoder null");
            return;
        }

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        try {
            // Waits at most 10 microseconds, so an empty queue falls straight through to output
            // polling.
            VideoDecoderFrame videoDecoderFrame = inputQueue.poll(10, TimeUnit.MICROSECONDS);

            if (videoDecoderFrame != null) {
                if (starttimenanos == 0) {
                    starttimenanos = System.nanoTime();

                    MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, this.mWidth, this.mHeight);
                    if (this.mBitrate > 0) {
                        format.setInteger(MediaFormat.KEY_BIT_RATE, this.mBitrate);
                    }
                    if (this.mFramerate > 0) {
                        format.setInteger(MediaFormat.KEY_FRAME_RATE, this.mFramerate);
                    }
                    if (this.mPframes > 0) {
                        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, this.mPframes);
                    }
                    // The whole first frame is handed to the codec as codec-specific data.
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(videoDecoderFrame.buffer, 0, videoDecoderFrame.buffer.length));

                    // Renders to mSurface with no crypto; mDecoder must already exist from
                    // startDecoder.
                    mDecoder.configure(format, mSurface, null, 0);
                    mDecoder.start();
                    mConfigured = true;

                    // Looks for a 00 00 00 01 start code at index 4 or later, skipping the leading
                    // one, so the rest of the first frame can be queued as picture data. Example:
                    // a 30-byte frame with start codes at 0 and 12 gives offset 12 and queues 18
                    // bytes.
                    int offset = -1;
                    for (int i = 4; i < videoDecoderFrame.buffer.length-4; i++) {
                        if (videoDecoderFrame.buffer[i] == 0x0 && videoDecoderFrame.buffer[i+1] == 0x0 &&
                                videoDecoderFrame.buffer[i+2] == 0x0 && videoDecoderFrame.buffer[i+3] == 1) {
                            offset = i;
                            break;
                        }
                    }

                    // With no later start code, offset stays -1 and the frame serves only as
                    // configuration.
                    if (offset > 0) {
                        // Waits up to 10 ms (10000 µs) for a free input buffer; if none comes, the
                        // frame is dropped.
                        int inputBufIndex = mDecoder.dequeueInputBuffer(10000);
                        if (inputBufIndex >= 0) {
                            ByteBuffer inputBuf = mDecoder.getInputBuffer(inputBufIndex);
                            if (inputBuf != null) {
                                // Microseconds since the first frame was dequeued; e.g. a frame
                                // enqueued 40,000,000 ns after that moment gets 40,000 µs.
                                long nanos = videoDecoderFrame.nanoseconds - starttimenanos;
                                long usecs = nanos / 1000;
                                int l = videoDecoderFrame.buffer.length - offset;
                                byte[] b = new byte[l];
                                // Copies from offset to the end, advancing offset along with i.
                                for (int i = 0; i < l; i++, offset++) {
                                    b[i] = videoDecoderFrame.buffer[offset];
                                }
                                inputBuf.put(b, 0, l);
                                mDecoder.queueInputBuffer(inputBufIndex, 0, l, usecs, 0);
                            }
                        }
                    }
                } else {
                    // Later frames are queued whole, with the same 10 ms wait and the same drop
                    // when no buffer is free.
                    int inputBufIndex = mDecoder.dequeueInputBuffer(10000);
                    if (inputBufIndex >= 0) {
                        ByteBuffer inputBuf = mDecoder.getInputBuffer(inputBufIndex);
                        if (inputBuf != null) {
                            long nanos = videoDecoderFrame.nanoseconds - starttimenanos;
                            long usecs = nanos / 1000;
                            inputBuf.put(videoDecoderFrame.buffer, 0, videoDecoderFrame.buffer.length);
                            mDecoder.queueInputBuffer(inputBufIndex, 0, videoDecoderFrame.buffer.length, usecs, 0);
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupted poll is only logged, and the output step below still runs.
            e.printStackTrace();
        }

        // Until the first frame has configured the codec, there is nothing to dequeue.
        if (!mConfigured) {
            return;
        }

        // Waits up to 10 ms; at most one output buffer is handled per call.
        int decoderStatus = mDecoder.dequeueOutputBuffer(info, 10000);
        if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
            // no output available yet
        } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // not important for us, since we're using Surface
        } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // The new format is fetched but not applied; the readback size still comes from the
            // constructor.
            mDecoder.getOutputFormat();
        } else if (decoderStatus < 0) {
            LogInstrumentation.d(TAG, "unexpected result from decoder.dequeueOutputBuffer: " +
                    decoderStatus);
        } else { // decoderStatus >= 0
            // An empty buffer is released without rendering and does not count as a frame.
            boolean doRender = (info.size != 0);

            // As soon as we call releaseOutputBuffer, the buffer will be forwarded
            // to SurfaceTexture to convert to a texture.  The API doesn't guarantee
            // that the texture will be available before the call returns, so we
            // need to wait for onFrameAvailable() to fire.
            mDecoder.releaseOutputBuffer(decoderStatus, doRender);

            if (doRender) {
                if (firstFrameDecoded == false) {
                    firstFrameDecoded = true;

                    if (listener != null) {
                        listener.onFirstFrameDecoded();
                    }
                }

                // When an external Surface was installed, mOutputSurface is null, so the frame
                // goes only to that surface and no Bitmap is made.
                if (mOutputSurface != null) {
                    mOutputSurface.awaitNewImage();

                    mOutputSurface.drawImage(true);

                    int width = mWidth;
                    int height = mHeight;

                    // Four bytes per RGBA pixel; for example, 1280x720 needs 3,686,400 bytes.
                    ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4);
                    buf.order(ByteOrder.LITTLE_ENDIAN);
                    GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                            buf);
                    GlUtil.d("glReadPixels");
                    ((Buffer) buf).rewind();
                    // The rewind above puts the position back to 0 so the copy starts at the first
                    // pixel; a new Bitmap is allocated for every frame and passed to the listener.
                    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bmp.copyPixelsFromBuffer(buf);


                    if (listener != null) {
                        listener.onFrameDecoded(bmp);
                    }

                }

                frameNumber++;
            }
        }
    }

    /**
     * Releases configuration and state completely.
     */
    private void releaseDecoder() {
        // stop and release are tried separately, so a failed stop still leads to release, and
        // mDecoder is nulled either way.
        if (mDecoder != null) {
            try {
                mDecoder.stop();
            } catch (IllegalStateException ise) {
                LogInstrumentation.e(TAG, "mDecoder.stop failure: " + ise.toString());
            }

            try {
                mDecoder.release();
            } catch (Exception e) {
                LogInstrumentation.e(TAG, "mDecoder.release failure: " + e.toString());
            }

            mDecoder = null;
        }
    }

    /**
     * Clears mSurface only when the internal surface existed, so an external surface with no
     * mOutputSurface is kept.
     */
    private void releaseOutputSurface() {
        if (this.mOutputSurface != null) {
            mOutputSurface.release();
            mOutputSurface = null;
            mSurface = null;
        }
    }

    /**
     * Creates the internal surface only when no external one is set. The codec is created here but
     * configured later, by drainDecoder on the first frame.
     */
    private void startDecoder() throws IOException {
        LogInstrumentation.d(TAG, "startDecoder()");

        if (this.mOutputSurface == null && this.mSurface == null) {
            this.mOutputSurface = new CodecOutputSurface(this.mWidth, this.mHeight);
            this.mSurface = mOutputSurface.getSurface();
        }

        if (this.mSurface == null) {
            LogInstrumentation.d(TAG, "Surface not installed");
            // Leaves the state at STARTING, so the run loop retries on its next pass.
            return;
        }

        // Drops any earlier codec before creating a new one.
        releaseDecoder();

        mDecoder = MediaCodec.createDecoderByType(MIME_TYPE);

        videoDecoderState = VideoDecoderState.STARTED;
    }

    /**
     * Takes effect at the loop's next check; run() then releases the codec and surface on the
     * decoder thread.
     */
    public void end() {
        ended = true;
        videoDecoderState = VideoDecoderState.STOPPED;
        mConfigured = false;
    }

    /**
     * Rewinds first so the whole buffer is read whatever its position. Each decoded array becomes
     * one frame with its own nanoTime stamp. A full queue blocks here while inputQueueLock is
     * held, which also stalls reset().
     */
    public void enqueueVideoData(ByteBuffer byteBuffer) throws InterruptedException {
        ((Buffer) byteBuffer).rewind();
        byte[] encodedByte = new byte[byteBuffer.remaining()];
        byteBuffer.get(encodedByte);

        byte[][] decodedArray = webMDecoder.decode(encodedByte);

        synchronized (inputQueueLock) {
            for (int i = 0; i < decodedArray.length; i++) {
                byte[] decodedByte = decodedArray[i];
                VideoDecoderFrame videoDecoderFrame = new VideoDecoderFrame(decodedByte, System.nanoTime());
                inputQueue.put(videoDecoderFrame);
            }
        }
    }

    /**
     * Clearing pending frames under the lock keeps frames from the old stream away from the new
     * codec; the loop's RESET pass then rebuilds everything.
     */
    public void reset(Surface surface) {
        surfaceForReset = surface;

        synchronized (inputQueueLock) {
            // RESETTING keeps the loop from starting new work while the queue is emptied.
            videoDecoderState = VideoDecoderState.RESETTING;
            inputQueue.clear();
        }

        videoDecoderState = VideoDecoderState.RESET;
    }


    @Override
    public void run() {
        LogInstrumentation.d(TAG, "VideoDecoder run loop started");
        boolean err = false;
        while (!ended && videoDecoderState != VideoDecoderState.STOPPED) {
            try {
                // Discards the codec, the internal surface and the timing base, so the next first
                // frame configures a fresh codec.
                if (videoDecoderState == VideoDecoderState.RESET) {
                    releaseDecoder();
                    mConfigured = false;
                    releaseOutputSurface();
                    frameNumber = 0;
                    starttimenanos = 0;

                    if (surfaceForReset != null) {
                        // setOutputSurface moves the state to STARTING, so the next pass recreates
                        // the codec.
                        setOutputSurface(surfaceForReset);
                    } else {
                        videoDecoderState = VideoDecoderState.WAITING;
                    }
                } else if (videoDecoderState == VideoDecoderState.STARTING) {
                    startDecoder();
                } else if (videoDecoderState == VideoDecoderState.STARTED) {
                    drainDecoder(false);
                }
            } catch (Exception e) {
                // Any exception ends the loop; the listener learns of it only after cleanup below.
                LogInstrumentation.d(TAG, "EXCEPTION!!!! " + e.getMessage());
                videoDecoderState = VideoDecoderState.STOPPED;
                e.printStackTrace();
                err = true;
            }
        }

        // Cleanup runs on the decoder thread, which owns the codec and the surface.
        LogInstrumentation.d(TAG, "VideoDecoder releasing");
        try {
            releaseDecoder();
            releaseOutputSurface();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        LogInstrumentation.d(TAG, "VideoDecoder run loop finished");

        if (err && listener != null) {
            listener.decoderError();
        }
    }

    public void setListener(VideoDecoderListener listener) {
        this.listener = listener;
    }

    /**
     * A null surface releases the internal one so startDecoder builds a new one; a non-null
     * surface is used directly. Either way, the loop next recreates the codec.
     */
    public void setOutputSurface(Surface surface) {
        if (surface == null) {
            releaseOutputSurface();
            mOutputSurface = null;
            mSurface = null;
        } else {
            this.mSurface = surface;
            surfaceForReset = null;
        }

        videoDecoderState = VideoDecoderState.STARTING;
    }
}
