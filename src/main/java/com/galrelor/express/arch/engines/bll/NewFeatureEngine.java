package com.galrelor.express.arch.engines.bll;

import android.content.SharedPreferences;

import com.galrelor.express.util.SharedPrefsUtils;

import java.util.Calendar;

/**
 * Flags are stored per key in app SharedPreferences; a key never written counts as show.
 */
public class NewFeatureEngine {
    private SharedPreferences mSharedPreferences = SharedPrefsUtils.getAppInstance();
    private SharedPreferences.Editor mEditor = mSharedPreferences.edit();
    private Calendar mFirstUse = Calendar.getInstance();
    /**
     * Both dates are captured once; since the instance is a singleton, "today" is when the engine
     * was first created in this process.
     */
    private Calendar mToday = Calendar.getInstance();

    public boolean shouldShow(String preferenceKey) {
        return shouldShow(preferenceKey, false);
    }

    public NewFeatureEngine updateShow(String preferenceKey) {
        return updateShow(preferenceKey, false);
    }

    /**
     * Returns whether show this or not.
     * @param preferenceKey - unique key for this feature.
     * @param onlyShowOnFirstUse - true to skip the first-use date check.
     * @return whether the feature should be shown.
     */
    public boolean shouldShow(String preferenceKey, boolean onlyShowOnFirstUse) {
        // Recomputes and stores the flag first, so the value read is the one just saved.
        updateShow(preferenceKey, onlyShowOnFirstUse);
        return mSharedPreferences.getBoolean(preferenceKey, false);
    }

    /**
     * Updates whether this will be shown again next time.
     * @param preferenceKey - unique key for this feature.
     * @param onlyShowOnFirstUse - true to skip the first-use date check.
     * @return this for call chaining.
     */
    public NewFeatureEngine updateShow(String preferenceKey, boolean onlyShowOnFirstUse) {
        setShow(preferenceKey, goingToShow(preferenceKey, onlyShowOnFirstUse));
        return this;
    }

    private static NewFeatureEngine _instance;

    private NewFeatureEngine() {}

    public static NewFeatureEngine getInstance() {
        if (_instance == null)
            _instance = new NewFeatureEngine();
        return _instance;
    }

    public boolean goingToShow(String preferenceKey, boolean onlyShowOnFirstUse) {
        boolean willShow = mSharedPreferences.getBoolean(preferenceKey, true);
        if (willShow && !onlyShowOnFirstUse) {
            // A missing "firstUse" reads as 0, which is before today, so the feature shows.
            mFirstUse.setTimeInMillis(mSharedPreferences.getLong("firstUse", 0));
            // The date check runs only while the flag is still true; once stored false, a key
            // never shows again through these methods.
            willShow = mFirstUse.before(mToday);
        }

        return willShow;
    }

    public void setShow(String preferenceKey, boolean show) {
        mEditor.putBoolean(preferenceKey, show);
        // apply writes to disk asynchronously, but the in-memory value is updated at once, so the
        // following read sees it.
        mEditor.apply();
    }
}
