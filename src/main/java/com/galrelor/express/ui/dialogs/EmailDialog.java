/*
 * Wraps an EmailDialogView in a MaterialDialog titled with the send-cancellation-email string, and
 * exposes its email and phone text and field visibility. The constructor builds the view
 * immediately, so every accessor can use it. The button overloads supply fixed labels ("not now",
 * "save and send") and forward the given event to the base dialog.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.EmailDialogView;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class EmailDialog extends MaterialDialog {
    private EmailDialogView mEmailDialogView;
    private final Context mContext;

    public EmailDialog(Context context) {
        super(context);
        mContext = context;
        // Must run in the constructor, since every public method reads mEmailDialogView.
        initView();
    }

    private void initView() {
        mEmailDialogView = new EmailDialogView(mContext);
        addView(mEmailDialogView);
        setTitle(mContext.getString(R.string.send_cancellation_email));
    }

    public String getEmailEditText() {
        return mEmailDialogView.getEmailEditText();
    }

    public String getPhoneEditText() {
        return mEmailDialogView.getPhoneEditText();
    }

    public void setEmailAddressGone(boolean isGone) {
        mEmailDialogView.setEmailAddressGone(isGone);
    }

    public void setNegativeButton(ExpressEvent event) {
        setNegativeButton(mContext.getString(R.string.not_now), event);
    }

    public void setPhoneNumberGone(boolean isGone) {
        mEmailDialogView.setPhoneNumberGone(isGone);
    }

    public void setPositiveButton(ExpressEvent event) {
        setPositiveButton(mContext.getString(R.string.save_and_send), event);
    }
}
