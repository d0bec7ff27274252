/*
 * Stand-in for the screen-share SDK's missing PassthroughIncomingCommand: a message passed through the video server,
 * a query string whose "command" value is its type (null when it has none).
 */
package net.selrofen.glancevideo.videoservice.incomingcommand;

public class PassthroughIncomingCommand extends IncomingCommand {
    public final String queryString;
    public final String type;

    PassthroughIncomingCommand(String name, String queryString) {
        super(name);
        this.queryString = queryString;
        String found = null;
        for (String pair : queryString.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            if (nameAndValue.length == 2 && nameAndValue[0].equalsIgnoreCase("command")) {
                found = nameAndValue[1];
            }
        }
        this.type = found;
    }
}
