package com.galrelor.android.views.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galrelor.android.util.TaskCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Base Dialog Fragment that sets the dialog background to 'transparent'. This means that the user
 * is able to see the behind the view and thus allows a fade dialogFragment in/out animation.
 * <p/>
 * This also allows you to easily set a width and height ratio to the dialog; fixDialogForWidthAndHeight uses DEFAULT_DIALOG_RATIO.
 * You can also pass in a max height based on the size of your content.
 */
public class MBDialogFragment extends AppCompatDialogFragment {
    private static final float DEFAULT_DIALOG_RATIO = 0.90f;
    /**
     * On a 1080 px wide display this gives (int) 925.7 = 925 px.
     */
    private static final float DEFAULT_DIALOG_WIDTH_RATIO = 0.85714287f;
    private DialogInterface.OnDismissListener onDismissListener = null;
    private boolean notCancelled;
    private Float widthRatio;
    private Float heightRatio;

    private TaskCallback cancelCallback;

    /**
     * Ratios are stored first so onActivityCreated can apply them when called before an activity
     * exists. A negative ratio is passed through as a layout constant such as MATCH_PARENT (-1);
     * otherwise 0.9 of 1080 px gives 972.
     */
    public void setDialogWidthHeightRatios(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        if (getActivity() == null) {
            return;
        }

        DisplayMetrics dimensions = getResources().getDisplayMetrics();
        int displayWidth = dimensions.widthPixels;
        int displayHeight = dimensions.heightPixels;

        int newWidth = (int) (widthRatio < 0 ? widthRatio : widthRatio * displayWidth);
        int newHeight = (int) (heightRatio < 0 ? heightRatio : heightRatio * displayHeight);

        getDialog().getWindow().setLayout(newWidth, newHeight);
    }

    /**
     * Unlike the two-ratio overload, this needs an attached fragment with a dialog and does not
     * store the ratios for onActivityCreated.
     */
    public void setDialogWidthHeightRatios(float widthRatio, float heightRatio, int maxHeight) {
        DisplayMetrics dimensions = getResources().getDisplayMetrics();
        int displayWidth = dimensions.widthPixels;
        int displayHeight = dimensions.heightPixels;

        int newWidth = (int) (widthRatio < 0 ? widthRatio : widthRatio * displayWidth);
        int newHeight = (int) (heightRatio < 0 ? heightRatio : heightRatio * displayHeight);

        // A negative layout constant is always below a positive maxHeight, so it is kept as is.
        newHeight = Math.min(maxHeight, newHeight);

        getDialog().getWindow().setLayout(newWidth, newHeight);
    }

    public void fixDialogForWidth() {
        DisplayMetrics dimensions = getResources().getDisplayMetrics();
        int displayWidth = dimensions.widthPixels;
        int newWidth = (int) (DEFAULT_DIALOG_WIDTH_RATIO * displayWidth);
        getDialog().getWindow().setLayout(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void fixDialogForWidthAndHeight() {
        setDialogWidthHeightRatios(DEFAULT_DIALOG_RATIO, DEFAULT_DIALOG_RATIO);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies ratios that were set before the activity existed.
        if (widthRatio != null && heightRatio != null) {
            setDialogWidthHeightRatios(widthRatio, heightRatio);
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features have to be requested before content is added, so this happens before the
        // dialog is returned.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent background lets the content behind show through during fade animations.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        // notCancelled defaults to false, so every dismiss counts as a cancel unless
        // setNotCancelled(true) was called.
        if (!notCancelled) {
            triggerCancelCallback();
        }

        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }

        // have to check if we are still attached
        if (getFragmentManager() != null) {
            super.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public MBDialogFragment setCancelCallback(TaskCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public void setNotCancelled(boolean notCancelled) {
        this.notCancelled = notCancelled;
    }

    public MBDialogFragment setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show with a tag that is already present is ignored silently, with no callback.
        try {
            // makes sure we only allow one of these (tag) dialogs to show up at a time
            if (manager.findFragmentByTag(tag) == null) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            //exception may be thrown with Fragment transaction in background state
            triggerCancelCallback();
        }
    }

    /**
     * Does nothing when no callback is set.
     */
    public void triggerCancelCallback() {
        if (cancelCallback != null) {
            cancelCallback.onTaskComplete();
        }
    }
}
