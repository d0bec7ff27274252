/*
 * An auto-email dialog that asks whether to substitute a teacher for a class. setClassAndStaff
 * stores the class and substitute, then builds the content: class header, title, a description of
 * the class and teacher, and the checkbox row. The two button setters give the buttons fixed
 * labels and attach the event each one fires.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.SubstituteTeacherDescriptionView;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.models.soap.Class;
import com.galrelor.mbbizsdk.models.soap.Staff;

public class SubstituteTeacherAutoEmailDialog extends AutoEmailDialog {
    private Context mContext;
    private Class mClass;
    private Staff mSubTeacher;

    public SubstituteTeacherAutoEmailDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Runs on every setClassAndStaff call and adds its views each time. Both fields must be set
     * before it runs.
     */
    private void init(){
        setClass(mClass, true);
        setTitle(mContext.getString(R.string.substitute_teacher_question));
        SubstituteTeacherDescriptionView vw = new SubstituteTeacherDescriptionView(mContext);
        vw.setClassAndSubTeacher(mClass, mSubTeacher);
        addView(vw);
        addCheckboxesToCustomContainer();
    }

    public void setClassAndStaff(Class clazz, Staff subTeacher) {
        mClass = clazz;
        mSubTeacher = subTeacher;

        init();
    }


    public void setNegativeButton(ExpressEvent event) {
        super.setNegativeButton(mContext.getString(R.string.go_back), event);
    }

    public void setPositiveButton(ExpressEvent event) {
        super.setPositiveButton(mContext.getString(R.string.substitute), event);
    }
}
