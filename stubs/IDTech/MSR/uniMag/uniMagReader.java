// A stand-in for the IDTech UniMag card-swipe reader SDK (not served): the reader handle that
// msr.CommandTask is given, with the minified member names that task calls.
package IDTech.MSR.uniMag;

import com.idtechproducts.acom.io.IOManager;

import common.CommandCallback;

public class uniMagReader {

    /** The reader's task-side handle: its I/O channel, its command callback and its ack hook. */
    public static class b_2 {
        private final IOManager io;
        private final CommandCallback callback;
        private int acks;

        public b_2(IOManager io, CommandCallback callback) {
            this.io = io;
            this.callback = callback;
        }

        public IOManager b() {
            return io;
        }

        public CommandCallback e() {
            return callback;
        }

        /** Takes the reader's first 06EE acknowledgement. */
        public void h() {
            acks++;
        }

        public int acks() {
            return acks;
        }
    }
}
