/*
 * Stand-in for the screen-share SDK's missing VideoOffererResponse: the video server's answer to PUT /offer (JSON):
 * where to stream and the coder parameters by quality level key.
 */
package net.selrofen.android.api.video;

import java.util.HashMap;

import net.selrofen.glancevideo.videoservice.CoderParameters;

public class VideoOffererResponse {
    public String offerer = "";
    public String message = "";
    public HashMap<String, CoderParameters> coderParams = new HashMap<>();
}
