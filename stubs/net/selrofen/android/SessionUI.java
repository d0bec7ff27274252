/*
 * Stand-in for the screen-share SDK's missing SessionUI: the session's dialogs and agent widgets, which an app may
 * supply (Glance.setSessionUIImplementation, built with a (Context, Activity, StartParams) constructor).
 * This app supplies none, so the SDK goes on without it.
 */
package net.selrofen.android;

import android.app.Activity;

public interface SessionUI {
    void setSessionParams(StartParams startParams);

    void onSessionKeyReceived(String sessionKey);

    void showSessionDialog(SessionDialogListener listener);

    void showSessionDialog(SessionDialogListener listener, DialogSessionMode mode);

    void hideSessionDialog();

    void showWidget();

    void hide();

    void setTermsAccepted(boolean accepted);

    void processUserMessage(Event event);

    void promptVisitorVideo(VideoMode videoMode);

    void startVisitorVideo(StartParams childParams, int groupId, boolean autoAcceptPermissions);

    void changeAgentVideoState(boolean showing);

    void onAgentVideoConnected(Runnable restartAgentVideo);

    void onActivityChanged(Activity activity, boolean changingConfigurations);
}
