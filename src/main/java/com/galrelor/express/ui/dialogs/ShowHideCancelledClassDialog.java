/*
 * Builds a material-style dialog for cancelling a single class, with a custom title and subtitle,
 * a class description view and a two-option radio group. setClass must be called to assemble this
 * content. The radio buttons then write the show-or-hide choice straight into the class through
 * setHideCancel. The positive button label depends on the site's auto-email setting.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ClassDescriptionView;
import com.galrelor.express.ui.views.DoubleRadioButtonsView;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;

public class ShowHideCancelledClassDialog extends MaterialDialog {
    private Context mContext;
    private com.galrelor.mbbizsdk.models.soap.Class mClass;

    public ShowHideCancelledClassDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The first button means show and the second means hide. Checking the first sets hideCancel to
     * false, and checking the second sets it to true. The show option is checked as the starting
     * choice.
     */
    private void addRadioGroupToCustomContainer() {
        DoubleRadioButtonsView radioButtonsView = new DoubleRadioButtonsView(mContext);

        radioButtonsView.setFirstButtonText(mContext.getText(R.string.show_cancelled_class));
        radioButtonsView.setSecondButtonText(mContext.getText(R.string.hide_cancelled_class));

        radioButtonsView.setFirstCheckChangedListener((buttonView, isChecked) -> mClass.setHideCancel(!isChecked));
        radioButtonsView.setSecondCheckChangedListener((buttonView, isChecked) -> mClass.setHideCancel(isChecked));
        radioButtonsView.setFirstChecked(true);

        addView(radioButtonsView);
    }

    /**
     * Needs mClass, because the description view and the radio listeners both use it; it is
     * reached only through setClass.
     */
    private void initView() {
        setTitle(mContext.getString(R.string.cancel_this_class));

        View customTitle = LayoutInflater
                .from(mContext)
                .inflate(R.layout.view_title_subtitle, null);

        ((TextView) customTitle.findViewById(R.id.title)).
                setText(mContext.getText(R.string.cancel_this_class));
        ((TextView) customTitle.findViewById(R.id.subtitle)).
                setText(mContext.getText(R.string.only_this_class_cancelled));

        setCustomTitle(customTitle);

        ClassDescriptionView classDescriptionView = new ClassDescriptionView(mContext);
        classDescriptionView.setClass(mClass);
        addView(classDescriptionView);

        addRadioGroupToCustomContainer();
    }

    /**
     * Each call assigns the class and then runs initView again.
     */
    public void setClass(com.galrelor.mbbizsdk.models.soap.Class theClass) {
        mClass = theClass;
        initView();
    }

    /**
     * The label is always the go-back string, whatever the event.
     */
    public void setNegativeButton(ExpressEvent event) {
        super.setNegativeButton(mContext.getString(R.string.go_back), event);
    }

    /**
     * The label is the next string when the site has auto-email on and the complete-cancellation
     * string otherwise. The same event is passed in both cases.
     */
    public void setPositiveButton(ExpressEvent event) {
        super.setPositiveButton(
                SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isAutoEmailOn() ?
                        mContext.getString(R.string.next) : mContext.getString(R.string.complete_cancellation), event);
    }

}
