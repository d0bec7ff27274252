/*
 * Wraps an AppCompat AlertDialog in a chainable API in which most setters return this. The
 * constructor creates the dialog at once and gives it a vertical LinearLayout inside a ScrollView,
 * so views added later stack vertically and scroll. Button setters come in three kinds: Kotlin
 * Function0 callbacks, raw OnClickListeners, and ExpressEvent objects forwarded to
 * MaterialDialogController, which has one method per button role. Nothing appears until show is
 * called.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.galrelor.express.ui.controllers.dialogs.MaterialDialogController;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

import kotlin.jvm.functions.Function0;

public class MaterialDialog {

    protected MaterialDialogController mMaterialDialogController = new MaterialDialogController();

    private LinearLayout mContent;

    protected AlertDialog mDialog;

    /**
     * The raw Function0's return value is ignored; after the callback runs, AlertDialog closes the
     * dialog as it does for any button click.
     */
    public MaterialDialog setNegativeButton(String text, Function0 listener) {
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (dialog, which) ->
                listener.invoke());

        return this;
    }

    public MaterialDialog setNeutralButton(String text, Function0 listener) {
        mDialog.setButton(DialogInterface.BUTTON_NEUTRAL, text, (dialog, which) ->
                listener.invoke());

        return this;
    }

    public MaterialDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        return this;
    }


    /**
     * The event is not handled here; it goes to the controller's negative-click method, and the
     * positive and neutral variants below do the same for their own roles.
     */
    public MaterialDialog setNegativeButton(String text, ExpressEvent event) {
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (dialog, which) ->
                mMaterialDialogController.buttonNegativeClick(event));

        return this;
    }

    public MaterialDialog setNeutralButton(String text, ExpressEvent event) {
        mDialog.setButton(DialogInterface.BUTTON_NEUTRAL, text, (dialog, which) ->
                mMaterialDialogController.buttonNeutralClick(event));

        return this;
    }

    public MaterialDialog setPositiveButton(String text, ExpressEvent event) {
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (dialog, which) ->
                mMaterialDialogController.buttonPositiveClick(event));
        return this;
    }

    /**
     * This button runs no callback and only closes the dialog.
     */
    public MaterialDialog setPositiveButton(String text) {
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (dialog, which) ->
                dialog.dismiss());

        return this;
    }

    private final ScrollView scrollview;

    public MaterialDialog(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        // Sides and bottom get 24dp and the top gets 20dp; the bottom padding reuses leftRight, so
        // topBot affects only the top edge.
        int leftRight = (int) Utilities.convertDpToPixel(24, context);
        int topBot = (int) Utilities.convertDpToPixel(20, context);

        scrollview = new ScrollView(context);
        scrollview.addView(mContent);

        mDialog.setView(scrollview, leftRight, topBot, leftRight, leftRight);
    }

    public MaterialDialog addView(View view) {
        mContent.addView(view);
        return this;
    }

    public MaterialDialog addViewWithNoSpacing(View view) {
        mContent.addView(view);
        // Setting the same ScrollView again without padding values drops the spacing for the whole
        // dialog body, not just for this view.
        mDialog.setView(scrollview);
        return this;
    }

    public MaterialDialog dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        return this;
    }

    /**
     * Controls whether back presses and outside taps can close the dialog.
     */
    public MaterialDialog setCancellable(Boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    public MaterialDialog setCustomTitle(View view) {
        mDialog.setCustomTitle(view);
        return this;
    }

    public void setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(onDismissListener);
        }
    }

    public MaterialDialog setMessage(String message) {
        mDialog.setMessage(message);
        return this;
    }

    public MaterialDialog setTitle(String title) {
        mDialog.setTitle(title);
        return this;
    }

    public MaterialDialog show() {
        if (mDialog != null) {
            mDialog.show();
        }
        return this;
    }
}
