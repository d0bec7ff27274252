package net.selrofen.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * General preferences for the Android version of Glance
 */
public class GlanceAndroidPreferences {
    private static final String PREFS_NAME = "PREF_GLANCE_ANDROID_PREFERENCES";

    public static final String PREF_CAMERA_PERMISSION_ASKED = "PREF_CAMERA_PERMISSION_ASKED";

    /**
     * Set on first use from whichever Context comes first; contexts passed later are ignored. The
     * preferences and the editor are created together.
     */
    private static SharedPreferences glanceAndroidPreferences;
    private static SharedPreferences.Editor glanceAndroidPreferencesEditor;

    /** Check if the permission has already been asked
     * @param context
     */
    public static boolean hasCameraPermissionBeenAsked(Context context) {
        initiatePreferencesIfNull(context);
        // Returns false when the flag has never been stored.
        return glanceAndroidPreferences.getBoolean(PREF_CAMERA_PERMISSION_ASKED, false);
    }

    /** Check if the shared preferences are created, if not initiate them
     * @param context
     */
    private static void initiatePreferencesIfNull(Context context) {
        if (glanceAndroidPreferences == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            glanceAndroidPreferences = context.getSharedPreferences(PREFS_NAME, 0);
            glanceAndroidPreferencesEditor = glanceAndroidPreferences.edit();
        }
    }

    private static void saveChanges() {
        glanceAndroidPreferencesEditor.commit();
        glanceAndroidPreferencesEditor.apply();
    }

    public static void setCameraPermissionBeenAsked(Context context, boolean shouldAsk) {
        initiatePreferencesIfNull(context);
        // The given value is stored as is, so true records that the camera permission has been
        // asked.
        glanceAndroidPreferencesEditor.putBoolean(PREF_CAMERA_PERMISSION_ASKED, shouldAsk);
        saveChanges();
    }
}
