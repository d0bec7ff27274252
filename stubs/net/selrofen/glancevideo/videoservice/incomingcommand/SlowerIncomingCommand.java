/*
 * Stand-in for the screen-share SDK's missing SlowerIncomingCommand (see IncomingCommand).
 */
package net.selrofen.glancevideo.videoservice.incomingcommand;

public class SlowerIncomingCommand extends IncomingCommand {
    SlowerIncomingCommand(String name) {
        super(name);
    }
}
