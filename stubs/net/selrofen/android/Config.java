/*
 * Stand-in for the screen-share SDK's missing Config: what the native library is set up with, read from the app.
 */
package net.selrofen.android;

import android.content.Context;

class Config {
    private static final Config instance = new Config();

    private String packageName;
    private String filesDir;

    static Config getInstance() {
        return instance;
    }

    synchronized void init(Context context) {
        packageName = context.getPackageName();
        filesDir = context.getFilesDir().getAbsolutePath();
    }
}
