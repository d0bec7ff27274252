/*
 * Returns the TV SDK tag when the UI mode service reports a television mode type, and the general
 * Android SDK tag otherwise, including when that service is unavailable.
 */
package device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public abstract class PlatformUtils {

    public static String getPlatformTag(Context context) {
        UiModeManager modeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (modeManager != null && modeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return "android-tv-sdk";
        } else {
            return "android-sdk";
        }
    }

}
