/*
 * Stand-in for the screen-share SDK's missing IncomingCommand: a text command from the video server, named by its
 * first word ("Start", "Stop", "Slower", "Faster", "Passthrough <query string>").
 */
package net.selrofen.glancevideo.videoservice.incomingcommand;

import java.util.Locale;

public class IncomingCommand {
    public final String name;

    protected IncomingCommand(String name) {
        this.name = name;
    }

    public static IncomingCommand getCommand(String text) {
        String trimmed = text == null ? "" : text.trim();
        int space = trimmed.indexOf(' ');
        String name = space < 0 ? trimmed : trimmed.substring(0, space);
        String rest = space < 0 ? "" : trimmed.substring(space + 1).trim();
        switch (name.toLowerCase(Locale.ROOT)) {
            case "start":
                return new StartIncomingCommand(name);
            case "stop":
                return new StopIncomingCommand(name);
            case "slower":
                return new SlowerIncomingCommand(name);
            case "faster":
                return new FasterIncomingCommand(name);
            case "passthrough":
                return new PassthroughIncomingCommand(name, rest);
            default:
                return new IncomingCommand(name);
        }
    }
}
