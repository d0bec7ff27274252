/*
 * Base for the transport classes: subclasses push received bytes into a shared circular byte
 * buffer and callers drain it with readBuffer, while connect, send, close and isClosed are left to
 * each transport. ringStartIndex marks the next byte to read and ringEndIndex the next slot to
 * write. Equal indices mean empty, so the ring holds at most ringBufferLength − 1 bytes. Writers
 * and readBuffer coordinate by synchronizing on ringBuffer.
 */
package net.selrofen.android.api.socket;

import android.util.Log;

import net.selrofen.android.BuildConfig;

public abstract class GlanceSocket {
    public static final int SEND_ERROR = -2;
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_OK = 0;

    protected static final String TAG = "GlanceSocket";
    protected static final int MAX_STRING_LOG_LENGTH = 256;

    protected static final int readBufferLength = 65536;
    /**
     * Room for eight read chunks: 8 × 65536 = 524288 bytes.
     */
    protected static final int ringBufferLength = readBufferLength * 8;

    protected int ringStartIndex = 0;
    protected int ringEndIndex = 0;
    protected final byte[] ringBuffer = new byte[ringBufferLength];

    public abstract boolean isClosed();

    /**
     * Called under the ringBuffer lock: while the ring is full (one byte more would make the
     * indices equal, which reads as empty), waits for readBuffer to drain it, so unread bytes are
     * not overwritten. Gives up once the socket is closed, as nothing reads it then, or when the
     * thread is interrupted.
     */
    protected final void waitForRingSpace() {
        while ((ringEndIndex + 1) % ringBuffer.length == ringStartIndex && !isClosed()) {
            try {
                // wait releases the ringBuffer lock for up to 10 ms so readBuffer can take bytes,
                // then the full check runs again.
                ringBuffer.wait(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Compares the indices without taking the ringBuffer lock.
     */
    public final boolean hasDataPending() {
        return ringStartIndex != ringEndIndex;
    }

    /**
     * Returns up to dateLength bytes from the front of the ring, in arrival order, and fewer when
     * fewer are buffered. Returns an empty array when nothing is pending.
     */
    public final byte[] readBuffer(int dateLength) {
        if (hasDataPending()) {
            if (BuildConfig.DEBUG_LOGS) {
                Log.d(TAG, "Reading " + dateLength + " bytes");
            }

            int length = dateLength;
            synchronized (ringBuffer) {
                int ringLength = 0;
                // The count allows for wrap-around: with length 524288, start 524280 and end 10,
                // it is 10 + (524288 − 524280) = 18.
                if (ringStartIndex < ringEndIndex) {
                    ringLength = ringEndIndex - ringStartIndex;
                } else if (ringEndIndex < ringStartIndex) {
                    ringLength = ringEndIndex + (ringBuffer.length - ringStartIndex);
                }

                // Clamps the request to what is buffered; asking for 100 with 18 buffered yields
                // 18.
                if (dateLength >= ringLength) {
                    length = ringLength;
                }

                // A negative request skips the clamp above and stays negative, so it is logged and
                // turned into an empty result.
                if (length < 0) {
                    Log.e(TAG, String.format("secureRecv: datalength=%d | ringStartIndex=%d | ringEndIndex=%d", length, ringStartIndex, ringEndIndex)); //$NON-NLS-1$
                    length = 0;
                }

                byte[] tmp = new byte[length];

                for (int i = 0; i < length; i++) {
                    tmp[i] = ringBuffer[ringStartIndex];
                    ringStartIndex = (ringStartIndex + 1) % ringBuffer.length;
                }
                return tmp;
            }
        } else {
            return new byte[0];
        }
    }

    public abstract void connect(final String host, final int port, final int timeout);

    public abstract int send(byte[] buffer, int len);

    public abstract int close();
}
