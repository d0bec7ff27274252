/*
 * Hosts the email entry dialog layout, bound to an EmailDialogModel that the view creates itself.
 * The getters return the model's email and phone values, and the two setters set the model's
 * emailAddressGone and phoneNumberGone flags.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galrelor.express.databinding.DialogEmailEntryViewBinding;
import com.galrelor.express.ui.models.EmailDialogModel;

public class EmailDialogView extends LinearLayout {

    /**
     * Created once per view in initView and handed to the binding; all getters and setters go
     * through it.
     */
    protected EmailDialogModel emailDialogModel;

    public EmailDialogView(Context context) {
        super(context);
        initView();
    }

    public EmailDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmailDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public EmailDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The model is created before inflation so the binding receives a non-null model from the
     * start. Every constructor calls this.
     */
    private void initView() {
        emailDialogModel = new EmailDialogModel();
        DialogEmailEntryViewBinding binding = DialogEmailEntryViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setEmailDialogModel(emailDialogModel);
    }

    public String getEmailEditText() {
        return emailDialogModel.emailAddress.get();
    }

    public String getPhoneEditText() { return emailDialogModel.phoneNumber.get(); }

    public void setEmailAddressGone(boolean emailAddressGone) {
        emailDialogModel.emailAddressGone.set(emailAddressGone);
    }

    public void setPhoneNumberGone(boolean phoneNumberGone) {
        emailDialogModel.phoneNumberGone.set(phoneNumberGone);
    }
}
