/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.galrelor.express.feature.appointments;

public abstract class AppointmentsBase {
}
