/*
 * Supplies display text and divider flags for one staff row, sourced from either a Staff or an
 * ExpressStaffUser. When both are set, the Staff object is used for initials and name; with
 * neither set, both return an empty string.
 */
package com.galrelor.express.ui.viewmodels;

import android.text.Html;

import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import org.jetbrains.annotations.Nullable;

public class StaffListItemViewModel {

    private Staff mStaff;
    private ExpressStaffUser mExpressStaffUser;
    private boolean top;
    private boolean middle;
    private boolean bottom;

    public StaffListItemViewModel() {
    }

    public void setStaff(Staff staff) {
        mStaff = staff;
    }

    public void setStaff(ExpressStaffUser staffUser) {
        mExpressStaffUser = staffUser;
    }

    /**
     * Html.fromHtml decodes markup and entities before the first character of each part is taken,
     * so first "Ann" and last "Lee" give "AL"; a null or empty part adds nothing, so one missing
     * name yields a single letter and two give "".
     */
    private static String getInitials(@Nullable String first, @Nullable String last) {
        String initials = "";
        if (first != null) {
            CharSequence firstText = Html.fromHtml(first);
            if (firstText.length() > 0) {
                initials += firstText.charAt(0);
            }
        }
        if (last != null) {
            CharSequence lastText = Html.fromHtml(last);
            if (lastText.length() > 0) {
                initials += lastText.charAt(0);
            }
        }
        return initials;
    }

    public Staff getStaff() { return mStaff; }

    public String getStaffInitials() {
        if (mStaff != null) {
            return getInitials(mStaff.getFirstName(), mStaff.getLastName());
        } else if (mExpressStaffUser != null) {
            return getInitials(mExpressStaffUser.getStaffUser().getFirstName(), mExpressStaffUser.getStaffUser().getLastName());
        } else {
            return "";
        }
    }


    public String getStaffName() {
        if (mStaff != null) {
            return mStaff.getName();
        } else if (mExpressStaffUser != null) {
            // Builds the name from first and last name joined by one space, while the Staff path
            // uses that object's own getName.
            return mExpressStaffUser.getStaffUser().getFirstName() + " " + mExpressStaffUser.getStaffUser().getLastName();
        } else {return "";}
    }

    public ExpressStaffUser getStaffUser() { return mExpressStaffUser; }

    /**
     * Maps the argument to divider flags: 0 shows top and bottom, 1 top and middle, 2 only middle,
     * 3 only bottom, and any other value, negatives included, shows none.
     */
    public void setPosition(int size) {
        if (size == 0) {
            top = true;
            middle = false;
            bottom = true;

        }
        else if (size == 1){
            top = true;
            middle = true;
            bottom = false;
        }
        else if (size == 2) {
            top = false;
            middle = true;
            bottom = false;
        } else if (size == 3) {
            top = false;
            middle = false;
            bottom = true;
        } else {
            top = false;
            middle = false;
            bottom = false;
        }
    }

    public boolean showBottomDivider() {
        return bottom;
    }

    public boolean showMiddleDivider () {
        return middle;
    }

    public boolean showTopDivider() {
        return top;
    }
}
