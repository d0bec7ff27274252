/*
 * Stand-in for the screen-share SDK's missing GlanceCredentials: an account (partner) id and user name that a
 * video offer may carry.
 */
package net.selrofen.android;

public class GlanceCredentials {
    private final long partnerId;
    private final GlanceString username;

    public GlanceCredentials(long partnerId, String username) {
        this.partnerId = partnerId;
        this.username = new GlanceString(username);
    }

    public long getPartnerID() {
        return partnerId;
    }

    public GlanceString getUsername() {
        return username;
    }
}
