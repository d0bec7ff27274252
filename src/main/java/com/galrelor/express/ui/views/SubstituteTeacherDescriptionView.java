/*
 * Row stating that one staff member will substitute for a class's staff member.
 * setClassAndSubTeacher stores the class and the substitute, then fills the layout. The
 * constructors only keep the context, and the layout is inflated on the first fill.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.mbbizsdk.models.soap.Staff;

public class SubstituteTeacherDescriptionView extends RelativeLayout {

    private Staff mSubTeacher;

    private com.galrelor.mbbizsdk.models.soap.Class mClass;

    private TextView mSubDescription;

    private ImageView staffPhotoView;

    private Context mContext;

    public SubstituteTeacherDescriptionView(Context context) {
        super(context);
        this.mContext = context;
    }

    public SubstituteTeacherDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public SubstituteTeacherDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @TargetApi(21)
    public SubstituteTeacherDescriptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    private void init() {
        // mSubDescription is null only before the first fill, so later calls reuse the inflated
        // layout instead of adding another copy.
        if (mSubDescription == null) {
            LayoutInflater.from(mContext).inflate(R.layout.view_sub_teacher_description, this, true);
        }
        TextView mSubTeacherName = findViewById(R.id.line_one);
        mSubDescription = findViewById(R.id.line_two);

        mSubTeacherName.setText(mSubTeacher.getName());
        // The class's own staff name passes through Html.fromHtml, so markup in it is rendered;
        // the class date string fills the second placeholder.
        mSubDescription.setText(mContext.getString(R.string.will_substitute_for, Html.fromHtml(mClass.getStaff().getName()), mClass.getDateString()));

        staffPhotoView = findViewById(R.id.staff_photo_view);
        UserPhotoController.setStaff(staffPhotoView, mSubTeacher);
    }

    /**
     * Both arguments must be non-null, because init reads the substitute's name and the class's
     * staff and date.
     */
    public void setClassAndSubTeacher(com.galrelor.mbbizsdk.models.soap.Class aClass, Staff subTeacher) {
        mSubTeacher = subTeacher;
        mClass = aClass;

        init();
    }

    /**
     * Works only after setClassAndSubTeacher, because mSubDescription is assigned in init. It
     * replaces the generated description.
     */
    public void setDescriptionText(String text) {
        mSubDescription.setText(text);
    }


}
