// A stand-in for the IDTech UniMag SDK's audio-jack I/O channel (not served): there is no reader
// here, so the replies a reader would send are queued with reply() and handed out in order.
package com.idtechproducts.acom.io;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class IOManager {

    /** One exchange's outcome: b() stopped, c() a reply came (in the list c). */
    public static class b_2 {
        private final boolean stopped;
        public final List<Object> c = new ArrayList<>();

        public b_2(boolean stopped, byte[] reply) {
            this.stopped = stopped;
            if (reply != null) c.add(reply);
        }

        public boolean b() {
            return stopped;
        }

        public boolean c() {
            return !c.isEmpty();
        }
    }

    private final LinkedBlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
    private final List<byte[]> sent = new ArrayList<>();
    private volatile boolean stopped;

    public void reply(byte[] data) {
        replies.add(data);
    }

    public void stop() {
        stopped = true;
    }

    public List<byte[]> sent() {
        return sent;
    }

    /** Sends a payload and waits up to timeout seconds for the reply. */
    public b_2 exchange(byte[] payload, double timeout) {
        sent.add(payload);
        try {
            byte[] reply = replies.poll((long) (timeout * 1000), TimeUnit.MILLISECONDS);
            return new b_2(stopped, reply);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new b_2(true, null);
        }
    }
}
