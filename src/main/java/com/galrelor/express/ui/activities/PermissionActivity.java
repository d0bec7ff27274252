/*
 * Base activity that keeps the shared AndroidPermissionsEngine pointed at itself and forwards
 * permission results to it. It posts permission success and failure events on the bus only while
 * resumed. Events raised while paused are queued and delivered in order on the next onPostResume,
 * and onStop clears the engine's pending requests for this activity.
 */
package com.galrelor.express.ui.activities;

import android.os.Bundle;

import com.galrelor.express.ExpressApplication;
import com.galrelor.express.arch.engines.android.AndroidPermissionsEngine;
import com.galrelor.express.arch.events.ui.PermissionEvents;
import com.galrelor.express.arch.providers.BusProvider;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PermissionActivity extends com.galrelor.express.ui.activities.VersionCheckActivity {
    private ArrayList<PermissionEvents.PermissionEvent> events = new ArrayList<>();
    /**
     * True from onPostResume until onPause. It decides whether an event posts immediately or waits
     * in the queue.
     */
    private boolean isRunning;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in both onCreate and onResume, so the engine targets whichever activity most
        // recently came to the foreground.
        AndroidPermissionsEngine.getInstance().setRequestingActivity(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        if(isFinishing()) {
            ExpressApplication.addToActivityLog("Finishing Activity", this.getClass().getSimpleName());
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // isRunning is set before draining, so any event sent during delivery posts directly
        // instead of being queued.
        isRunning = true;

        while(!events.isEmpty()) {
            // Removing from the front drains the queue first-in, first-out.
            PermissionEvents.PermissionEvent event = events.remove(0);

            BusProvider.getInstance().post(event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndroidPermissionsEngine.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidPermissionsEngine.getInstance().setRequestingActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AndroidPermissionsEngine.getInstance().clearPendingPermissionRequests(this);
    }

    /**
     * Like sendSuccessEvent, this posts immediately when running and otherwise queues the event
     * for onPostResume.
     */
    public void sendFailureEvent(String permission) {
        PermissionEvents.NoPermissionEvent event = new PermissionEvents.NoPermissionEvent(permission);
        if(isRunning) {
            BusProvider.getInstance().post(event);
        } else {
            events.add(event);
        }
    }

    public void sendSuccessEvent(String permission) {
        PermissionEvents.AllowedPermissionEvent event = new PermissionEvents.AllowedPermissionEvent(permission);
        if(isRunning) {
            BusProvider.getInstance().post(event);
        } else {
            events.add(event);
        }
    }
}
