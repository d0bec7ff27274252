/*
 * Stand-in for the screen-share SDK's missing VideoEncoder: an H.264 (AVC) MediaCodec encoder fed through its input
 * surface, which it hands to its listener (with no texture: nothing here renders into it through one). It passes on
 * the stream header (codec config) with each encoded frame, and suspends while the app is in the background.
 */
package net.selrofen.glancevideo.videogeneration;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoEncoder implements LifecycleObserver {
    public interface VideoEncoderListener {
        void videoEncoderDidCompressH264(ByteBuffer header, ByteBuffer frame);

        void videoEncoderError();

        void videoEncoderSurfaceAndTexture(Surface surface, SurfaceTexture videoTexture);
    }

    private int width;
    private int height;
    private int bitRate;
    private double frameRate;
    private int pFrames;
    private VideoEncoderListener listener;
    private MediaCodec codec;
    private ByteBuffer header = ByteBuffer.allocate(0);
    private HandlerThread thread;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoEncoder(int width, int height, int bitRate, double frameRate, int pFrames) {
        set(width, height, bitRate, frameRate, pFrames);
    }

    private void set(int width, int height, int bitRate, double frameRate, int pFrames) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.pFrames = pFrames;
    }

    public void setListener(VideoEncoderListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        try {
            if (thread == null) {
                thread = new HandlerThread("VideoEncoder");
                thread.start();
                mainHandler.post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(this));
            }
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) Math.max(1, Math.round(frameRate)));
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, (int) Math.max(1, Math.round(pFrames / Math.max(1, frameRate))));
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.setCallback(new Output(), new Handler(thread.getLooper()));
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            Surface surface = codec.createInputSurface();
            codec.start();
            if (listener != null) {
                listener.videoEncoderSurfaceAndTexture(surface, null);
            }
        } catch (IOException | RuntimeException e) {
            releaseCodec();
            if (listener != null) {
                listener.videoEncoderError();
            }
        }
    }

    /** Ends the stream; the encoder can be started again. */
    public synchronized void stop() {
        if (codec != null) {
            try {
                codec.signalEndOfInputStream();
            } catch (RuntimeException ignored) {
                // already stopped
            }
        }
        releaseCodec();
    }

    /** Stops for good. */
    public synchronized void end() {
        releaseCodec();
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            mainHandler.post(() -> ProcessLifecycleOwner.get().getLifecycle().removeObserver(this));
        }
    }

    public synchronized void reset(int width, int height, int bitRate, double frameRate, int pFrames) {
        releaseCodec();
        set(width, height, bitRate, frameRate, pFrames);
        start();
    }

    /** Something now draws into the input surface: its stream starts with a key frame. */
    public synchronized void surfaceAttached(Surface surface) {
        setParameter(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public synchronized void onMoveToBackground() {
        setParameter(MediaCodec.PARAMETER_KEY_SUSPEND, 1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public synchronized void onMoveToForeground() {
        setParameter(MediaCodec.PARAMETER_KEY_SUSPEND, 0);
        setParameter(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
    }

    private void setParameter(String key, int value) {
        if (codec != null) {
            Bundle parameters = new Bundle();
            parameters.putInt(key, value);
            codec.setParameters(parameters);
        }
    }

    private void releaseCodec() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (RuntimeException ignored) {
                // not started
            }
            codec.release();
            codec = null;
        }
        header = ByteBuffer.allocate(0);
    }

    private class Output extends MediaCodec.Callback {
        @Override
        public void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int index) {
            // input comes through the surface
        }

        @Override
        public void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int index, @NonNull MediaCodec.BufferInfo info) {
            ByteBuffer output = mediaCodec.getOutputBuffer(index);
            if (output != null && info.size > 0) {
                output.position(info.offset).limit(info.offset + info.size);
                ByteBuffer copy = ByteBuffer.allocate(info.size);
                copy.put(output).flip();
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    header = copy;
                } else if (listener != null) {
                    listener.videoEncoderDidCompressH264(header.duplicate(), copy);
                }
            }
            mediaCodec.releaseOutputBuffer(index, false);
        }

        @Override
        public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException e) {
            if (listener != null) {
                listener.videoEncoderError();
            }
        }

        @Override
        public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat format) {
        }
    }
}
