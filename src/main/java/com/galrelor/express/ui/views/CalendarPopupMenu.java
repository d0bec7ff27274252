/*
 * Popup menu for picking whose schedule to show. It builds its items from the selected staff, the
 * signed-in staff from the SDK config and the shared full staff list. Clicks on the staff picker,
 * all-staff and my-schedule items are forwarded to a DropDownOptionSelectedListener.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.galrelor.express.R;
import com.galrelor.express.ui.misc.CalendarStaticValues;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;

public class CalendarPopupMenu extends PopupMenu {

    public CalendarPopupMenu(Context context, View v, int gravity, ArrayList<Staff> selectedStaff, ArrayList<Staff> fullStaffList, DropDownOptionSelectedListener listener, boolean hideSelectedStaffOption) {
        super(context, v);
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        if (selectedStaff == null) {
            selectedStaff = new ArrayList<>();
        }
        // One selected staff member who is not the signed-in user gets an item titled with their
        // name. Several get a generic label unless hideSelectedStaffOption is set.
        if (selectedStaff.size() == 1 && !selectedStaff.get(0).getId().equals(config.getStaff().getId())) {
            getMenu().add(0, R.id.selected_staff_dropdown_option, 0, selectedStaff.get(0).getName());
        } else if (selectedStaff.size() > 1 && !hideSelectedStaffOption){
            getMenu().add(0, R.id.selected_staff_dropdown_option, 0, context.getString(R.string.selected_staff));
        }

        // "My schedule" is left out for owners and for the staff account named "Admin".
        if(!config.getStaff().isOwner() && !config.getStaff().getName().equals("Admin")) {
            getMenu().add(0, R.id.my_schedule_dropdown_option, 0, context.getString(R.string.my_schedule));
        }

        // The count comes from CalendarStaticValues, not from the fullStaffList argument.
        if (CalendarStaticValues.getFullStaffList().size() > 1) {
            getMenu().add(0, R.id.all_staff_dropdown_option, 0, context.getString(R.string.all_staff));

            getMenu().add(0, R.id.select_staff_dropdown_option, 0, context.getString(R.string.select_staff));
        }

        // The selected-staff item has no case here, so clicking it reaches no listener method.
        // Every click returns false.
        setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.select_staff_dropdown_option:
                    listener.launchStaffPicker();
                    break;
                case R.id.all_staff_dropdown_option:
                    listener.allStaffSelected();
                    break;
                case R.id.my_schedule_dropdown_option:
                    listener.myScheduleSelected();
                    break;
            }
            return false;
        });
    }

    public interface DropDownOptionSelectedListener {
        void launchStaffPicker();

        void allStaffSelected();

        void myScheduleSelected();
    }
}
