/*
 * Builds an email dialog whose title, body text and button labels come from constructor arguments,
 * and whose email and phone fields are hidden when the matching flag is false. The constructor
 * stores every argument before calling initView, which reads them to fill the view. The button
 * setters pair the stored left label with the negative button and the right label with the
 * positive one. They either route an event through the parent's controller or call a listener that
 * takes no arguments.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

import org.jetbrains.annotations.NotNull;

public class ClassDetailsDialogs {
    public static class AutoEmailFieldsDialog extends EmailDialog {
        private Context mContext;
        String title;
        String body;
        String leftButtonText;
        String rightButtonText;
        boolean showEmailField;
        boolean showPhoneField;

        public AutoEmailFieldsDialog(Context context, String title, String body,
                                    boolean showEmailField, boolean showPhoneField,
                                    String leftButton, String rightButton) {
            super(context);
            this.mContext = context;
            this.title = title;
            this.body = body;
            this.leftButtonText = leftButton;
            this.rightButtonText = rightButton;
            this.showEmailField = showEmailField;
            this.showPhoneField = showPhoneField;
            // Must stay after the assignments above: initView reads the title, body and flags,
            // which would still be null or false if it ran earlier.
            initView();
        }

        private void initView() {
            setTitle(title);

            // The local name hides the body field, so the text is taken from this.body.
            final TextView body = new AppCompatTextView(mContext);
            body.setText(this.body);
            addView(body);

            final boolean hideEmailField = !showEmailField;
            setEmailAddressGone(hideEmailField);
            final boolean hidePhoneNumberField = !showPhoneField;
            setPhoneNumberGone(hidePhoneNumberField);
        }

        public void handleButtonPositiveClick(ExpressEvent expressEvent) {
            // A null event is dropped, so the controller is never called without one.
            if (expressEvent != null) {
                mMaterialDialogController.buttonPositiveClick(expressEvent);
            }
        }

        @Override
        public void setNegativeButton(ExpressEvent expressEvent) {
            super.setNegativeButton(leftButtonText, expressEvent);
        }

        public void setNegativeButtonClickListener(@NotNull DialogPositiveButtonClickListener onClickListener) {
            // The dialog and button index passed by the platform are ignored; the listener gets no
            // arguments, and the same listener type serves both buttons.
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftButtonText, (dialog, which) -> onClickListener.onClick());
        }

        @Override
        public void setPositiveButton(ExpressEvent expressEvent) {
            super.setPositiveButton(rightButtonText, expressEvent);
        }

        public void setPositiveButtonClickListener(@NotNull DialogPositiveButtonClickListener onClickListener) {
            mDialog.setButton(DialogInterface.BUTTON_POSITIVE, rightButtonText, (dialog, which) -> onClickListener.onClick());
        }

        public interface DialogPositiveButtonClickListener {
            void onClick();
        }
    }
}
