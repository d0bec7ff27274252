/*
 * A MaterialDialog offering to email the class's teacher or teachers and its signed-up clients.
 * setClass must be called before addCheckboxesToCustomContainer, which reads the class's visits to
 * decide which views to add. The checkbox listeners record the choices, and callers read them back
 * through the two getters.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;
import android.widget.CompoundButton;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.DoubleCheckBoxView;
import com.galrelor.express.ui.views.MaterialDialogBodyTextView;

public class AutoEmailDialog extends MaterialDialog {

    private Context mContext;

    private com.galrelor.mbbizsdk.models.soap.Class mClass;

    /**
     * Both flags start false and change only through the checkbox listeners.
     */
    private boolean emailTeacher = false;

    private boolean emailClients = false;

    private boolean mIsPlural = false;

    public AutoEmailDialog(Context context) {
        super(context);
        mContext = context;
    }

    private int convertPxToDp(int px) {
        return (int) ((float) px / (mContext.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * When the class has visits, the second checkbox is shown and its subtitle states the count;
     * for example, 4 visits gives num_clients_are_signed_up with 4. With null or empty visits, no
     * client checkbox is offered. Instead, a body text reporting 0 clients is added above the
     * single checkbox, with 13 px top and 25 px bottom padding in the singular case.
     */
    public void addCheckboxesToCustomContainer() {
        DoubleCheckBoxView checkBoxView = new DoubleCheckBoxView(mContext);
        checkBoxView.getFirstCheckbox().setCheckChangedListener((CompoundButton check, boolean isChecked) -> emailTeacher = isChecked);
        checkBoxView.getFirstCheckbox().setText(mIsPlural
                ? mContext.getString(R.string.email_teachers)
                : mContext.getString(R.string.email_teacher));

        if (mClass.getVisits() != null && !mClass.getVisits().isEmpty()) {
            checkBoxView.getFirstCheckbox().setIsSubtitleVisible(false);
            checkBoxView.getSecondCheckbox().setText(mContext.getString(R.string.email_clients));
            checkBoxView.getSecondCheckbox().setSubtitleText(mContext.getString(R.string.num_clients_are_signed_up, mClass.getVisits().size()));
            checkBoxView.getSecondCheckbox().setCheckChangedListener((CompoundButton check, boolean isChecked) -> emailClients = isChecked);
            checkBoxView.setIsSecondCheckboxVisible(true);
        } else {
            MaterialDialogBodyTextView numClientsTextView = new MaterialDialogBodyTextView(mContext);
            numClientsTextView.setText(mContext.getString(R.string.num_clients_are_signed_up, 0));

            if (!mIsPlural)
                numClientsTextView.findViewById(R.id.bodyText).setPadding(0, 13, 0, 25);

            addView(numClientsTextView);
            checkBoxView.getFirstCheckbox().setIsSubtitleVisible(false);
        }

        addView(checkBoxView);
    }

    public boolean getIsEmailClients() {
        return emailClients;
    }

    public boolean getIsEmailTeacher() {
        return emailTeacher;
    }

    public void setClass(com.galrelor.mbbizsdk.models.soap.Class mClass, boolean plural) {
        this.mClass = mClass;
        mIsPlural = plural;
    }
}
