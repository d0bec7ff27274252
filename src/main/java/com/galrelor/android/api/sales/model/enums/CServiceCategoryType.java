package com.galrelor.android.api.sales.model.enums;

/**
 * The kind of a service category (program) in the sales API, as in the schedule item id types.
 * Written into URLs by its name.
 */
public enum CServiceCategoryType {
    Class,
    Enrollment,
    Appointment,
    Resource,
    Arrival,
    Unknown
}
