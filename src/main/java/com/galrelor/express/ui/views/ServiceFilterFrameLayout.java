/*
 * Drawer panel that lets the user narrow the calendar to one program, a whole program category or
 * one class type, or choose all services. Construction inflates the layout, starts an asynchronous
 * fetch of staff-to-class-type ids into map, wires the cancel, set and all-services controls, and
 * builds the expandable list adapter at once if the config already holds session types. The
 * adapter owns the checked state. Pressing set reads that state through determineAndSetFilters,
 * writes the result into the shared CalendarDataHandler filters, closes the drawer and asks
 * CalendarActivity to refresh. staffFilterChanged narrows the adapter's session types to those the
 * filtered staff teach.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewServiceDrawerFrameBinding;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.adapters.ServiceFilterExpandableListAdapter;
import com.galrelor.express.ui.misc.CalendarDataHandler;
import com.galrelor.express.ui.misc.ScheduleDataFilter;
import com.galrelor.mbbizsdk.api.requests.soap.staff.RequestSessionType;
import com.galrelor.mbbizsdk.arch.events.SessionTypeCacheEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.StaffRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class ServiceFilterFrameLayout extends FrameLayout {


    /**
     * Maps a staff id to class type ids. The staff session type response in init replaces it
     * whole. It stays empty until that response arrives, or for good if the request fails, and
     * staffFilterChanged skips its narrowing while it is empty.
     */
    private HashMap<String, List<Integer>> map = new HashMap<>();

    public interface Checkable {
        void checkChangedListener(boolean isChecked);
    }


    private StaffRepository mStaffRepo;
    private IMBOConfig mboConfig;
    private CalendarDataHandler mCalendarDataHandler;
    /**
     * Field initializers run after the FrameLayout constructor returns and before the init call in
     * each constructor, so this already holds the inflating context when init uses it.
     */
    private Context mContext = getContext();
    private ViewServiceDrawerFrameBinding binding;
    private ServiceFilterExpandableListAdapter mExpandableListAdapter;

    /**
     * Sets the class type and program filters on the calendar data handler
     */
    private void setFiltersToEventHandler(ClassType classType, ArrayList<Program> programs) {
        ScheduleDataFilter filters = mCalendarDataHandler.getFilters();
        filters.setClassTypeFilter(classType);
        filters.setProgramFilter(programs);
    }

    /**
     * Sets a single program as the program filter and clears the class type filter
     */
    private void setFiltersToEventHandler(Program program) {
        ArrayList<Program> list = new ArrayList<>();
        list.add(program);
        setFiltersToEventHandler(null, list);
    }

    /**
     * Reaches the activity only when the context is a CalendarActivity. The other drawer calls in
     * this class cast the context directly, so they need a CalendarActivity context.
     */
    private void activateFilterIcon(boolean activated) {
        if (mContext instanceof CalendarActivity) {
            ((CalendarActivity) mContext).changeFilterIconState(activated);
        }
    }

    /**
     * Closes the drawer and, once the adapter exists, refreshes the calendar activity
     */
    private void closeDrawerAndRefresh() {
        ((CalendarActivity) mContext).calendarDrawerContainer.closeDrawer(Gravity.END);
        if (mExpandableListAdapter != null)
            ((CalendarActivity) mContext).destructiveRefresh();
    }

    /**
     * Order matters: the adapter first collapses unselected items, then collapseGroups expands or
     * collapses each list group from the checked state that remains, and notifyDataSetChanged
     * redraws the rows. With no adapter nothing happens.
     */
    private void collapse() {
        if (mExpandableListAdapter != null)
            mExpandableListAdapter.collapseAnythingUnselected();
        collapseGroups();

        BaseExpandableListAdapter adapter = mExpandableListAdapter;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Algorithm that determines whether a group should be expanded or collapsed
     */
    private void collapseGroups() {
        if (mExpandableListAdapter == null) return;
        // A group is expanded when any program item in it, or any session type under such an item,
        // is checked. For example, a category whose only checked entry is one session type still
        // expands. Only the first three groups are handled.
        for (int i = 0; i < 3; i++) {
            boolean anyChecked = false;
            ArrayList<ServiceFilterExpandableListAdapter.ProgramItem> programList = mExpandableListAdapter.getProgramCategory(i);
            for (ServiceFilterExpandableListAdapter.ProgramItem programItem : programList) {
                if (programItem.checked) {
                    anyChecked = true;
                }

                for (ServiceFilterExpandableListAdapter.SessionTypeItem sessionTypeItem : programItem.sessionTypes) {
                    if (sessionTypeItem.checked)
                        anyChecked = true;
                }
            }

            if (anyChecked) {
                binding.serviceList.expandGroup(i);
            }
            else {
                binding.serviceList.collapseGroup(i);
            }
        }


    }

    /**
     * The top level item for each category is a dummy item with an id of -10. This method takes
     * each of those items out and gathers all of the other programs
     */
    private ArrayList<Program> getAllProgramsForCategory(ArrayList<ServiceFilterExpandableListAdapter.ProgramItem> programs) {
        ArrayList<Program> culledPrograms = new ArrayList<>();
        for (ServiceFilterExpandableListAdapter.ProgramItem programItem : programs) {
            if (programItem.program.getId() != -10)
                culledPrograms.add(programItem.program);
        }
        return culledPrograms;
    }

    /**
     * Each constructor skips init in the layout editor preview, so the repositories, the config
     * and the network request are touched only at run time.
     */
    public ServiceFilterFrameLayout(Context context) {
        super(context);
        if (!this.isInEditMode()) init();
    }

    public ServiceFilterFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) init();
    }

    public ServiceFilterFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) init();
    }

    @TargetApi(21)
    public ServiceFilterFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!this.isInEditMode()) init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflates the drawer layout and attaches it to this frame; every later binding access
        // depends on this.
        binding = ViewServiceDrawerFrameBinding.inflate(inflater, this, true);
        mStaffRepo = StaffRepository.getInstance(mContext);
        mboConfig = SDKMBOConfigProvider.getInstance();

        mCalendarDataHandler = CalendarDataHandler.getInstance(mContext);

        binding.allServicesRadioButton.setChecked(true);

        // The request is asynchronous and its result reaches map later, so staffFilterChanged may
        // run before any staff ids are known.
        mStaffRepo.getStaffSessionTypes(RequestSessionType.ALL, new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object response) {
                // The listener receives an untyped response; it is cast and handed to the typed
                // overload below, which replaces map.
                onData((HashMap<String, List<Integer>>) response);
            }

            public void onData(HashMap<String, List<Integer>> response) {
                ServiceFilterFrameLayout.this.map = response;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a debug log is written, and map keeps its previous contents.
                Timber.d(error.toString());
            }
        });

        // Cancel discards unsaved choices: it clears the all-services radio, restores the
        // adapter's saved item, recounts and re-collapses. The drawer closes even when no adapter
        // exists yet.
        binding.cancelServicesButton.setOnClickListener(cancelButtonView -> {
            if (mExpandableListAdapter != null) {
                binding.allServicesRadioButton.setChecked(false);
                mExpandableListAdapter.resetBackToSavedItem();

                mExpandableListAdapter.adjustFinalCount();

                collapse();
            }

            ((CalendarActivity) mContext).calendarDrawerContainer.closeDrawer(Gravity.END);

        });

        binding.setServicesButton.setOnClickListener(setServicesButton -> {
            // With no adapter there is nothing to read, so the drawer just closes; the refresh
            // inside closeDrawerAndRefresh is skipped for the same reason.
            if (mExpandableListAdapter == null) {
                closeDrawerAndRefresh();
                return;
            }

            // A specific selection is saved first. Filters are rebuilt only when the adapter
            // reports a selected program item; otherwise the filters already set stay as they are.
            if (!binding.allServicesRadioButton.isChecked()) {
                mExpandableListAdapter.setSavedItem();

                if (mExpandableListAdapter.getSelectedProgramItem() != null) {
                    determineAndSetFilters();
                }

            }
            else {

                // Choosing all services clears the saved item and both the class type and program
                // filters.
                mExpandableListAdapter.setSavedItem(null);
                setFiltersToEventHandler(null, null);

            }

            collapse();

            // The filter icon shows as active whenever a specific service filter is in effect.
            activateFilterIcon(!binding.allServicesRadioButton.isChecked());
            closeDrawerAndRefresh();
        });

        // Tapping the all-services row clears every adapter checkbox and selects the radio;
        // nothing is applied until set is pressed.
        binding.allServicesLayout.setOnClickListener(allServiceCheckBoxView -> {
            if (mExpandableListAdapter == null) return;
            mExpandableListAdapter.uncheckCheckboxes();
            binding.allServicesRadioButton.setChecked(true);
        });


        // When the config already has session types cached, the adapter is built now. When that
        // cache is empty, the adapter stays null until a SessionTypesLoadedEvent reaches
        // setupAdapter, and the handlers above guard for that.
        List<ClassType> sessionTypes = new ArrayList<>(mboConfig.getSessionTypes().values());


        if (sessionTypes.size() > 0)
            setupAdapter(new SessionTypeCacheEvents.SessionTypesLoadedEvent(sessionTypes));


    }

    /**
     * Walks every item of the three categories and writes filters for each checked one. Each write
     * replaces both filters, so when several items are checked the last one in category and list
     * order wins. A checked program item filters by program; an unchecked one is searched for
     * checked session type items. An adapter must exist. For example, a checked session type item
     * holding one ClassType sets that class type filter and clears the program filter.
     */
    public ServiceFilterExpandableListAdapter.ProgramItem determineAndSetFilters() {
        for (int i = 0; i < 3; i++) {
            ArrayList<ServiceFilterExpandableListAdapter.ProgramItem> programList = mExpandableListAdapter.getProgramCategory(i);
            for (ServiceFilterExpandableListAdapter.ProgramItem programItem : programList) {
                if (programItem.checked) {
                    /* We can safely deduce that if the item is clicked -10, the entire program category is
                     * set to be filtered, so we'll set all of the programs to filters. Otherwise we
                     * can deduce that the selected program item is the only thing that needs to be filtered
                     */
                    if (programItem.program.getId() == -10) {
                        setFiltersToEventHandler(null, getAllProgramsForCategory(programList));
                    }
                    else {
                        setFiltersToEventHandler(programItem.program);
                    }
                }
                else {
                    for (ServiceFilterExpandableListAdapter.SessionTypeItem sessionTypeItem : programItem.sessionTypes) {
                        if (sessionTypeItem.checked) {
                            if (sessionTypeItem.sessionTypes.size() > 1) {
                                /* If the clicked sessionType item has more than one sessionType, we know
                                 * it represents all of the classTypes within the program, so we filter
                                 * that whole program. Otherwise, we know it represents a custom classType
                                 * that only needs to be filtered.
                                 */
                                setFiltersToEventHandler(programItem.program);
                            }
                            else {
                                setFiltersToEventHandler(sessionTypeItem.sessionTypes.get(0), null);
                            }
                        }
                    }
                }
            }
        }

        return null;

    }

    @Subscribe
    public void setupAdapter(SessionTypeCacheEvents.SessionTypesLoadedEvent event) {
        // Each event replaces the adapter and drops any checked state the old one held. The
        // callback lets the adapter set the all-services radio button directly.
        mExpandableListAdapter = new ServiceFilterExpandableListAdapter(mContext,
                isChecked -> binding.allServicesRadioButton.setChecked(isChecked),
                event.getSessionTypes());

        binding.serviceList.setAdapter(mExpandableListAdapter);
    }

    /**
     * With no staff filter, the adapter is given every configured session type. Otherwise the
     * class type ids of each filtered staff member are looked up in map and turned into ClassTypes
     * from the config. Ids the config does not know are skipped, and the set keeps each ClassType
     * once, so two staff sharing one class type yield one entry. Nothing is narrowed while map is
     * still empty.
     */
    public void staffFilterChanged() {
        if (mExpandableListAdapter == null) return;
        HashMap<Integer, ClassType> classTypeHashMap = mboConfig.getSessionTypes();
        Set<ClassType> classTypeSet = new HashSet<>();
        if (mCalendarDataHandler != null && mCalendarDataHandler.getFilters() != null) {
            if (mCalendarDataHandler.getFilters().getStaffToFilter() == null) {
                mExpandableListAdapter.mapSessionTypes(classTypeHashMap.values());
                return;
            }
            ArrayList<Staff> staff = mCalendarDataHandler.getFilters().getStaffToFilter();
            if (staff != null) {
                if (map.size() > 0) {
                    for (int i = 0; i < staff.size(); i++) {
                        List<Integer> classTypeIds = map.get(staff.get(i).getId());
                        if (classTypeIds != null) {
                            for (int j = 0; j < classTypeIds.size(); j++) {
                                if (!classTypeSet.contains(classTypeHashMap.get(classTypeIds.get(j))) && classTypeHashMap.get(classTypeIds.get(j)) != null) {
                                    classTypeSet.add(classTypeHashMap.get(classTypeIds.get(j)));
                                }
                            }
                        }
                    }
                    mExpandableListAdapter.mapSessionTypes(classTypeSet);
                    mExpandableListAdapter.notifyDataSetChanged();
                    Button cancelServicesButton = findViewById(R.id.cancelServicesButton);
                    Button setServicesButton = findViewById(R.id.setServicesButton);
                    // resetBackToSavedItem always runs here, restoring the saved selection before
                    // its result is tested. When it returns 0 or all services is selected, the
                    // drawer keeps its cancel button and filter label. Otherwise the selection
                    // goes back to all services, cancel is hidden, the button reads OK and the
                    // drawer is opened.
                    if (mExpandableListAdapter.resetBackToSavedItem() == 0 || binding.allServicesRadioButton.isChecked()) {
                        cancelServicesButton.setVisibility(View.VISIBLE);
                        setServicesButton.setText(mContext.getString(R.string.filter));
                        collapse();
                        mExpandableListAdapter.notifyDataSetChanged();
                    }
                    else {
                        binding.allServicesRadioButton.setChecked(true);
                        mExpandableListAdapter.uncheckCheckboxes();
                        collapse();
                        cancelServicesButton.setVisibility(View.GONE);
                        setServicesButton.setText(mContext.getString(R.string.ok_button_label));
                        ((CalendarActivity) mContext).calendarDrawerContainer.openDrawer(Gravity.END);
                    }

                }
            }
        }
    }


}
