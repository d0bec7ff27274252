/*
 * Stand-in for the screen-share SDK's missing StopIncomingCommand (see IncomingCommand).
 */
package net.selrofen.glancevideo.videoservice.incomingcommand;

public class StopIncomingCommand extends IncomingCommand {
    StopIncomingCommand(String name) {
        super(name);
    }
}
