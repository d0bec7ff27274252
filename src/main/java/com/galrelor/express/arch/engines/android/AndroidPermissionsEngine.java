package com.galrelor.express.arch.engines.android;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.galrelor.express.R;
import com.galrelor.express.ui.activities.PermissionActivity;
import com.galrelor.express.ui.misc.SnackbarUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Engine responsible for making permission requests; repeated requests for a permission that is already pending are collected instead of being requested again.
 */
public class AndroidPermissionsEngine {
    // used to determine if the permission request is from this engine.
    private static final int PERMISSION_ENGINE_REQUEST_CODE = 137;

    /**
     * Created lazily without synchronization, so access is expected on a single thread.
     */
    private static AndroidPermissionsEngine sInstance = null;

    /**
     * Keyed by permission; each list gathers the messages of every request made while that
     * permission is outstanding. Entries are removed when a result arrives or by
     * clearPendingPermissionRequests.
     */
    private HashMap<String /* Permission */, ArrayList<String> /* Messages */> mPendingRequests = new HashMap<>();
    /**
     * Must be set through setRequestingActivity before any request; every check, request and event
     * goes through it.
     */
    private PermissionActivity mRequestingActivity;

    private AndroidPermissionsEngine() {}

    public static AndroidPermissionsEngine getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidPermissionsEngine();
        }

        return sInstance;
    }

    /**
     * Sends one system request for all keys, then records each message so later requests for the
     * same permission attach to it instead of asking again. An empty map does nothing.
     */
    private void requestNewPermissions(final HashMap<String /* Permission */, String /* Rationale */> permissions) {
        // Send to the Activity.
        if (!permissions.isEmpty()) {
            // We don't show rationale; We show our own Snackbars.
            ActivityCompat.requestPermissions(mRequestingActivity, permissions.keySet().toArray(new String[permissions.size()]), PERMISSION_ENGINE_REQUEST_CODE);
            for (final String permission : permissions.keySet()) {
                final String pendingRequest = permissions.get(permission);
                if (mPendingRequests.containsKey(permission)) { // Multiple messages for a single permission.
                    mPendingRequests.get(permission).add(pendingRequest);
                } else {
                    mPendingRequests.put(permission, new ArrayList<String /* Messages */>() {{
                        add(pendingRequest);
                    }});
                }
            }
        }
    }

    public void clearPendingPermissionRequests(final PermissionActivity fromActivity) {
        // Reference comparison, so an older activity cannot wipe requests made by the current one.
        if (fromActivity == mRequestingActivity) { // only clear if from same activity.
            mPendingRequests.clear();
        }
    }

    /**
     * Only results with this engine's request code and a still-pending permission are reported.
     * Events go to the current activity, which may differ from the one that asked.
     */
    public void onRequestPermissionsResult(final int requestCode, @NotNull final String[] permissions, @NotNull final int[] grantResults) {
        if (requestCode == PERMISSION_ENGINE_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                final String permission = permissions[i];
                if (mPendingRequests.remove(permission) != null) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        mRequestingActivity.sendSuccessEvent(permission);
                    } else {
                        mRequestingActivity.sendFailureEvent(permission);
                    }
                }
            }
        }
    }

    public void requestPermission(final String permission, final String message) {
        String [] permissions = new String[1];
        String [] messages = new String[1];

        permissions[0] = permission;
        messages[0] = message;

        requestPermissions(permissions, messages);
    }

    /*
     * Assumption: The permissions and messages arrays have the same lengths.
     */
    public void requestPermissions(final String [] permissions, final String [] messages) {
        /*
         * Sort the permission requests into ones that are already granted, ones that need a rationale shown first, and ones that need to be requested (unless already pending).
         */
        final HashMap<String, String /* Rationale */> neededPermissions = new HashMap<>();
        final ArrayList<String /* Permissions */> grantedPermissions = new ArrayList<>();
        final HashMap<String, String /* Rationale */> pendingPermissions = new HashMap<>();

        // Arrays are read in parallel; a messages array shorter than permissions throws.
        for (int i=0; i<permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mRequestingActivity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i]);
            } else {
                // Permissions that need a rationale are not requested yet; they wait for the
                // Snackbar below.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mRequestingActivity, permissions[i])) {
                    final String message = messages[i];
                    // Already pending: keep the message but do not send a second system request.
                    if (mPendingRequests.containsKey(permissions[i])) {
                        mPendingRequests.get(permissions[i]).add(message);
                    } else {
                        neededPermissions.put(permissions[i], message);
                    }
                } else {
                    pendingPermissions.put(permissions[i], messages[i]);
                }
            }
        }

        // Send the success messages to all the listeners.
        for (final String granted : grantedPermissions) {
            mRequestingActivity.sendSuccessEvent(granted);
        }

        // Show rationale and request for the pending.
        for (final String permission : pendingPermissions.keySet()) {
            // One indefinite Snackbar per permission; each OK tap requests only that permission.
            SnackbarUtils.showActionSnackbar(mRequestingActivity, pendingPermissions.get(permission), Snackbar.LENGTH_INDEFINITE,
                    mRequestingActivity.getString(R.string.ok_button_label),
                    // Request the permission once the rationale is acknowledged.
                    v -> requestNewPermissions(new HashMap<String, String>() {{
                        put(permission, pendingPermissions.get(permission));
                    }}));
        }

        // Send a single request to the Activity.
        requestNewPermissions(neededPermissions);
    }

    public void setRequestingActivity(PermissionActivity requestingActivity) {
        mRequestingActivity = requestingActivity;
    }
}
