/*
 * Sends one payload through the inherited I/O path and turns the reply into a callback result. j()
 * does the send with retries and returns a Runnable that reads the reply bytes by command number.
 * For 104 it extracts a status pair, for 103 it may pass the first acknowledgment to the reader,
 * and for any other command it forwards the raw bytes. The callback is taken from the reader at
 * construction, and every instance shares ackCount.
 */
package msr;

import IDTech.MSR.uniMag.uniMagReader;

import com.idtechproducts.acom.io.IOManager;
import com.idtechproducts.acom.tasks.Task;

import common.CommandCallback;
import common.HexUtil;

public class CommandTask extends Task {
    /**
     * Static and never reset in this class, so once one 06EE reply has gone to reader.h(), later
     * ones for command 103 go to the callback.
     */
    private static int ackCount = 0;
    private final CommandCallback callback;
    private final byte[] payload;
    private final int command;
    private uniMagReader.b_2 reader;

    public CommandTask(uniMagReader.b_2 reader, byte[] payload, int command) {
        super(reader.b());
        this.callback = reader.e();
        this.payload = payload;
        this.command = command;
        this.reader = reader;
    }

    @Override
    public TaskType d() {
        return TaskType.Command;
    }

    @Override
    protected Runnable j() {
        int command = this.command;
        // Command 103 is sent once with a longer timeout, all others up to three times.
        int problem = 103 != command ? 3 : 1;
        IOManager.b_2 result = null;
        double timeout = 103 != command ? 4.0D : 10.0D;

        // The loop ends early when b() is true, with nothing returned to run, or when c() is true
        // and the reply is kept; otherwise the last attempt's result is used. result is never null
        // after the loop because problem is at least 1.
        for(int i = 1; i <= problem; ++i) {
            result = this.f(this.payload, timeout);
            if (result.b()) {
                return null;
            }

            if (result.c()) {
                break;
            }
        }

        // When c() is false, data becomes a single zero byte, and command 104 reports that as the
        // one-byte zero array.
        byte[] data = result.c() ? (byte[])result.c.get(0) : new byte[1];


        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (CommandTask.this.command == 104) {
                    if (data.length <= 1) {
                        CommandTask.this.callback.onReceiveMsgCommandResult(CommandTask.this.command, new byte[1]);
                    } else {
                        byte status = 0;
                        byte error = 0;

                        // The two bytes after the 0x6F 0x02 marker carry the result.
                        int index;
                        // The bound keeps index+3 in range. Example: {6, 0x6F, 2, 5, 1} matches at
                        // index 1, giving status 5 and error 1, reported as {6, 5, 1}; with no
                        // marker both stay 0 and new byte[1] is reported.
                        for(index = 0; index < data.length - 3; ++index) {
                            if (data[index] == 111 && data[index + 1] == 2) {
                                status = data[index + 2];
                                error = data[index + 3];
                                break;
                            }
                        }

                        if (status == 0 && error == 0) {
                            CommandTask.this.callback.onReceiveMsgCommandResult(CommandTask.this.command, new byte[1]);
                        } else {
                            CommandTask.this.callback.onReceiveMsgCommandResult(CommandTask.this.command, new byte[]{6, status, error});
                        }
                    }
                } else if (103 == CommandTask.this.command) {
                    // The first "06EE" reply is passed back to the reader instead of the callback.
                    if (CommandTask.ackCount == 0 && data.length >= 2 && HexUtil.toHex(data).equalsIgnoreCase("06EE")) {
                        ++CommandTask.ackCount;
                        CommandTask.this.reader.h();
                    } else {
                        CommandTask.this.callback.onReceiveMsgCommandResult(CommandTask.this.command, data);
                    }
                } else {
                    CommandTask.this.callback.onReceiveMsgCommandResult(CommandTask.this.command, data);
                }

            }
        };
        return r;
    }
}
