/*
 * Builds a three-tier filter list for an ExpandableListView: category groups (classes,
 * appointments, workshops), program rows inside each group, and radio-style session-type options
 * under each program. mapSessionTypes replaces each session type's program with the full Program
 * from the config provider's map. It then sorts the session types into three category lists by the
 * program's reservation, appointment or enrollment flag, builds ProgramItem rows per category and
 * recomputes which groups are visible. groupMapping turns visible group positions into category
 * indexes, so empty categories are skipped. Selection is single-choice across all categories: each
 * click handler first calls uncheckCheckboxes, then marks one ProgramItem or SessionTypeItem.
 * setSavedItem() snapshots that choice as a clone, and resetBackToSavedItem restores it.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.NestedRadioButtonListItem;
import com.galrelor.express.ui.views.ServiceFilterFrameLayout;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ServiceFilterExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Id given to the synthetic "All <category>" program made for each category;
     * resetBackToSavedItem matches rows by id and name, so this id plus the category title tells
     * the three apart.
     */
    public static final int CATEGORY_PROGRAM_ID = -10;
    /**
     * Snapshot taken by setSavedItem(); its SessionTypeItems are clones, so later changes to check
     * flags in the live lists do not change it.
     */
    private ProgramItem mSavedItem;
    /**
     * Group titles indexed by category index, rebuilt on every getGroupView call.
     */
    private ArrayList<String> programCategories;

    /**
     * Category order used by createParentViews; getProgramCategory, getSessionTypesByCategory and
     * getCategoryName use the same 0, 1, 2 order as literals.
     */
    private final int CLASSES_INDEX = 0;
    private final int APPTS_INDEX = 1;
    private final int WORKSHOPS_INDEX = 2;

    private Context mContext;

    private ArrayList<ClassType> classSessionTypes = new ArrayList<>();
    private ArrayList<ClassType> apptSessionTypes = new ArrayList<>();
    private ArrayList<ClassType> workshopSessionTypes = new ArrayList<>();
    /**
     * Gets checkChangedListener(false) after a user selection, and checkChangedListener(true) when
     * resetBackToSavedItem finds no snapshot.
     */
    private final ServiceFilterFrameLayout.Checkable mCheckable;
    /**
     * Number of visible groups; adjustFinalCount sets it to the number of non-empty categories, 0
     * to 3.
     */
    private int mCount = 3;
    /**
     * Visible group position to category index. Example: with appointments empty, adjustFinalCount
     * writes {0, 2} at the front and sets mCount to 2, so group 1 shows workshops.
     */
    private int[] groupMapping = {0, 1, 2};

    /**
     * Rows per category in display order; when a list is non-empty, index 0 holds the synthetic
     * "All" program, which getChildView draws with the child-zero layout.
     */
    private ArrayList<ProgramItem> classes = new ArrayList<>();
    private ArrayList<ProgramItem> appts = new ArrayList<>();
    private ArrayList<ProgramItem> workshops = new ArrayList<>();

    /**
     * Clears the snapshot; the argument is not read, so after this call resetBackToSavedItem takes
     * its no-snapshot path.
     */
    public void setSavedItem(Object savedItem) {
        mSavedItem = null;
    }

    /**
     * Stores a clone of the first row that is checked or has a checked option, or null when
     * nothing is checked.
     */
    public void setSavedItem() {
        mSavedItem = getSelectedProgramItem();
    }

    /**
     * Flips a program row's option list based on its current visibility and stores the new state
     * in programItem.isExpanded, so a later bind in getChildView restores it.
     */
    private void toggleThirdTierVisibility(View view, ProgramItem programItem) {
        LinearLayout childViews = (LinearLayout) view.findViewById(R.id.childParentList);
        ImageView arrowImageView = (ImageView) view.findViewById(R.id.arrowSelector);

        if (childViews.getVisibility() == View.VISIBLE) {
            childViews.setVisibility(View.GONE);
            arrowImageView.setActivated(false);
            programItem.isExpanded = false;
        } else {
            childViews.setVisibility(View.VISIBLE);
            arrowImageView.setActivated(true);
            programItem.isExpanded = true;
        }
    }

    /**
     * Applies a stored state without touching any item; getChildView uses it when binding a new or
     * recycled row.
     */
    private void toggleThirdTierVisibility(View view, boolean expand) {
        LinearLayout childViews = (LinearLayout) view.findViewById(R.id.childParentList);
        ImageView arrowImageView = (ImageView) view.findViewById(R.id.arrowSelector);

        if (expand) {
            childViews.setVisibility(View.VISIBLE);
            arrowImageView.setActivated(true);
        } else {
            childViews.setVisibility(View.GONE);
            arrowImageView.setActivated(false);
        }

    }

    /**
     * One option under a program; sessionTypes.get(0) supplies its title. For an "All <program>"
     * option that first entry is a placeholder ClassType, followed by all of the program's session
     * types. layout holds the bound view, so check changes can reach the screen without a rebind.
     */
    public class SessionTypeItem {
        NestedRadioButtonListItem layout;
        public ArrayList<ClassType> sessionTypes = new ArrayList<>();
        public boolean checked = false;

        /**
         * Copies the checked flag but shares the same sessionTypes list; layout stays null, so the
         * clone holds no view.
         */
        public SessionTypeItem clone() {
            SessionTypeItem item = new SessionTypeItem();
            item.sessionTypes = this.sessionTypes;
            item.checked = this.checked;

            return item;
        }
    }

    /**
     * A program row with its options; checked marks selection of the row itself, as the "All
     * <category>" row uses it, and isExpanded remembers whether the options are shown.
     */
    public class ProgramItem {
        public Program program;
        public ArrayList<SessionTypeItem> sessionTypes = new ArrayList<>();
        public boolean isExpanded = false;
        public boolean checked = false;

        /**
         * Options are cloned so their checked flags are independent of the live rows, while the
         * Program and ClassType objects stay shared.
         */
        public ProgramItem clone() {
            ProgramItem item = new ProgramItem();
            item.program = this.program;
            item.sessionTypes = cloneSessionTypeItems(sessionTypes);
            item.isExpanded = this.isExpanded;
            item.checked = this.checked;

            return item;
        }

        public ArrayList<SessionTypeItem> cloneSessionTypeItems(ArrayList<SessionTypeItem> items) {
            ArrayList<SessionTypeItem> clones = new ArrayList<>();

            for (SessionTypeItem item: items) {
                clones.add(item.clone());
            }

            return clones;
        }
    }



    /**
     * All category data is built here, so getGroupCount is correct before the list first asks.
     */
    public ServiceFilterExpandableListAdapter(Context context, ServiceFilterFrameLayout.Checkable checkable, List<ClassType> classTypes) {
        mContext = context;
        mCheckable = checkable;

        mapSessionTypes(classTypes);
     }

    /**
     * Creates 3rd tier format based on 2nd tier selection
     */
    private void addThirdTierViews(LinearLayout contentParentList, final int groupPosition, final int childPosition) {

        // groupPosition here is already a category index; getChildView passes the mapped value.
        ArrayList<SessionTypeItem> sessionTypes = getProgramCategory(groupPosition).get(childPosition).sessionTypes;
        // The row may be recycled from another program, so old options are removed before new ones
        // are added.
        contentParentList.removeAllViews();

        final NestedRadioButtonListItem[] rb = new NestedRadioButtonListItem[sessionTypes.size()];
        for (int i = 0; i < rb.length; i++) {
            final int j = i;
            rb[i] = new NestedRadioButtonListItem(mContext, null);
            final SessionTypeItem sessionTypeItem = sessionTypes.get(j);
            rb[i].setTitle(sessionTypeItem.sessionTypes.get(0).getName());
            contentParentList.addView(rb[i]);
            rb[i].setChecked(sessionTypeItem.checked);
            // Keeping the view on the item lets uncheckCheckboxes and resetBackToSavedItem update
            // the check mark directly.
            sessionTypeItem.layout = rb[i];
            // Single choice: clear every check in all categories, mark only this option, then tell
            // the host that the user changed the selection.
            rb[i].setOnClickListener(v -> {
                uncheckCheckboxes();
                rb[j].setChecked(true);
                sessionTypeItem.checked = true;
                mCheckable.checkChangedListener(false);
            });

        }

    }

    /**
     * Swaps each session type's program for the full Program from the provider's map, looked up by
     * program id, and changes the session type objects in place. It drops null session types,
     * those with no program and those whose id is missing from the map, and returns the rest in
     * input order.
     */
    private Collection<ClassType> attachProgramsToSessionTypes(Collection<ClassType> sessionTypes) {
        HashMap<Integer, Program> programs = SDKMBOConfigProvider.getInstance().getPrograms();
        Collection<ClassType> sessionTypesInformation = new ArrayList<>();

        for (ClassType sessionType : sessionTypes) {
            if (sessionType != null && sessionType.getProgram() != null && programs.get(sessionType.getProgram().getId()) != null) {
                Program fullProgram = programs.get(sessionType.getProgram().getId());
                if (fullProgram != null) {
                    sessionType.setProgram(fullProgram);
                    sessionTypesInformation.add(sessionType);
                }
            }
        }

        return sessionTypesInformation;
    }

    /**
     * Builds the "All" program item of a category; its program type is copied
     * from the first session type.
     */
    private void createAllServicesProgramItem(ProgramItem programItem, ArrayList<SessionTypeItem> contrivedSessionTypeItems, int sessionTypeIndex) {
        // The name is the "all" string, a space, then the category title from getCategoryName.
        Program contrivedAllServicesProgram = new Program();
        contrivedAllServicesProgram.setName(mContext.getString(R.string.all) + " " + getCategoryName(sessionTypeIndex));
        contrivedAllServicesProgram.setId(CATEGORY_PROGRAM_ID);

        programItem.program = contrivedAllServicesProgram;
        // The reservation, appointment and enrollment flags come from the first session type of
        // the category; mapSessionTypes sorted by those flags, so the synthetic program carries
        // its category's flag.
        setTypeOfProgram(programItem, contrivedSessionTypeItems.get(0));
        programItem.sessionTypes = contrivedSessionTypeItems;
    }

    /**
     * uniqueSessionTypes is used as the option's own list, so inserting the placeholder at index 0
     * changes it. The placeholder's name becomes the option title, and the option is put first
     * among the program's options.
     */
    private void createAllSessionTypesItem(SessionTypeItem sessionTypeItem, ProgramItem programItem, ArrayList<ClassType> uniqueSessionTypes) {
        sessionTypeItem.sessionTypes = uniqueSessionTypes;
        sessionTypeItem.sessionTypes.add(0, new ClassType());
        sessionTypeItem.sessionTypes.get(0).setName(mContext.getString(R.string.all) + " " + programItem.program.getName());


        // Because it sits at index 0, resetBackToSavedItem's walk by position treats position 0 as
        // this option.
        programItem.sessionTypes.add(0, sessionTypeItem);
    }

    /**
     * Titles are added at the index constants, so programCategories.get(categoryIndex) returns the
     * matching title.
     */
    private ArrayList<String> createParentViews() {

        ArrayList<String> groupList = new ArrayList<>();
        groupList.add(CLASSES_INDEX, mContext.getString(R.string.classes));
        groupList.add(APPTS_INDEX, mContext.getString(R.string.appointments));
        groupList.add(WORKSHOPS_INDEX, mContext.getString(R.string.workshops));

        return groupList;
    }


    /**
     * Rebuilds one category's rows. It takes the distinct programs in first-seen order, gives each
     * one option per session type, and adds an "All <program>" option first when there are two or
     * more. If any program exists, it puts an "All <category>" row ahead of them all.
     */
    private void createProgramItemsForCategory(int sessionTypeIndex) {

        ArrayList<ClassType> sessionTypes = getSessionTypesByCategory(sessionTypeIndex);

        ArrayList<Program> programs = new ArrayList<>();
        ArrayList<ProgramItem> programItems = new ArrayList<>();

        // Cleared first, so a repeated mapSessionTypes call replaces the rows instead of appending
        // to them.
        getProgramCategory(sessionTypeIndex).clear();

        for (ClassType type : sessionTypes) {
            // attachProgramsToSessionTypes set every program from the same map entry per id, so
            // session types of one program share one Program object and contains removes
            // duplicates.
            if (!programs.contains(type.getProgram())) {
                programs.add(type.getProgram());
            }
        }

        for (Program program: programs) {
            ProgramItem programItem = new ProgramItem();
            ArrayList<ClassType> uniqueSessionTypes =  new ArrayList<>();
            programItem.program = program;

            // Collects this program's session types in category order; each one becomes a
            // single-type option.
            for (ClassType type : sessionTypes) {
                if (type.getProgram().getId() == program.getId()) {
                    SessionTypeItem sessionTypeItem = new SessionTypeItem();
                    uniqueSessionTypes.add(type);
                    sessionTypeItem.sessionTypes.add(type);
                    programItem.sessionTypes.add(sessionTypeItem);
                }
            }

            // Example: a program with session types A and B gets options [All <program>, A, B];
            // with only A it gets just [A].
            if (programItem.sessionTypes.size() > 1) {
                createAllSessionTypesItem(new SessionTypeItem(), programItem, uniqueSessionTypes);
            }

            programItems.add(programItem);

        }

        // Example: programs P1 (A, B) and P2 (C) give the rows [All <category>, P1, P2].
        if (programItems.size() > 0) {
            ArrayList<SessionTypeItem> contrivedSessionTypeItems = new ArrayList<>();
            SessionTypeItem allServicesSessionTypeItem = new SessionTypeItem();
            // The "All <category>" row has one option, whose list is the whole category list
            // itself, not a copy.
            allServicesSessionTypeItem.sessionTypes = getSessionTypesByCategory(sessionTypeIndex);
            contrivedSessionTypeItems.add(allServicesSessionTypeItem);

            // True whenever programItems is non-empty, since every program came from a session
            // type in this list.
            if (contrivedSessionTypeItems.get(0).sessionTypes.size() > 0) {
                ProgramItem programItem = new ProgramItem();
                createAllServicesProgramItem(programItem, contrivedSessionTypeItems, sessionTypeIndex);
                getProgramCategory(sessionTypeIndex).add(programItem);
            }

            getProgramCategory(sessionTypeIndex).addAll(programItems);
        }



    }

    /**
     * Any index other than 0 or 1 gives the workshops title, matching getProgramCategory.
     */
    private String getCategoryName(int index) {
        if (index == 0) {
            return mContext.getString(R.string.classes);
        } else if (index == 1) {
            return mContext.getString(R.string.appointments);
        } else {
            return mContext.getString(R.string.workshops);
        }
    }

    /**
     * Reads the flags from the program of the option's first session type; get(0) needs a
     * non-empty list, which createProgramItemsForCategory guarantees.
     */
    private void setTypeOfProgram(ProgramItem programItem, SessionTypeItem sessionTypeItem) {
        Program actualProgram = sessionTypeItem.sessionTypes.get(0).getProgram();
        programItem.program.setIsAppointment(actualProgram.isAppointment());
        programItem.program.setIsReservation(actualProgram.isReservation());
        programItem.program.setIsEnrollment(actualProgram.isEnrollment());
    }

    /**
     * Packs the indexes of non-empty categories into the front of groupMapping in fixed order and
     * counts them. Example: classes and workshops non-empty gives {0, 2} and mCount 2.
     */
    public void adjustFinalCount() {
        mCount = 0;

        if (classes.size() > 0) {
            groupMapping[mCount++] = 0;
        }

        if (appts.size() > 0) {
            groupMapping[mCount++] = 1;
        }

        if (workshops.size() > 0) {
            groupMapping[mCount++] = 2;
        }
    }

    /**
     * Each row ends with isExpanded set to whether any of its options is checked, so only the row
     * holding the selected option stays open.
     */
    public void collapseAnythingUnselected() {
        for (int j = 0; j < 3; j++) {
            for (ProgramItem item : getProgramCategory(j)) {
                if (!item.checked) {
                    item.isExpanded = false;
                }

                boolean checked = false;
                for (SessionTypeItem sessionTypeItem : item.sessionTypes) {
                    if (sessionTypeItem.checked) {
                        checked = true;
                    }
                }

                item.isExpanded = checked;
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Visible group positions go through groupMapping here and in getGroup and
        // getChildrenCount.
        return getProgramCategory(groupMapping[groupPosition]).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        final LayoutInflater inflater = LayoutInflater.from(mContext);

        //This allows the list item to be reused or inflated as needed.

        if(convertView == null
                || (childPosition == 0 && convertView.findViewById(R.id.sessionLabel) == null)
                || (childPosition != 0 && convertView.findViewById(R.id.childParentHeader) == null)) {

            // Position 0 is the "All <category>" row with a plain radio layout; other positions
            // use the expandable header layout. A recycled view is kept only if it contains the id
            // of the layout it needs.
            if(childPosition == 0) {
                convertView = inflater.inflate(R.layout.view_service_filter_child_zero, null);

            } else {
                convertView = inflater.inflate(R.layout.view_service_filter_child_expandable, null);
            }
        }

        // All data lookups below use the category index, not the visible position.
        int groupPositionWithMapping = groupMapping[groupPosition];

        if(childPosition == 0) {
            ((TextView) convertView.findViewById(R.id.sessionLabel)).setText("All " + getCategoryName(groupPositionWithMapping));
            final RadioButton rb = ((RadioButton) convertView.findViewById(R.id.radio_button));
            // The check mark comes from the model because the view may have been bound to another
            // row before.
            rb.setChecked(getProgramCategory(groupPositionWithMapping).get(childPosition).checked);

            // Same single-choice steps as the options in addThirdTierViews, but this marks the
            // ProgramItem itself.
            convertView.setOnClickListener(view -> {
                uncheckCheckboxes();
                rb.setChecked(true);
                getProgramCategory(groupPositionWithMapping).get(childPosition).checked = true;
                mCheckable.checkChangedListener(false);
            });

        } else {
            ArrayList<ProgramItem> programCategory = getProgramCategory(groupPositionWithMapping);

            ((TextView) convertView.findViewById(R.id.childParentHeader)).setText(programCategory.get(childPosition).program.getName());

            LinearLayout contentParentList = ((LinearLayout) convertView.findViewById(R.id.childParentList));
            // Options are rebuilt on every bind, then shown or hidden from the stored isExpanded
            // flag.
            addThirdTierViews(contentParentList, groupPositionWithMapping, childPosition);
            toggleThirdTierVisibility(convertView, programCategory.get(childPosition).isExpanded);

            final View view = convertView;

            ((LinearLayout) convertView.findViewById(R.id.headerLayout)).setOnClickListener(v -> {
                // A header tap flips the option list and saves the new state on the model row.
                toggleThirdTierVisibility(view, programCategory.get(childPosition));
            });
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getProgramCategory(groupMapping[groupPosition]).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getProgramCategory(groupMapping[groupPosition]);
    }

    @Override
    public int getGroupCount() {
        return mCount;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final LayoutInflater inflater = LayoutInflater.from(mContext);

        // Group views are inflated fresh on every call; convertView is not reused.
        programCategories = createParentViews();

        convertView = inflater.inflate(R.layout.view_service_filter_parent, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.arrowSelector);
        imageView.setActivated(isExpanded);

        int groupNumber = groupMapping[groupPosition];
        ((TextView) convertView.findViewById(R.id.service_filter_parent_text))
                .setText(programCategories.get(groupNumber));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Child taps are handled by the click listeners set in getChildView, not by the list's own
        // child selection.
        return false;
    }

    /**
     * Returns the live list, so changes made by callers change the adapter's data; any index other
     * than 0 or 1 gives workshops.
     */
    public ArrayList<ProgramItem> getProgramCategory(int sessionTypeIndex) {
        if (sessionTypeIndex == 0) {
            return classes;
        } else if (sessionTypeIndex == 1) {
            return appts;
        } else {
            return workshops;
        }
    }

    /**
     * Scans classes, appointments and workshops in that order and returns a clone of the first row
     * that is checked or has a checked option; returns null when nothing is checked.
     */
    public ProgramItem getSelectedProgramItem() {

        ArrayList<ProgramItem> selectedItems = new ArrayList<>();

        for (int j = 0; j < 3; j++) {
            for (ProgramItem item : getProgramCategory(j)) {

                if (item.checked) {
                    return item.clone();
                } else {
                    for (SessionTypeItem sessionTypeItem : item.sessionTypes) {
                        if (sessionTypeItem.checked) {
                            return item.clone();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Same index rule as getProgramCategory: any value other than 0 or 1 returns the workshop
     * list.
     */
    public ArrayList<ClassType> getSessionTypesByCategory(int groupPosition) {

        if (groupPosition == 0) {
            return classSessionTypes;
        } else if (groupPosition == 1) {
            return apptSessionTypes;
        } else {
            return workshopSessionTypes;
        }
    }

    /**
     * A program with several flags goes to the first match in the order reservation, appointment,
     * enrollment; a program with none of them leaves its session type out.
     */
    public void mapSessionTypes(Collection<ClassType> classTypes) {
        Collection<ClassType> sessionTypes = attachProgramsToSessionTypes(classTypes);

        classSessionTypes.clear();
        apptSessionTypes.clear();
        workshopSessionTypes.clear();

        for (ClassType sessionType : sessionTypes) {
            if (sessionType.getProgram() != null) {
                if (sessionType.getProgram().isReservation()) {
                    classSessionTypes.add(sessionType);
                } else if (sessionType.getProgram().isAppointment()) {
                    apptSessionTypes.add(sessionType);
                } else if (sessionType.getProgram().isEnrollment()) {
                    workshopSessionTypes.add(sessionType);
                }
            }
        }


        // Has to run after the sort above, which fills the lists it reads; adjustFinalCount has to
        // follow it, because it counts the rebuilt rows.
        createProgramItemsForCategory(0);
        createProgramItemsForCategory(1);
        createProgramItemsForCategory(2);
        adjustFinalCount();
        notifyDataSetChanged();
    }

    /**
     * Clears all checks, then re-checks the live row or option that matches the snapshot. It
     * returns 0 when it restores one, and also when there is no snapshot, in which case the host
     * gets checkChangedListener(true). It returns -1 when no live row matches.
     */
    public int resetBackToSavedItem() {

        uncheckCheckboxes();

        if (mSavedItem == null) {
            mCheckable.checkChangedListener(true);
            return 0;
        }

        for (int j = 0 ; j < 3; j++) {
            for (ProgramItem item : getProgramCategory(j)) {

                // Matching needs both id and name, so the "All" rows, which share
                // CATEGORY_PROGRAM_ID, match only within their own category.
                if (item.program.getId() == mSavedItem.program.getId() && item.program.getName().equals(mSavedItem.program.getName())) {
                    if (mSavedItem.checked) {
                        item.checked = true;
                        return 0;
                    } else {
                        // Options are matched by position: the first saved option with checked set
                        // selects the live option at the same index. Example: saved [All P, A, B]
                        // with B checked gives index 2, so live option 2 is checked.
                        int index = 0;
                        for (SessionTypeItem sessionTypeItem : item.sessionTypes) {
                            if (mSavedItem.sessionTypes.get(index).checked) {
                                sessionTypeItem.checked = true;
                                if (sessionTypeItem.layout != null) {
                                    sessionTypeItem.layout.setChecked(true);
                                }
                                return 0;
                            }
                            index++;
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Clears the row and option flags in all three categories and the bound radio views, then
     * notifies the list so rebinds show the cleared state.
     */
    public void uncheckCheckboxes() {
        for (int j = 0; j < 3; j++) {
            for (ProgramItem item : getProgramCategory(j)) {
                item.checked = false;
                for (SessionTypeItem sessionTypeItem : item.sessionTypes) {
                    sessionTypeItem.checked = false;
                    if (sessionTypeItem.layout != null) {
                        sessionTypeItem.layout.setChecked(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
