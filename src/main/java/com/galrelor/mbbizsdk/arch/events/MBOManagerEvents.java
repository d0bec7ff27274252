/*
 * Events for staff login, permissions and site-wide settings. Successful results carry the loaded
 * model object: staff, site settings, permissions or auto-email settings. Each failing request has
 * its own VolleyErrorEvent subclass holding the Volley error and a tag, so subscribers can react
 * to one kind of failure without inspecting the error. A rejected login is reported separately as
 * a plain message rather than as a Volley error.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;

import java.util.HashMap;

public class MBOManagerEvents {

    public static class StaffCredentialsVolleyErrorEvent extends VolleyErrorEvent {
        public StaffCredentialsVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }

        /**
         * Overload that also forwards a message string to VolleyErrorEvent alongside the error and
         * tag.
         */
        public StaffCredentialsVolleyErrorEvent(VolleyError volleyError, String tag, String message) {
            super(volleyError, tag, message);
        }
    }

    public static class CredentialsConfirmedEvent extends ExpressEvent {
        /**
         * Public and not final, so any holder of the event can read or replace the confirmed staff
         * object.
         */
        public Staff staff;

        public CredentialsConfirmedEvent(Staff staff) {
            this.staff = staff;
        }
    }

    public static class LoginRejectedEvent extends ExpressEvent {
        public String errorMessage;

        public LoginRejectedEvent(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    public static class SiteSettingsVolleyErrorEvent extends VolleyErrorEvent {
        public SiteSettingsVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    public static class SiteSettingsResultEvent extends ExpressEvent {
        public final SiteSettings siteSettings;

        public SiteSettingsResultEvent(SiteSettings settings) {
            siteSettings = settings;
        }
    }

    public static class StaffPermissionsEvent extends ExpressEvent{
        StaffPermissions permissions;
        public StaffPermissions getPermissions(){ return permissions; }
        public StaffPermissionsEvent(StaffPermissions permissions){
            this.permissions = permissions;
        }
    }

    public static class StaffPermissionsVolleyErrorEvent  extends VolleyErrorEvent {
        public StaffPermissionsVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    public static class AutoEmailSettingsVolleyErrorEvent  extends VolleyErrorEvent {
        public AutoEmailSettingsVolleyErrorEvent(VolleyError volleyError, String tag) {
            super(volleyError, tag);
        }
    }

    public static class AutoEmailSettingsReceivedEvent extends ExpressEvent{
        /**
         * Keyed by Integer; the map passed to the constructor is stored and returned as is,
         * without copying.
         */
        private final HashMap<Integer, AutoEmailSetting> autoEmailSettings;
        public HashMap<Integer, AutoEmailSetting> getAutoEmailSettings(){ return autoEmailSettings; }

        public AutoEmailSettingsReceivedEvent(HashMap<Integer, AutoEmailSetting> autoEmailSettings){
            this.autoEmailSettings = autoEmailSettings;
        }
    }
}
