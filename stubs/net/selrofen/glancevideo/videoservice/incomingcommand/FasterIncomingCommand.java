/*
 * Stand-in for the screen-share SDK's missing FasterIncomingCommand (see IncomingCommand).
 */
package net.selrofen.glancevideo.videoservice.incomingcommand;

public class FasterIncomingCommand extends IncomingCommand {
    FasterIncomingCommand(String name) {
        super(name);
    }
}
