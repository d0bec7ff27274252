/*
 * Stand-in for the screen-share SDK's missing Offer: the accepted video offer.
 */
package net.selrofen.glancevideo.videoservice;

import java.util.HashMap;
import java.util.Map;

public class Offer {
    public String offerer;
    public Map<String, CoderParameters> coderParams = new HashMap<>();
}
