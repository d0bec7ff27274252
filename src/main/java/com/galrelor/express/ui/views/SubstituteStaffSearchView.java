/*
 * Staff search used to pick a substitute teacher. It supplies its own view factory and header
 * binding, a staff search controller with a substitute hint, and a title. Choosing a result posts
 * a SubstituteTeacherSelectedEvent carrying that Staff on the bus. setCurrentStaff applies the
 * permission flag, which decides whether the controller runs an empty search and whether the
 * search box and results list are shown.
 */
package com.galrelor.express.ui.views;

import android.content.Context;

import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ViewSubstituteClassStaffHeaderBinding;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.express.ui.controllers.SearchViewController;
import com.galrelor.express.ui.controllers.StaffSearchViewController;
import com.galrelor.express.ui.factories.SubstituteStaffSearchViewFactory;
import com.galrelor.mbbizsdk.models.soap.DataModel;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubstituteStaffSearchView extends SearchView<Staff> {

    private boolean allowedToSubstituteTeachersForClassAndEvent = false;

    private final SubstituteStaffSearchViewFactory mViewFactory;

    public SubstituteStaffSearchView(Context context, BaseActivity activity) {
        super(context, activity, new SubstituteStaffSearchViewFactory(context));
        // Kept under the factory's concrete type so getHeaderBinding can reach it. The cast holds
        // because the constructor passes exactly that factory to the superclass.
        mViewFactory = (SubstituteStaffSearchViewFactory) getViewFactory();
    }


    @Override
    protected SearchViewController<Staff> createController() {
        StaffSearchViewController staffSearchViewController = new StaffSearchViewController(getContext().getString(R.string.substitute_staff_search_hint));
        // The flag stays false until setCurrentStaff runs, so a controller created before then
        // starts no empty search. setCurrentStaff then starts it on the existing controller.
        if (allowedToSubstituteTeachersForClassAndEvent) {
            staffSearchViewController.makeEmptySearch();
        }
        return staffSearchViewController;
    }

    @NotNull
    public ViewSubstituteClassStaffHeaderBinding getHeaderBinding() {
        return mViewFactory.getHeaderBinding();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.substitute_teacher);
    }

    @Override
    protected void onItemClicked(SearchItemClickedMsg itemClicked) {
        Staff staff = (Staff) itemClicked.item;
        ClassDetailsActivityEvents.SubstituteTeacherSelectedEvent fin = new ClassDetailsActivityEvents.SubstituteTeacherSelectedEvent(staff);
        BusProvider.getInstance().post(fin);

    }

    public void setCurrentStaff(Staff staff, @NotNull StaffPermissions staffPermissions ) {
        allowedToSubstituteTeachersForClassAndEvent = staffPermissions.allowedToSubstituteTeachersForClassAndEvent;
        // With no controller yet, only the flag is stored, for createController to read later.
        if (mController != null) {
            StaffSearchViewController controller = (StaffSearchViewController) mController;
            controller.setCurrentStaff(staff);
            if (allowedToSubstituteTeachersForClassAndEvent)
                mController.makeEmptySearch();
        }
         // Without permission, the search box and results list are hidden; this method never makes
         // them visible again.
         if (!allowedToSubstituteTeachersForClassAndEvent) {
            findViewById(R.id.search_box).setVisibility(GONE);
            findViewById(R.id.results_list).setVisibility(GONE);
        }
    }

    @Override
    protected void setSearchResults(List<? extends DataModel> results) {
        super.setSearchResults(results);
        // The superclass's loading view reference is cleared once the results are set.
        mLoadingView = null;
    }


}
