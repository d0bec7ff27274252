/*
 * Builds the text commands sent over the video socket. Most are fixed words for the stream
 * lifecycle and rate changes; one is an "Info set" line carrying video parameters as a URL-encoded
 * query string. All builders are static except failure and info, which need an instance.
 */
package net.selrofen.glancevideo.videoservice;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

@Instrumented
public class OutgoingCommand {
    /**
     * Hashtable enumerates keys in hash order, not insertion order, so the pairs in the output
     * need not follow the put order. A null paramSet makes Hashtable.put throw
     * NullPointerException. Example: width 640 gives the pair videowidth=640, and frameRate 30
     * gives framerate=30.0.
     */
    public static String infoSet(int width, int height, double frameRate, double downsample, int bitrate, int pframes, String paramSet) {
        Dictionary<String, Object> dic = new Hashtable<>();
        dic.put("videowidth", width);
        dic.put("videoheight", height);
        dic.put("framerate", frameRate);
        dic.put("downsample", downsample);
        dic.put("bitrate", bitrate);
        dic.put("pframes", pframes);
        dic.put("paramset", paramSet);
        LogInstrumentation.d("OutgoingCommand", String.format("Info set %s", queryString(dic)));
        // queryString runs twice, once for the log line and once for the result, and builds the
        // same string both times.
        return String.format("Info set %s", queryString(dic));
    }

    private static String queryString(Dictionary<String, Object> keyValues) {
        StringBuilder s = new StringBuilder();
        Enumeration<String> keys = keyValues.keys();

        while (keys.hasMoreElements()) {
            try {
                String key = keys.nextElement();
                // Only values are URL-encoded; keys go in as they are. Every pair, the last
                // included, is followed by &, so the string ends in &. If encoding fails, that
                // pair is skipped and the loop goes on.
                s.append(String.format("%s=%s", key, URLEncoder.encode(String.format("%s", keyValues.get(key)), "UTF-8")));
                s.append("&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s.toString();
    }

    public static String starting() {
        return "Starting video/mp4;codecs=\"avc1.42E01E\"";
    }
    public static String stopping() {
        return "Stopping";
    }
    public static String start() {
        return "Start";
    }
    public static String stop() {
        return "Stop";
    }
    public static String faster() {
        return "Faster";
    }
    public static String slower() {
        return "Slower";
    }
    String failure(String msg) {
        return String.format("Failure: %s", msg);
    }
    String info(String msg) {
        return String.format("Info: %s", msg);
    }
}
