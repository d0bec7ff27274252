// A stand-in for the IDTech UniMag SDK's reader task base (not served), with the minified member
// names that msr.CommandTask overrides and calls: d() the task type, j() the work (its Runnable
// is the result callback), f(payload, timeout) one exchange with the reader.
package com.idtechproducts.acom.tasks;

import com.idtechproducts.acom.io.IOManager;

public abstract class Task {

    public enum TaskType { Command }

    private final IOManager io;

    protected Task(IOManager io) {
        this.io = io;
    }

    public abstract TaskType d();

    protected abstract Runnable j();

    protected IOManager.b_2 f(byte[] payload, double timeout) {
        return io.exchange(payload, timeout);
    }

    /** Runs the task and then its result callback, if it made one. */
    public void run() {
        Runnable result = j();
        if (result != null) result.run();
    }
}
