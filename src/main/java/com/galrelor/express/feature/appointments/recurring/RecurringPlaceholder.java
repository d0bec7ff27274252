/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.galrelor.express.feature.appointments.recurring;

public abstract class RecurringPlaceholder {}
