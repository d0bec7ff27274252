/*
 * Shows Material snackbars with the colorSurface background tint and LENGTH_LONG as the default
 * duration. The Activity overloads place the snackbar in the view with id snackbar_anchor when the
 * layout has one, and otherwise in the content root. Every path goes through prepareSnackbar
 * before show. createSnackbar returns a prepared snackbar without showing it, so the caller can
 * add more before calling show.
 */
package com.galrelor.express.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.galrelor.express.R;

public class SnackbarUtils {

    public static void showActionSnackbar(Activity activity, String text, String actionText, View.OnClickListener onClickListener) {
        showActionSnackbar(getSnackBarContainerView(activity), text, Snackbar.LENGTH_LONG, actionText, onClickListener);
    }

    public static void showSnackbar(Activity activity, String text) {
        // A null activity is ignored here and no snackbar is shown.
        if (activity == null) return;

        showSnackbar(getSnackBarContainerView(activity), text, Snackbar.LENGTH_LONG);
    }

    public static void showActionSnackbar(Activity activity, String text, int duration, String actionText, View.OnClickListener onClickListener) {
        showActionSnackbar(getSnackBarContainerView(activity), text, duration, actionText, onClickListener);
    }

    public static void showSnackbar(Activity activity, String text, int duration) {
        showSnackbar(getSnackBarContainerView(activity), text, duration);
    }

    public static void showActionSnackbar(View view, String text, String actionText, View.OnClickListener onClickListener) {
        showActionSnackbar(view, text, Snackbar.LENGTH_LONG, actionText, onClickListener);
    }

    public static void showSnackbar(View view, String text) {
        showSnackbar(view, text, Snackbar.LENGTH_LONG);
    }

    /**
     * The action label and click listener are attached before the tint is applied.
     */
    public static void showActionSnackbar(View view, String text, int duration, String actionText, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(view, text, duration)
                .setAction(actionText, onClickListener);
        prepareSnackbar(snackbar, view.getContext());
        snackbar.show();
    }

    public static void showSnackbar(View view, String text, int duration) {
        // A null view returns without showing anything; this also covers an Activity that has
        // neither container view.
        if (view == null) return;

        Snackbar snackbar = Snackbar.make(view, text, duration);
        prepareSnackbar(snackbar, view.getContext());
        snackbar.show();
    }

    public static Snackbar createSnackbar(Activity activity, String text, int duration) {
        Snackbar snackbar = Snackbar.make(getSnackBarContainerView(activity), text, duration);
        // Uses the activity as the Context for resolving the tint color.
        prepareSnackbar(snackbar, activity);
        return snackbar;
    }

    private static View getSnackBarContainerView(Activity activity) {
        // A snackbar_anchor view in the layout takes priority, so a screen can choose where its
        // snackbars appear.
        View container = activity.findViewById(R.id.snackbar_anchor);
        if (container == null) {
            container = activity.findViewById(android.R.id.content);
        }

        return container;
    }

    private static void prepareSnackbar(Snackbar snackbar, Context context) {
        snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.colorSurface));
    }
}
