/*
 * Adds nothing to ScheduleItem, so only its type distinguishes its instances.
 */
package com.galrelor.mbbizsdk.models;

import com.galrelor.mbbizsdk.models.soap.ScheduleItem;

public class PlaceholderScheduleItem extends ScheduleItem {
}
