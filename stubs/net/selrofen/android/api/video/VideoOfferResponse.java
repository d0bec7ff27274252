/*
 * Stand-in for the screen-share SDK's missing VideoOfferResponse: the video server's answer to GET / (JSON).
 */
package net.selrofen.android.api.video;

public class VideoOfferResponse {
    public String accepter = "";
    public String message = "";
}
