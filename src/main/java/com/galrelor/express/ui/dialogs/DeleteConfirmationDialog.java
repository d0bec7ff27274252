/*
 * Confirms and carries out the deletion of a recurring availability or unavailability through
 * AppointmentRepository, in one of three modes: the whole series, only the selected day, or the
 * selected day onward. Callers set the schedule item, the time (which also fills the date
 * calendar), the refresh callback and a mode flag before the view is shown. The confirm button
 * dispatches to the matching method, and that method's repository listeners end in finishMessage
 * or errorMessage. Both of those log a breadcrumb, show a centered toast and dismiss the dialog.
 * finishMessage also asks the refresh callback to reload the item by id.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.fragments.ContractDialogFragment;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Availability;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;
import com.galrelor.mbbizsdk.models.soap.Unavailability;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DeleteConfirmationDialog extends ContractDialogFragment {

    public static final String DELETE_AVAILABILITY_EXTRA = "delete_availability_extra";

    public static final String DELETE_UNAVAILABILITY_EXTRA = "delete_unavailability_extra";

    private static final String GA_LABEL_DELETE_AVAILABILITY = "Delete Availability";
    private static final String GA_LABEL_DELETE_UNAVAILABILITY = "Delete Unavailability";

    private Button cancel;
    private Button confirm;

    /**
     * Mode flags are set only by the public setters and are never cleared. If more than one is
     * set, confirm acts on the first of deleteAll, deleteOnlyThis, deleteGoingForward.
     */
    private boolean deleteAll = false;
    private boolean deleteOnlyThis = false;
    private boolean deleteGoingForward = false;

    /**
     * The series being deleted. Every branch picks its path with instanceof Unavailability, and
     * anything else is cast to Availability, so the item must be one of those two types.
     */
    private ScheduleItem scheduleItem;

    /**
     * Dereferenced in finishMessage without a null check, so it must be set before the user can
     * confirm.
     */
    private CalendarActivity.CalendarRefresh refreshRunnable;
    private AppointmentRepository appointmentRepo = new AppointmentRepository();
    /**
     * The selected occurrence, filled only by setTime with seconds dropped. deleteOnlyThis and
     * deleteGoingForward clone it, so setTime must run before confirm for those modes.
     */
    private Calendar date;
    private Time time;
    /**
     * Supplies the location passed to every availability edit or add; unavailability calls take no
     * location.
     */
    private IMBOConfig mboConfig = SDKMBOConfigProvider.getInstance();

    /**
     * Deletes the whole series by id in one request. The success callback does nothing; the error
     * callback checks the message text and treats a message containing "Availability deleted." or
     * "Unavailability deleted." as completion.
     */
    private void deleteAll() {
        appointmentRepo.deleteAvailabilityOrUnavailability(scheduleItem.getId(), new AppointmentRepository.AvailabilityCompletionListener() {
            @Override
            public void onAvailabilityCompletion(HashMap results) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // getString needs an attached fragment, so a reply that arrives after the dialog
                // is gone is dropped.
                if (!DeleteConfirmationDialog.this.isAdded()) {
                    return;
                }

                if (error != null
                        && error.getMessage() != null
                        && ((error.getMessage().contains("Availability deleted.") || error.getMessage().contains("Unavailability deleted.")))) {
                    finishMessage();
                } else {
                    errorMessage(getString(R.string.something_went_wrong));
                }
            }
        });
    }

    /**
     * Truncates the series so that it ends on the day before the selected date. If the selected
     * date is the first occurrence, nothing would remain, so the whole series is deleted instead.
     */
    private void deleteGoingForward() {

        // Clone so the shared date field is not changed. For example, a selected day D at 10:00
        // with an item ending at 17:30:00 gives D-1 at 17:30:00.
        Calendar previousDay = (Calendar) date.clone();
        previousDay.add(Calendar.DAY_OF_YEAR, -1);
        previousDay.set(Calendar.HOUR_OF_DAY, scheduleItem.getEndDateTime().get(Calendar.HOUR_OF_DAY));
        previousDay.set(Calendar.MINUTE, scheduleItem.getEndDateTime().get(Calendar.MINUTE));
        previousDay.set(Calendar.SECOND, scheduleItem.getEndDateTime().get(Calendar.SECOND));

        if (scheduleItem instanceof Unavailability) {

            // First occurrence: deleting the series is handled the same way as in deleteAll, with
            // the "deleted" message on the error path counted as success, but without the isAdded
            // guard.
            if(((Unavailability) scheduleItem).isFirstInstance(date)) {
                appointmentRepo.deleteAvailabilityOrUnavailability(scheduleItem.getId(), new AppointmentRepository.AvailabilityCompletionListener() {
                    @Override
                    public void onAvailabilityCompletion(HashMap results) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = error != null ? error.getMessage() : null;
                        if (message != null && (message.contains("Availability deleted.") || message.contains("Unavailability deleted."))) {
                            finishMessage();
                        } else {
                            errorMessage(message);
                        }
                    }
                });
            } else {
                // Otherwise keep the original start and every copied field, and move only the end
                // to previousDay.
                appointmentRepo.editUnavailability(scheduleItem.getId(), scheduleItem.getStartDateTime(), previousDay, ((Unavailability) scheduleItem).getStaff(), ((Unavailability) scheduleItem).getAvailableDays().getIntList(),
                        ((Unavailability) scheduleItem).getPublicDisplay().getName(), ((Unavailability) scheduleItem).getDescription(), new AppointmentRepository.AvailabilityCompletionListener() {
                            @Override
                            public void onAvailabilityCompletion(HashMap results) {
                                finishMessage();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                errorMessage(error.getMessage());
                            }
                        });
            }
        } else {
            // The same choice for an availability, which also needs the configured location and
            // the item's programs.
            if(((Availability) scheduleItem).isFirstInstance(date)) {
                appointmentRepo.deleteAvailabilityOrUnavailability(scheduleItem.getId(), new AppointmentRepository.AvailabilityCompletionListener() {
                    @Override
                    public void onAvailabilityCompletion(HashMap results) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = error != null ? error.getMessage() : null;
                        if (message != null && (message.contains("Availability deleted.") || message.contains("Unavailability deleted."))) {
                            finishMessage();
                        } else {
                            errorMessage(message);
                        }
                    }
                });
            } else {

                appointmentRepo.editAvailability(scheduleItem.getId(), mboConfig.getLocation(), ((Availability) scheduleItem).getStaff(), ((Availability) scheduleItem).getPrograms(), scheduleItem.getStartDateTime(),
                        previousDay, ((Availability) scheduleItem).getAvailableDays().getIntList(), ((Availability) scheduleItem).getPublicDisplay().getName(), new AppointmentRepository.AvailabilityCompletionListener() {
                            @Override
                            public void onAvailabilityCompletion(HashMap results) {
                                finishMessage();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                errorMessage(error.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Removes one occurrence. The first occurrence moves the start forward a day, the last
     * occurrence moves the end back a day, and a middle occurrence splits the series into an
     * edited first part and a newly added second part.
     */
    private void deleteOnlyThis() {
        // day before the selected date at the item's end time, and day after at the item's start time
        final Calendar previousDay = (Calendar) date.clone();
        final Calendar insertionDay = (Calendar) date.clone();

        previousDay.add(Calendar.DAY_OF_YEAR, -1);
        previousDay.set(Calendar.HOUR_OF_DAY, scheduleItem.getEndDateTime().get(Calendar.HOUR_OF_DAY));
        previousDay.set(Calendar.MINUTE, scheduleItem.getEndDateTime().get(Calendar.MINUTE));
        previousDay.set(Calendar.SECOND, scheduleItem.getEndDateTime().get(Calendar.SECOND));

        insertionDay.add(Calendar.DAY_OF_YEAR, 1);
        insertionDay.set(Calendar.HOUR_OF_DAY, scheduleItem.getStartDateTime().get(Calendar.HOUR_OF_DAY));
        insertionDay.set(Calendar.MINUTE, scheduleItem.getStartDateTime().get(Calendar.MINUTE));
        insertionDay.set(Calendar.SECOND, scheduleItem.getStartDateTime().get(Calendar.SECOND));

        Calendar endDate;
        // Series spanning at least 730 days in either direction get a new end two years after the
        // insertion day, at the item's end time. For example, selected day D with an end time of
        // 17:30 gives D+1 plus two years at 17:30:00. Shorter series keep their original end.
        if (Math.abs(CalendarUtils.daysBetween(scheduleItem.getEndDateTime(), scheduleItem.getStartDateTime())) >= 730) {
            endDate = (Calendar) insertionDay.clone();
            endDate.set(Calendar.HOUR_OF_DAY, scheduleItem.getEndDateTime().get(Calendar.HOUR_OF_DAY));
            endDate.set(Calendar.MINUTE, scheduleItem.getEndDateTime().get(Calendar.MINUTE));
            endDate.set(Calendar.SECOND, scheduleItem.getEndDateTime().get(Calendar.SECOND));
            endDate.add(Calendar.YEAR, 2);
        } else {
            // Cloned so later use cannot alter the item's own calendar.
            endDate = (Calendar) scheduleItem.getEndDateTime().clone();
        }

        if (scheduleItem instanceof Unavailability) {

            if(((Unavailability) scheduleItem).isFirstInstance(date)) {
                /**
                 * Edit Unavailability Copy except set start date = insertion day
                 */
                appointmentRepo.editUnavailability(scheduleItem.getId(), insertionDay, endDate, ((Unavailability) scheduleItem).getStaff(), ((Unavailability) scheduleItem).getAvailableDays().getIntList(),
                        ((Unavailability) scheduleItem).getPublicDisplay().getName(), ((Unavailability) scheduleItem).getDescription(), new AppointmentRepository.AvailabilityCompletionListener() {
                            @Override
                            public void onAvailabilityCompletion(HashMap results) {
                                finishMessage();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                errorMessage(error.getMessage());
                            }
                        });
            } else if(((Unavailability) scheduleItem).isLastInstance(date)) {
                /**
                 * Edit Unavailability Copy except set end date = previous day
                 */
                appointmentRepo.editUnavailability(scheduleItem.getId(), scheduleItem.getStartDateTime(), previousDay, ((Unavailability) scheduleItem).getStaff(), ((Unavailability) scheduleItem).getAvailableDays().getIntList(),
                        ((Unavailability) scheduleItem).getPublicDisplay().getName(), ((Unavailability) scheduleItem).getDescription(), new AppointmentRepository.AvailabilityCompletionListener() {
                            @Override
                            public void onAvailabilityCompletion(HashMap results) {
                                finishMessage();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                errorMessage(error.getMessage());
                            }
                        });

            } else {
                /**
                 * edit unavailability copy except change end to previous day
                 * add unavailability copy except change start date to insertion date and change end date to original end date
                 */
                appointmentRepo.editUnavailability(scheduleItem.getId(), scheduleItem.getStartDateTime(), previousDay, ((Unavailability) scheduleItem).getStaff(), ((Unavailability) scheduleItem).getAvailableDays().getIntList(),
                        ((Unavailability) scheduleItem).getPublicDisplay().getName(), ((Unavailability) scheduleItem).getDescription(), new AppointmentRepository.AvailabilityCompletionListener() {
                            @Override
                            public void onAvailabilityCompletion(HashMap results) {
                                // The add runs only inside the edit's success callback. If the
                                // edit fails, no second series is created, and errorMessage
                                // reports the edit's failure. The new series copies staff, days,
                                // description and display name, spanning insertionDay to endDate.
                                appointmentRepo.addUnavailability(((Unavailability) scheduleItem).getStaff(), insertionDay, endDate, ((Unavailability) scheduleItem).getAvailableDays().getIntList(), ((Unavailability) scheduleItem).getDescription(),
                                        ((Unavailability) scheduleItem).getPublicDisplay().getName(), new AppointmentRepository.AvailabilityCompletionListener() {
                                            @Override
                                            public void onAvailabilityCompletion(HashMap results) {
                                                finishMessage();
                                            }

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                errorMessage(error.getMessage());
                                            }
                                        });
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                errorMessage(error.getMessage());
                            }
                        });
            }
        } else {
            if(((Availability) scheduleItem).isFirstInstance(date)) {
                /**
                 * Edit Availability copy except set start date = insertion day
                 */
                appointmentRepo.editAvailability(scheduleItem.getId(), mboConfig.getLocation(), ((Availability) scheduleItem).getStaff(), ((Availability) scheduleItem).getPrograms(), insertionDay, endDate,
                        ((Availability) scheduleItem).getAvailableDays().getIntList(), ((Availability) scheduleItem).getPublicDisplay().getName(), new AppointmentRepository.AvailabilityCompletionListener() {
                            @Override
                            public void onAvailabilityCompletion(HashMap results) {
                                finishMessage();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                errorMessage(error.getMessage());
                            }
                        });
            } else if (((Availability) scheduleItem).isLastInstance(date)) {
                /**
                 * Edit Availability copy except set end date = previous day
                 */
                appointmentRepo.editAvailability(scheduleItem.getId(), mboConfig.getLocation(), ((Availability) scheduleItem).getStaff(), ((Availability) scheduleItem).getPrograms(), scheduleItem.getStartDateTime(), previousDay,
                        ((Availability) scheduleItem).getAvailableDays().getIntList(), ((Availability) scheduleItem).getPublicDisplay().getName(), new AppointmentRepository.AvailabilityCompletionListener() {
                            @Override
                            public void onAvailabilityCompletion(HashMap results) {
                                finishMessage();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                errorMessage(error.getMessage());
                            }
                        }
                );
            } else {
                /**
                 * edit availability copy except change end to previous day
                 * add availability copy except change start date to insertion date and change end date to original end date
                 */
                appointmentRepo.editAvailability(scheduleItem.getId(), mboConfig.getLocation(), ((Availability) scheduleItem).getStaff(), ((Availability) scheduleItem).getPrograms(), scheduleItem.getStartDateTime(),
                        previousDay, ((Availability) scheduleItem).getAvailableDays().getIntList(), ((Availability) scheduleItem).getPublicDisplay().getName(), new AppointmentRepository.AvailabilityCompletionListener() {
                            @Override
                            public void onAvailabilityCompletion(HashMap results) {
                                // Same chaining for an availability, with location and programs
                                // copied as well; finishMessage fires only after both requests
                                // succeed.
                                appointmentRepo.addAvailability(mboConfig.getLocation(), ((Availability) scheduleItem).getStaff(), ((Availability) scheduleItem).getPrograms(), insertionDay,
                                        endDate, ((Availability) scheduleItem).getAvailableDays().getIntList(), ((Availability) scheduleItem).getPublicDisplay().getName(), new AppointmentRepository.AvailabilityCompletionListener() {
                                            @Override
                                            public void onAvailabilityCompletion(HashMap results) {
                                                finishMessage();
                                            }

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                errorMessage(error.getMessage());
                                            }

                                        });
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                errorMessage(error.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Logs "failed" first, so the breadcrumb is recorded even when the fragment is detached. The
     * toast text is the server message as given, and the dialog dismisses only when it is attached
     * with a context.
     */
    private void errorMessage(String message) {
        logDeleteAvailability("failed");
        if (isAdded()) {
            Context context = getContext();
            if (context != null) {
                Toast deleteErrorMessage = Toast.makeText(context, message, Toast.LENGTH_LONG);
                deleteErrorMessage.setGravity(Gravity.CENTER, 0, 0);
                deleteErrorMessage.show();

                dismiss();
            }
        }
    }

    /**
     * Logs "completed" before the attach check, so a detached dialog still logs but shows nothing
     * and does not refresh.
     */
    private void finishMessage() {
        logDeleteAvailability("completed");
        Toast message;
        DateFormat format;
        Context context = getContext();

        if (!isAdded() || context == null) {
            return;
        }

        // Two-line stamp: weekday, month, day and year, then a 12-hour time with AM/PM, in the
        // device locale.
        format = new SimpleDateFormat("EEE, MMM d yyyy\nh:mm a", Locale.getDefault());

        if (scheduleItem instanceof Unavailability) {
            if (time != null) {
                // toMillis(false) uses the Time's own daylight-saving flag rather than ignoring
                // it. With time unset, the toast carries only the deleted text.
                message = Toast.makeText(context, getString(R.string.unavailability_deleted) + "\n" + format.format(time.toMillis(false)), Toast.LENGTH_LONG);
            } else {
                message = Toast.makeText(context, getString(R.string.unavailability_deleted), Toast.LENGTH_LONG);
            }
            message.setGravity(Gravity.CENTER, 0, 0);
            message.show();
        } else {
            if (time != null) {
                message = Toast.makeText(context, getString(R.string.availability_deleted) + "\n" + format.format(time.toMillis(false)), Toast.LENGTH_LONG);
            } else {
                message = Toast.makeText(context, getString(R.string.availability_deleted), Toast.LENGTH_LONG);
            }
            message.setGravity(Gravity.CENTER, 0, 0);
            message.show();
        }

        // Dismissing after the host's state is saved would throw, so the state-loss variant is
        // used in that case.
        if (isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }

        // Refresh uses the original item id even when deleteOnlyThis added a second series.
        refreshRunnable.refreshItem(scheduleItem.getId());
    }

    /**
     * Logs only when the item is an Availability and a Contract is attached. The label is
     * "Unavailability" when the item is also an Unavailability, so "completed" gives "Delete
     * Availability: completed" with feature "availability-booking". The region comes from the
     * contract's source.
     */
    private void logDeleteAvailability(@NotNull String status) {
        if ((scheduleItem instanceof Availability) && (getContract() != null)) {
            String actionName = (scheduleItem instanceof Unavailability) ? "Unavailability" : "Availability";

            Map<String, String> attributes = new HashMap<>();
            attributes.put("breadcrumbType", "feature");
            attributes.put("region", ((Contract) getContract()).getSource());
            attributes.put("feature", actionName.toLowerCase() + "-booking");
            attributes.put("action", "delete");
            attributes.put("status", status);
            Lumber.e(new BreadcrumbLog("Delete " + actionName + ": " + status, attributes));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the supplied one, so getActivity must
        // be non-null here.
        View mainView = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_confirmation, container, false);

        cancel = (Button) mainView.findViewById(R.id.cancelButton);
        confirm = (Button) mainView.findViewById(R.id.confirmButton);

        cancel.setOnClickListener(view -> dismiss());

        // Both buttons are disabled after dispatch and never re-enabled, so a second tap cannot
        // start another request; the dialog closes through finishMessage or errorMessage. If no
        // mode flag is set, nothing is sent but the buttons are still disabled.
        confirm.setOnClickListener(view -> {
            logDeleteAvailability("started");
            if(deleteAll) {
                deleteAll();
            } else if(deleteOnlyThis) {
                deleteOnlyThis();
            } else if(deleteGoingForward) {
                deleteGoingForward();
            }
            confirm.setEnabled(false);
            cancel.setEnabled(false);
        });

        return mainView;
    }

    public void setDeleteAll() {
        deleteAll = true;
    }

    public void setDeleteGoingForward() {
        deleteGoingForward = true;
    }

    public void setDeleteOnlyThis() {
        deleteOnlyThis = true;
    }

    public void  setRefreshRunnable(CalendarActivity.CalendarRefresh refresh) {
        refreshRunnable = refresh;
    }

    public void setScheduleItem(ScheduleItem scheduleItem) {
        this.scheduleItem = scheduleItem;
    }

    /**
     * Converts the Time to a Calendar by formatting it as "%Y-%m-%d %H:%M" and parsing that with
     * the matching pattern in the default locale. For example, 14:05:37 becomes 14:05:00 on the
     * same day. On a parse failure, date stays at the current moment.
     */
    public void setTime(Time time) {
        this.time = time;

        date = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d = format.parse(time.format("%Y-%m-%d %H:%M"));
            date.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by whatever getContract returns; its source fills the breadcrumb's region
     * attribute.
     */
    public interface Contract {
        @NotNull
        String getSource();
    }

}
