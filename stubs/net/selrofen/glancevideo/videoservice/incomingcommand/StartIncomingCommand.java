/*
 * Stand-in for the screen-share SDK's missing StartIncomingCommand (see IncomingCommand).
 */
package net.selrofen.glancevideo.videoservice.incomingcommand;

public class StartIncomingCommand extends IncomingCommand {
    StartIncomingCommand(String name) {
        super(name);
    }
}
