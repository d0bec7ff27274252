/*
 * Runs a form for one staff member's availability or unavailability, backed by mutable fields that
 * the dialogs and radio buttons change and that save reads. onCreate takes the edited item if
 * there is one and seeds startDate, endDate and daysOfWeek from the tapped slot. It then fills the
 * form through the setUp methods, whose order matters because each reads what earlier steps set.
 * save turns the spinner positions into times and sends add or edit calls to
 * AppointmentRepository. The outcomes handled here end in onAvailabilityCompletion, which returns
 * the new id and finishes, or in onErrorResponse, which shows a toast and leaves the form open.
 */
package com.galrelor.express.ui.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ActivityAddAvailabilityBinding;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Availability;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.Unavailability;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;
import com.lorrenor.express.util.DayOfWeekFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Adds or edits a staff member's availability (location, programs it is for) or unavailability
 * (description), for a single day, a date range or ongoing, on chosen weekdays between two times.
 * Editing one day of a series splits it: the series is cut before that day, the form's day is
 * added, and the rest of the series is added again (Create/UpdateAvailabilityListener, and the
 * Unavailability pair). RESULT_OK carries the new item's id for the calendar's add animation.
 */
public class AddAvailabilityActivity extends BaseActivity
        implements AppointmentRepository.AvailabilityCompletionListener<HashMap<Boolean, String>> {

    /**
     * Intent extra keys, written by newIntent and read in onCreate; the start time extra holds
     * epoch milliseconds.
     */
    private static final String STAFF_ID_EXTRA = "staff_id_extra";
    private static final String START_TIME_EXTRA = "start_time_extra";
    private static final String UNAVAILABILITY_EXTRA = "unavailability_extra";
    private static final String EDIT_EXTRA = "edit_extra";
    /**
     * Spinner granularity: 24 * 60 / 15 gives 96 entries a day, and entry n is n * 15 minutes
     * after midnight, so entry 38 is 9:30.
     */
    private static final int MINUTES_PER_STEP = 15;
    // Ongoing items run two years, as the delete dialog caps a series it copies.
    private static final int ONGOING_YEARS = 2;

    /** The public display choices, with the names the SOAP API takes. */
    public enum PublicDisplayOptions {
        SHOW(R.string.public_display_show, "Show"),
        MASK(R.string.public_display_mask, "Mask"),
        HIDE(R.string.public_display_hide, "Hide");

        /**
         * label is what the spinner shows; apiName is what gets sent and what fromApiName reads
         * back.
         */
        @StringRes final int label;
        final String apiName;

        PublicDisplayOptions(@StringRes int label, String apiName) {
            this.label = label;
            this.apiName = apiName;
        }

        public static String getApiName(PublicDisplayOptions option) {
            return option.apiName;
        }

        /**
         * Matches case-insensitively, so "mask" gives MASK; a name that matches no option, null
         * included, falls back to SHOW.
         */
        static PublicDisplayOptions fromApiName(String apiName) {
            for (PublicDisplayOptions option : values()) {
                if (option.apiName.equalsIgnoreCase(apiName)) {
                    return option;
                }
            }
            return SHOW;
        }
    }

    /**
     * All add and edit calls go through this repository; their callbacks come back to this
     * activity or to the listeners built here.
     */
    final AppointmentRepository appointmentRepo = new AppointmentRepository();
    ActivityAddAvailabilityBinding binding;
    Staff staff;
    ArrayList<Program> selectedPrograms = new ArrayList<>();
    /**
     * The form's first and last day; their times stay those of the tapped slot until save sets
     * them from the spinners.
     */
    Calendar startDate;
    Calendar endDate;
    // java.util.Calendar days of the week (1 = Sunday ... 7 = Saturday)
    ArrayList<Integer> daysOfWeek = new ArrayList<>();
    /**
     * The item being edited, taken in onCreate; at most one of the two is set, and both are null
     * when adding.
     */
    Availability oldAvailability;
    Unavailability oldUnavailability;

    private boolean isUnavailability;
    /**
     * The appointment programs offered by the available-for dialog; selectedPrograms holds the
     * chosen subset.
     */
    private final List<Program> programs = new ArrayList<>();

    /**
     * @param staffID          the staff member the item is for
     * @param startMillis      the tapped slot; its day is the item's (first) day and its time the start
     * @param isUnavailability true for an unavailability
     * @param edit             true to edit the item put by Availability/Unavailability.putX
     */
    public static Intent newIntent(Context context, String staffID, long startMillis, boolean isUnavailability, boolean edit) {
        return new Intent(context, AddAvailabilityActivity.class)
                .putExtra(STAFF_ID_EXTRA, staffID)
                .putExtra(START_TIME_EXTRA, startMillis)
                .putExtra(UNAVAILABILITY_EXTRA, isUnavailability)
                .putExtra(EDIT_EXTRA, edit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddAvailabilityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        isUnavailability = getIntent().getBooleanExtra(UNAVAILABILITY_EXTRA, false);
        // The edited item does not come from the intent but from takeUnavailability or
        // takeAvailability, chosen by the unavailability flag.
        boolean edit = getIntent().getBooleanExtra(EDIT_EXTRA, false);
        if (edit && isUnavailability) {
            oldUnavailability = Unavailability.takeUnavailability();
        } else if (edit) {
            oldAvailability = Availability.takeAvailability();
        }
        // An Unavailability is assigned as an Availability here, so the shared setup code reads
        // either kind through one variable.
        Availability old = isUnavailability ? oldUnavailability : oldAvailability;

        // Staff comes from the edited item, else from the cache by the intent's id, else from the
        // config when the cache has none.
        staff = old != null ? old.getStaff() : StaffCache.getStaffById(getIntent().getStringExtra(STAFF_ID_EXTRA));
        if (staff == null) {
            staff = config.getStaff();
        }
        binding.staffView.setStaff(staff, false, 0);
        setTitle(old != null ? (isUnavailability ? R.string.edit_unavailability : R.string.edit_availability)
                : (isUnavailability ? R.string.add_unavailability : R.string.add_availability));

        // Seeded as a single day on the tapped slot's date, with now as the default; a slot on a
        // Wednesday makes daysOfWeek [4].
        startDate = Calendar.getInstance();
        startDate.setTimeInMillis(getIntent().getLongExtra(START_TIME_EXTRA, System.currentTimeMillis()));
        endDate = (Calendar) startDate.clone();
        daysOfWeek.add(startDate.get(Calendar.DAY_OF_WEEK));

        // Order matters: the time spinners read startDate's time, setUpDays replaces the seeded
        // weekday when editing, and setUpDates leaves the form in single-day mode.
        setUpTimeSpinners(old);
        setUpPublicDisplay(old);
        setUpDays(old);
        setUpDates();

        // Locations and programs apply to availability only; the description to unavailability only.
        int availabilityOnly = isUnavailability ? View.GONE : View.VISIBLE;
        binding.locationLabel.setVisibility(availabilityOnly);
        binding.locationSpinner.setVisibility(availabilityOnly);
        binding.locationLine.setVisibility(availabilityOnly);
        binding.availableForLabel.setVisibility(availabilityOnly);
        binding.availableForButton.setVisibility(availabilityOnly);
        binding.availableForLine.setVisibility(availabilityOnly);
        binding.descriptionFloat.setVisibility(isUnavailability ? View.VISIBLE : View.GONE);
        // Only an edited unavailability prefills the description.
        if (oldUnavailability != null) {
            binding.descriptionEditText.setText(oldUnavailability.getDescription());
        }
        // Locations and programs are loaded only for availability; the unavailability paths never
        // read the location spinner or selectedPrograms.
        if (!isUnavailability) {
            setUpLocations(config);
            setUpPrograms(config);
        }
    }

    private void setUpTimeSpinners(@Nullable Availability old) {
        List<String> times = new ArrayList<>();
        Calendar time = Calendar.getInstance();
        // Labels follow the device's 12- or 24-hour setting; the one Calendar is reused, with only
        // its hour and minute changed at each step.
        for (int step = 0; step < 24 * 60 / MINUTES_PER_STEP; step++) {
            time.set(Calendar.HOUR_OF_DAY, step * MINUTES_PER_STEP / 60);
            time.set(Calendar.MINUTE, step * MINUTES_PER_STEP % 60);
            times.add(DateFormat.getTimeFormat(this).format(time.getTime()));
        }
        binding.startTimeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, times));
        binding.endTimeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, times));
        // Editing starts from the item's own times; adding starts at the tapped slot's time and
        // has no end yet.
        Calendar start = old != null ? old.getStartDateTime() : startDate;
        Calendar end = old != null ? old.getEndDateTime() : null;
        int startStep = timeStep(start);
        // For a new item starting at step 94 (23:30), the end is min(98, 95), which is step 95
        // (23:45).
        binding.startTimeSpinner.setSelection(startStep);
        // A new item lasts an hour, to the end of the day at most.
        binding.endTimeSpinner.setSelection(end != null ? timeStep(end) : Math.min(startStep + 60 / MINUTES_PER_STEP, times.size() - 1));
    }

    /**
     * Rounds down to a step: 9:40 gives (540 + 40) / 15 = 38, shown as 9:30.
     */
    private static int timeStep(Calendar time) {
        return (time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)) / MINUTES_PER_STEP;
    }

    private void setUpPublicDisplay(@Nullable Availability old) {
        // The default ArrayAdapter text would be the enum's name; label replaces it with the
        // option's string resource in both the closed spinner and the drop-down. The cast works
        // because this layout's root is a text view.
        binding.publicDisplaySpinner.setAdapter(new ArrayAdapter<PublicDisplayOptions>(this,
                android.R.layout.simple_spinner_dropdown_item, PublicDisplayOptions.values()) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                return label(super.getView(position, convertView, parent), position);
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                return label(super.getDropDownView(position, convertView, parent), position);
            }

            private View label(View view, int position) {
                ((TextView) view).setText(getItem(position).label);
                return view;
            }
        });
        if (old != null) {
            // ordinal serves as the position because the adapter holds values() in declaration
            // order.
            binding.publicDisplaySpinner.setSelection(PublicDisplayOptions.fromApiName(old.getPublicDisplay().getName()).ordinal());
        }
    }

    private void setUpDays(@Nullable Availability old) {
        if (old != null) {
            // Editing replaces the seeded weekday with the item's own days.
            daysOfWeek = old.getAvailableDays().getIntList();
        }
        showDays();
        binding.daysButton.setOnClickListener(v -> {
            // The arrays are indexed by Calendar day minus one, Sunday at 0 to Saturday at 6. The
            // dialog ticks a copy, so cancelling leaves daysOfWeek as it was.
            String[] names = new String[7];
            boolean[] checked = new boolean[7];
            for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                names[day - 1] = DayOfWeekFormatter.getDayName(day);
                checked[day - 1] = daysOfWeek.contains(day);
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.select_days)
                    .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // OK rebuilds the list in Sunday-to-Saturday order, whatever order the
                        // boxes were ticked in; none ticked gives an empty list.
                        daysOfWeek = new ArrayList<>();
                        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                            if (checked[day - 1]) {
                                daysOfWeek.add(day);
                            }
                        }
                        showDays();
                    })
                    .show();
        });
    }

    private void showDays() {
        List<String> names = new ArrayList<>();
        for (Integer day : daysOfWeek) {
            names.add(DayOfWeekFormatter.getDayName(day));
        }
        // An empty selection shows the select-days string instead of a blank button.
        binding.daysButton.setText(names.isEmpty() ? getString(R.string.select_days) : android.text.TextUtils.join(", ", names));
    }

    private void setUpDates() {
        // The single date button sets startDate, then resets endDate from it. In ongoing mode the
        // end moves two years on and the days are kept. In single-day mode the days become the
        // picked date's weekday, so picking a Friday gives [6].
        binding.dateButton.setOnClickListener(v -> pickDate(startDate, () -> {
            endDate = (Calendar) startDate.clone();
            if (binding.ongoingRadioButton.isChecked()) {
                endDate.add(Calendar.YEAR, ONGOING_YEARS);
                return;
            }
            daysOfWeek = new ArrayList<>();
            daysOfWeek.add(startDate.get(Calendar.DAY_OF_WEEK));
            showDays();
        }));
        // The range pickers write straight into the shared Calendars with no order check; save
        // rejects an end before the start.
        binding.startDateButton.setOnClickListener(v -> pickDate(startDate, null));
        binding.endDateButton.setOnClickListener(v -> pickDate(endDate, null));
        // Each mode sets endDate and the visible fields: single day ends on the start day,
        // multi-day keeps both dates, and ongoing ends two years after the start.
        binding.singleDayRadioButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                endDate = (Calendar) startDate.clone();
                showRepeat(false, false);
            }
        });
        binding.multiDayRadioButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                showRepeat(true, true);
            }
        });
        binding.ongoingRadioButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                endDate = (Calendar) startDate.clone();
                endDate.add(Calendar.YEAR, ONGOING_YEARS);
                showRepeat(true, false);
            }
        });
        // setChecked fires the listener only if the button was not already checked, so showRepeat
        // is also called directly to set the views either way.
        binding.singleDayRadioButton.setChecked(true);
        showRepeat(false, false);
    }

    /**
     * repeats shows the weekday picker and range swaps the single date for start and end pickers:
     * single day is (false, false), multi-day (true, true), ongoing (true, false).
     */
    private void showRepeat(boolean repeats, boolean range) {
        binding.dateLabel.setVisibility(range ? View.GONE : View.VISIBLE);
        binding.dateButton.setVisibility(range ? View.GONE : View.VISIBLE);
        binding.dateLine.setVisibility(range ? View.GONE : View.VISIBLE);
        binding.startDateEndDateView.setVisibility(range ? View.VISIBLE : View.GONE);
        binding.daysLabel.setVisibility(repeats ? View.VISIBLE : View.GONE);
        binding.daysButton.setVisibility(repeats ? View.VISIBLE : View.GONE);
        binding.daysLine.setVisibility(repeats ? View.VISIBLE : View.GONE);
        showDates();
    }

    /**
     * Changes the given Calendar in place and keeps its time of day; the follow-up runs before the
     * buttons are relabelled. Months are zero-based in both the picker and Calendar.
     */
    private void pickDate(Calendar date, @Nullable Runnable then) {
        new DatePickerDialog(this, (picker, year, month, day) -> {
            date.set(year, month, day);
            if (then != null) {
                then.run();
            }
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDates() {
        // All three buttons are relabelled even when hidden, so switching modes shows the current
        // dates.
        java.text.DateFormat format = DateFormat.getMediumDateFormat(this);
        binding.dateButton.setText(format.format(startDate.getTime()));
        binding.startDateButton.setText(format.format(startDate.getTime()));
        binding.endDateButton.setText(format.format(endDate.getTime()));
    }

    private void setUpLocations(IMBOConfig config) {
        List<Location> locations = config.getLocations(false);
        binding.locationSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, locations));
        Location current = config.getLocation();
        // Selects the configured location by id; with no current location, or none matching, the
        // spinner stays on its first entry.
        for (int i = 0; current != null && i < locations.size(); i++) {
            if (locations.get(i).getId().equals(current.getId())) {
                binding.locationSpinner.setSelection(i);
            }
        }
    }

    private void setUpPrograms(IMBOConfig config) {
        // Only appointment programs are offered, in the config map's iteration order.
        for (Program program : config.getPrograms().values()) {
            if (program.isAppointment()) {
                programs.add(program);
            }
        }
        // An edited availability starts with its own programs; otherwise every offered program
        // starts selected. The dialog's ticks use List.contains, so they follow Program's equals.
        selectedPrograms = new ArrayList<>(oldAvailability != null && oldAvailability.getPrograms() != null
                ? oldAvailability.getPrograms() : programs);
        showPrograms();
        binding.availableForButton.setOnClickListener(v -> {
            String[] names = new String[programs.size()];
            boolean[] checked = new boolean[programs.size()];
            for (int i = 0; i < programs.size(); i++) {
                names[i] = programs.get(i).getName();
                checked[i] = selectedPrograms.contains(programs.get(i));
            }
            new AlertDialog.Builder(this)
                    .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // OK keeps the offered order; an empty selection is allowed and leaves the
                        // button blank.
                        selectedPrograms = new ArrayList<>();
                        for (int i = 0; i < programs.size(); i++) {
                            if (checked[i]) {
                                selectedPrograms.add(programs.get(i));
                            }
                        }
                        showPrograms();
                    })
                    .show();
        });
    }

    private void showPrograms() {
        List<String> names = new ArrayList<>();
        for (Program program : selectedPrograms) {
            names.add(program.getName());
        }
        binding.availableForButton.setText(android.text.TextUtils.join(", ", names));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single Save action, always shown in the app bar, that calls save.
        menu.add(Menu.NONE, R.id.menu_done, Menu.NONE, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sets the chosen times on the dates, then adds the item, or edits the one being edited. */
    public void save() {
        // Both dates get the spinner times with seconds and milliseconds zeroed. The time check
        // applies to a range too, since each day runs from the start time to the end time: 9:00 to
        // 9:00 is rejected.
        setTime(startDate, binding.startTimeSpinner.getSelectedItemPosition());
        setTime(endDate, binding.endTimeSpinner.getSelectedItemPosition());
        if (binding.endTimeSpinner.getSelectedItemPosition() <= binding.startTimeSpinner.getSelectedItemPosition()
                || endDate.before(startDate)) {
            Toast.makeText(this, R.string.availability_end_before_start, Toast.LENGTH_SHORT).show();
            return;
        }
        // onAvailabilityCompletion and onErrorResponse both hide the loading indicator again.
        showGlobalLoading(true);
        Availability old = isUnavailability ? oldUnavailability : oldAvailability;
        // A new item is added from the form; a one-off item is edited in place with the form's
        // dates and values.
        if (old == null) {
            addFromForm(this);
        } else if (!old.isRecurring()) {
            editOld(startDate, endDate, true, this);
        } else {
            // Only the tapped day of the series changes: before it the series is cut, after it the
            // series is added again from the day after.
            Calendar previousDay = (Calendar) startDate.clone();
            // Example: a weekly series from the 1st to the 29th, tapped on the 15th. previousDay
            // is the 14th at the old end time and insertionDay the 16th at the old start time. In
            // the middle case the old item is cut to the 1st through the 14th, and the 16th to the
            // old end go to the Create listener. On the first instance the series instead starts
            // on the 16th, on the last it ends on the 14th, and addAfter then adds the form's day.
            previousDay.add(Calendar.DAY_OF_YEAR, -1);
            setTimeOf(previousDay, old.getEndDateTime());
            Calendar insertionDay = (Calendar) startDate.clone();
            insertionDay.add(Calendar.DAY_OF_YEAR, 1);
            setTimeOf(insertionDay, old.getStartDateTime());
            // A copy of the old end, used as the end of the part after the tapped day.
            Calendar oldEnd = (Calendar) old.getEndDateTime().clone();
            if (old.isFirstInstance(startDate)) {
                editOld(insertionDay, oldEnd, false, addAfter());
            } else if (old.isLastInstance(startDate)) {
                editOld(old.getStartDateTime(), previousDay, false, addAfter());
            } else if (isUnavailability) {
                editOld(old.getStartDateTime(), previousDay, false, new CreateUnavailabilityListener(this, insertionDay, oldEnd));
            } else {
                editOld(old.getStartDateTime(), previousDay, false, new CreateAvailabilityListener(this, insertionDay, oldEnd));
            }
        }
    }

    /**
     * Step to clock time: step 38 gives hour 38 * 15 / 60 = 9 and minute 570 % 60 = 30.
     */
    private static void setTime(Calendar date, int step) {
        date.set(Calendar.HOUR_OF_DAY, step * MINUTES_PER_STEP / 60);
        date.set(Calendar.MINUTE, step * MINUTES_PER_STEP % 60);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Copies hour, minute and second only; the target's date and milliseconds stay as they were.
     */
    private static void setTimeOf(Calendar date, Calendar time) {
        date.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        date.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        date.set(Calendar.SECOND, time.get(Calendar.SECOND));
    }

    private String publicDisplayApiName() {
        // The cast holds because the adapter contains only PublicDisplayOptions values.
        return PublicDisplayOptions.getApiName((PublicDisplayOptions) binding.publicDisplaySpinner.getSelectedItem());
    }

    /**
     * Sends the form's dates, days and display choice; availability also sends the selected
     * location and programs, and unavailability sends the description.
     */
    private void addFromForm(AppointmentRepository.AvailabilityCompletionListener<HashMap<Boolean, String>> listener) {
        if (isUnavailability) {
            appointmentRepo.addUnavailability(staff, startDate, endDate, daysOfWeek,
                    binding.descriptionEditText.getText().toString(), publicDisplayApiName(), listener);
        } else {
            appointmentRepo.addAvailability((Location) binding.locationSpinner.getSelectedItem(), staff, selectedPrograms,
                    startDate, endDate, daysOfWeek, publicDisplayApiName(), listener);
        }
    }

    /** After the series is cut, the form's day is added and ends the screen. */
    private AppointmentRepository.AvailabilityCompletionListener<HashMap<Boolean, String>> addAfter() {
        // Works in two steps: when the cut succeeds, the form's item is added; if that add fails,
        // the series is put back to its own dates before the error shows. A failed cut only shows
        // the error.
        return new AppointmentRepository.AvailabilityCompletionListener<HashMap<Boolean, String>>() {
            @Override
            public void onAvailabilityCompletion(HashMap<Boolean, String> response) {
                addFromForm(new AppointmentRepository.AvailabilityCompletionListener<HashMap<Boolean, String>>() {
                    @Override
                    public void onAvailabilityCompletion(HashMap<Boolean, String> added) {
                        AddAvailabilityActivity.this.onAvailabilityCompletion(added);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isUnavailability) {
                            restoreUnavailability();
                        } else {
                            restoreAvailability();
                        }
                        AddAvailabilityActivity.this.onErrorResponse(error);
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AddAvailabilityActivity.this.onErrorResponse(error);
            }
        };
    }

    /**
     * Edits the item being edited to the given dates: with the form's values when fromForm, else
     * with its own.
     */
    private void editOld(Calendar start, Calendar end, boolean fromForm,
                         AppointmentRepository.AvailabilityCompletionListener<HashMap<Boolean, String>> listener) {
        // Staff always comes from the edited item. The location comes from the spinner in both
        // modes, while days, display and programs or description come from the form only when
        // fromForm is true.
        if (isUnavailability) {
            Unavailability old = oldUnavailability;
            appointmentRepo.editUnavailability(old.getId(), start, end, old.getStaff(),
                    fromForm ? daysOfWeek : old.getAvailableDays().getIntList(),
                    fromForm ? publicDisplayApiName() : old.getPublicDisplay().getName(),
                    fromForm ? binding.descriptionEditText.getText().toString() : old.getDescription(), listener);
        } else {
            Availability old = oldAvailability;
            appointmentRepo.editAvailability(old.getId(), (Location) binding.locationSpinner.getSelectedItem(), old.getStaff(),
                    fromForm ? selectedPrograms : old.getPrograms(), start, end,
                    fromForm ? daysOfWeek : old.getAvailableDays().getIntList(),
                    fromForm ? publicDisplayApiName() : old.getPublicDisplay().getName(), listener);
        }
    }

    /** Puts the cut series back to its own dates, after the rest of it could not be added again. */
    void restoreAvailability() {
        editOld(oldAvailability.getStartDateTime(), oldAvailability.getEndDateTime(), false, ignoring());
    }

    void restoreUnavailability() {
        editOld(oldUnavailability.getStartDateTime(), oldUnavailability.getEndDateTime(), false, ignoring());
    }

    /**
     * Swallows both outcomes, so a restore neither finishes the screen nor shows a second toast.
     */
    private static AppointmentRepository.AvailabilityCompletionListener<HashMap<Boolean, String>> ignoring() {
        return new AppointmentRepository.AvailabilityCompletionListener<HashMap<Boolean, String>>() {
            @Override
            public void onAvailabilityCompletion(HashMap<Boolean, String> response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
    }

    @Override
    public void onAvailabilityCompletion(HashMap<Boolean, String> response) {
        showGlobalLoading(false);
        Intent data = new Intent();
        // The repository's map holds the new id under the key true; a null response sends a null
        // id.
        String id = response != null ? response.get(true) : null;
        if (isUnavailability) {
            data.putExtra("add_unavailability_extra", id);
        } else {
            data.putExtra("add_availability_extra", id);
            try {
                // Sent only when the staff id parses as an int; for example "123" gives 123.
                data.putExtra("add_availability_staff_extra", Integer.parseInt(staff.getId()));
            } catch (NumberFormatException ignored) {
                // A staff id that is not a number leaves the calendar's staff columns as they are.
            }
        }
        // The result is set before finish so that the calling screen receives these extras.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hides loading and shows the error's message, or a generic one; the form stays open, and
        // a retry applies the spinner times to the dates again.
        showGlobalLoading(false);
        Toast.makeText(this, error != null && error.getMessage() != null ? error.getMessage()
                : getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
    }
}
