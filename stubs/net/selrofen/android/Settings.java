/*
 * Stand-in for the screen-share SDK's missing Settings: the native core's named settings (server, agent video,
 * version), shared by every instance.
 */
package net.selrofen.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Settings {
    public static final String GLANCE_SERVER = "GlanceServer";
    public static final String ENABLE_AGENT_VIDEO = "EnableAgentVideo";

    private static final Map<String, String> values = new ConcurrentHashMap<>();

    static {
        values.put("version", BuildConfig.VERSION_NAME);
    }

    public void Set(String name, String value) {
        values.put(name, value == null ? "" : value);
    }

    /** The value, empty when unset. */
    public String Get(String name) {
        String value = values.get(name);
        return value == null ? "" : value;
    }
}
