/*
 * Hands the configured duration, the progress bar and a completion callback to
 * ViewUtil.animateProgressBar once the hosting activity is created, and dismisses itself when that
 * callback fires unless dismissal was cancelled. setProgressBarView and setTimeInMsToDismiss must
 * be called before onActivityCreated to take effect.
 */
package com.galrelor.android.views.fragment.dialog;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.android.views.ViewUtil;

/**
 * A dialog with a progress bar that animates and then automatically dismisses after a configured time
 *
 */
@Deprecated
public class AutoDismissDialog extends MBDialogFragment {

    public static final int DEFAULT_DISMISS_TIME_IN_MS = 3 * 1000;

    private boolean cancelDismiss;
    private int timeInMsToDismiss = DEFAULT_DISMISS_TIME_IN_MS;
    private ProgressBar vw_progressBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewUtil.animateProgressBar(timeInMsToDismiss, vw_progressBar, new TaskCallback<Void>() {
            @Override
            public void onTaskComplete(Void task) {
                // The flag is read only when the callback fires, so calling setCancelDismiss(true)
                // at any point before then keeps the dialog open.
                if (!cancelDismiss) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    public void setCancelDismiss(boolean cancelDismiss) {
        this.cancelDismiss = cancelDismiss;
    }

    public void setProgressBarView(ProgressBar progressBar) {
        vw_progressBar = progressBar;
    }

    public void setTimeInMsToDismiss(int timeInMsToDismiss) {
        this.timeInMsToDismiss = timeInMsToDismiss;
    }
}
