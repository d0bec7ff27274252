/*
 * Derives calendar permissions from site configuration: edits are allowed when the site settings
 * flag appointments or when any loaded program is an appointment type.
 */
package com.galrelor.express.arch.engines.bll;

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Program;

import java.util.Map;

public class CalendarBusinessEngine {

    /**
     * Short-circuiting means the program scan runs only when the settings flag is false.
     */
    public static boolean shouldAllowCalendarEdits() {
        return doesBusinessDoAppointments() || hasAtLeastOneActiveAppointmentServiceCategory();
    }

    public static boolean doesBusinessDoAppointments() {
        // Missing site settings count as false rather than failing.
        return SDKMBOConfigProvider.getInstance().getSite().getSiteSettings() != null &&
                SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().doesBusinessDoAppointments;
    }

    public static boolean doesBusinessDoClasses() {
        return SDKMBOConfigProvider.getInstance().getSite().getSiteSettings() != null &&
                SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().doesBusinessDoClasses;
    }

    private static boolean hasAtLeastOneActiveAppointmentServiceCategory() {
        // Returns at the first appointment program; an empty program map yields false.
        for (Map.Entry<Integer, Program> entry :
                SDKMBOConfigProvider.getInstance().getPrograms().entrySet()) {
            if (entry.getValue().isAppointment())
                return true;
        }
        return false;
    }


}
