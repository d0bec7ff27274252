/*
 * Holds one display label String for each of five service category types: appointments, arrivals,
 * classes, enrollments and resources. Each getter returns its field as stored, so an unset label
 * is null and the caller must supply its own fallback text. BrowseLanguage holds one instance of
 * this class as its service category types.
 */
package com.galrelor.android.api.sales.model.pos.browse;

public class BrowseLanguageServiceCategoryTypes {
    private String Appointments;
    private String Arrivals;
    private String Classes;
    private String Enrollments;
    private String Resources;

    public String getAppointments() {
        return Appointments;
    }

    public String getArrivals() {
        return Arrivals;
    }

    public String getClasses() {
        return Classes;
    }

    public String getEnrollments() {
        return Enrollments;
    }

    public String getResources() {
        return Resources;
    }

    public void setAppointments(String appointments) {
        Appointments = appointments;
    }

    public void setArrivals(String arrivals) {
        Arrivals = arrivals;
    }

    public void setClasses(String classes) {
        Classes = classes;
    }

    public void setEnrollments(String enrollments) {
        Enrollments = enrollments;
    }

    public void setResources(String resources) {
        Resources = resources;
    }
}
