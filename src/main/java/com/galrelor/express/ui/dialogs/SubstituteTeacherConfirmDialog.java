/*
 * A confirmation dialog that asks whether to substitute a teacher. Its body shows the class and
 * substitute, followed by the number of clients signed up for the class. The content is built when
 * setClassAndStaff is called, and the button setters attach fixed labels to the events they are
 * given.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.MaterialDialogBodyTextView;
import com.galrelor.express.ui.views.SubstituteTeacherDescriptionView;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.models.soap.Class;
import com.galrelor.mbbizsdk.models.soap.Staff;

public class SubstituteTeacherConfirmDialog extends MaterialDialog {
    private Context mContext;
    private Class mClass;
    private Staff mSubTeacher;
    
    public SubstituteTeacherConfirmDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Divides by the density relative to the 160 dpi baseline and truncates the result. For
     * example, 300 px at 480 dpi gives 300 / 3.0 = 100 dp.
     */
    public static int convertPixelsToDp(int px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (px / (metrics.densityDpi / 160f));
    }

    private void init(){
        setTitle(mContext.getString(R.string.substitute_teacher_question));
        SubstituteTeacherDescriptionView vw = new SubstituteTeacherDescriptionView(mContext);
        vw.setClassAndSubTeacher(mClass, mSubTeacher);
        addView(vw);

        // A null visit list is counted as zero sign-ups. mClass itself must be non-null, so init
        // only works after setClassAndStaff has been given a class.
        int num;
        if (  mClass.getVisits() !=null ){
            num = mClass.getVisits().size();
        } else {
                num = 0;
        }

        MaterialDialogBodyTextView text1 = new MaterialDialogBodyTextView(mContext);
        // For example, three visits give "3 clients are signed-up."
        text1.setText(num+" clients are signed-up.");
        addView(text1);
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
