/*
 * Defines the events passed among the class-details screen's substitute-teacher and
 * class-cancellation dialogs. Most carry the MaterialDialog they were raised from, so the receiver
 * can reach that same dialog. The substitute events carry the chosen Staff, and the conflict
 * variant adds flags for overriding the conflict and for emailing staff and clients. Every field
 * is final and is set only in its constructor.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.express.ui.dialogs.MaterialDialog;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.models.soap.Staff;

public class ClassDetailsActivityEvents {
    /**
     * Pairs the chosen substitute with the dialog it was picked in. SubstituteTeacherSelectedEvent
     * below carries the staff alone.
     */
    public static class SubstituteTeacherEvent extends ExpressEvent {
        private final Staff selectedStaff;
        private final MaterialDialog dialog;

        public SubstituteTeacherEvent(Staff selectedStaff, MaterialDialog dialog) {
            this.selectedStaff = selectedStaff;
            this.dialog = dialog;
        }

        public MaterialDialog getDialog() {
            return dialog;
        }

        public Staff getSelectedStaff() {
            return selectedStaff;
        }
    }

    /**
     * The three flags pass straight through from the constructor with no defaults, so the sender
     * must decide each one.
     */
    public static class SubstituteTeacherWithConflictEvent extends ExpressEvent {
        private final Staff selectedStaff;
        private final boolean overrideConflict;
        private final boolean sendStaffEmail;
        private final boolean sendClientEmail;

        public SubstituteTeacherWithConflictEvent(Staff selectedStaff, boolean overrideConflict, boolean sendStaffEmail, boolean sendClientEmail) {
            this.selectedStaff = selectedStaff;
            this.overrideConflict = overrideConflict;
            this.sendStaffEmail = sendStaffEmail;


            this.sendClientEmail = sendClientEmail;
        }

        public boolean getOverrideConflict() {
            return overrideConflict;
        }

        public Staff getSelectedStaff() {
            return selectedStaff;
        }

        /**
         * The email getters drop the get prefix, unlike getOverrideConflict, so callers use
         * sendClientEmail() and sendStaffEmail() as written.
         */
        public boolean sendClientEmail() {
            return sendClientEmail;
        }

        public boolean sendStaffEmail() {
            return sendStaffEmail;
        }
    }

    public static class GoBackFromShowHideCancelledClassEvent extends ExpressEvent {
        private final MaterialDialog dialog;

        public GoBackFromShowHideCancelledClassEvent(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        public MaterialDialog getDialog() {
            return dialog;
        }
    }

    /**
     * The two cancellation paths are separate types rather than one type with a flag, so receivers
     * tell them apart by the event's class.
     */
    public static class CompleteCancellationNoAutoEmailEvent extends ExpressEvent {
        private final MaterialDialog dialog;

        public CompleteCancellationNoAutoEmailEvent(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        public MaterialDialog getDialog() {
            return dialog;
        }
    }

    public static class CompleteCancellationWithAutoEmailEvent extends ExpressEvent {
        private final MaterialDialog dialog;

        public CompleteCancellationWithAutoEmailEvent(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        public MaterialDialog getDialog() {
            return dialog;
        }
    }

    public static class LaunchNotifyTeacherClientDialogEvent extends ExpressEvent {
        private final MaterialDialog dialog;

        public LaunchNotifyTeacherClientDialogEvent(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        public MaterialDialog getDialog() {
            return dialog;
        }
    }

    public static class LaunchShowHideCancelClassDialogEvent extends ExpressEvent {
        private final MaterialDialog dialog;

        public LaunchShowHideCancelClassDialogEvent(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        public MaterialDialog getDialog() {
            return dialog;
        }
    }

    /**
     * Carries only the selected staff, with no dialog.
     */
    public static class SubstituteTeacherSelectedEvent extends ExpressEvent {

        private final Staff selectedStaff;

        public SubstituteTeacherSelectedEvent(Staff selectedStaff) {

            this.selectedStaff = selectedStaff;
        }

        public Staff getSelectedStaff() {
            return selectedStaff;
        }
    }
}
