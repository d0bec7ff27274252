// A stand-in for the IDTech UniMag SDK's command callback (not served).
package common;

public interface CommandCallback {
    void onReceiveMsgCommandResult(int command, byte[] data);
}
