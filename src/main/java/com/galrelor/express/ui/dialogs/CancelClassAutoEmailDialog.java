/*
 * A cancel-class variant of the auto-email dialog. setClassAndIsPlural stores the class and plural
 * flag, then builds the content: a header with title and subtitle, a class description and the
 * email checkboxes. The two button setters supply fixed labels and pass the caller's event on to
 * the parent's setters.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ClassDescriptionView;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class CancelClassAutoEmailDialog extends AutoEmailDialog {

    private Context mContext;

    private com.galrelor.mbbizsdk.models.soap.Class mClass;

    private boolean mIsPlural;

    public CancelClassAutoEmailDialog(Context context) {
        super(context);
        mContext = context;
    }

    private void init() {
        // This class keeps its own mClass and mIsPlural, so they are pushed into the parent first;
        // addCheckboxesToCustomContainer reads the parent's copy.
        setClass(mClass, mIsPlural);

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_title_subtitle, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(mContext.getText(R.string.cancel_this_class));
        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        subtitle.setText(mContext.getText(R.string.only_this_class_cancelled));
        setCustomTitle(view);

        ClassDescriptionView classDescriptionView = new ClassDescriptionView(mContext);
        classDescriptionView.setClass(mClass);
        addView(classDescriptionView);

        addCheckboxesToCustomContainer();
    }

    public void setClassAndIsPlural(com.galrelor.mbbizsdk.models.soap.Class item, boolean plural) {
        mClass = item;
        mIsPlural = plural;
        init();
    }

    public void setNegativeButton(ExpressEvent event) {
        super.setNegativeButton(mContext.getString(R.string.go_back), event);
    }

    public void setPositiveButton(ExpressEvent event) {
        super.setPositiveButton(mContext.getString(R.string.complete_cancellation), event);
    }
}
