/*
 * Checks how ScheduleItem and AccountScheduleItemPayment come out of sales-API JSON parsed with
 * SafeGson. read() builds a one-element array holding a class item with a fixed StartDate and an
 * optional StartTime. The tests then look at the Calendar that getStartCalendar() builds from
 * those two fields and at the item's template type. A last test adds the same payment JSON, parsed
 * twice, to a HashSet.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

import static org.junit.Assert.assertEquals;

import com.galrelor.android.util.SafeGson;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Unpaid schedule items, and the account payments for them, as read from the sales API's JSON. */
public class ScheduleItemTest {

    private static ScheduleItem read(String startTime) {
        // A null startTime leaves the StartTime key out of the JSON rather than sending it as
        // null.
        String json = "[{\"Id\":{\"Id\":7,\"Type\":\"Class\"},\"StartDate\":\"2024-03-05T09:15:42\""
                + (startTime == null ? "" : ",\"StartTime\":\"" + startTime + "\"") + "}]";
        return SafeGson.fromJson(json, ScheduleItem[].class)[0];
    }

    @Test
    public void startTakesTheDayOfStartDateAndTheTimeOfStartTime() {
        ScheduleItem item = read("14:30:00");
        Calendar start = item.getStartCalendar();

        assertEquals(2024, start.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, start.get(Calendar.MONTH));
        assertEquals(5, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));
        assertEquals(0, start.get(Calendar.SECOND));
        // Type Class in the Id object gives the template type ClassScheduleItem.
        assertEquals("ClassScheduleItem", item.getScheduleItemTemplateType());
    }

    @Test
    public void unreadableStartTimeKeepsTheTimeOfStartDate() {
        // A 12-hour text such as 2:30 PM is not taken as a time, so hour, minute and second stay
        // 9, 15 and 42 from StartDate.
        Calendar start = read("2:30 PM").getStartCalendar();

        assertEquals(9, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, start.get(Calendar.MINUTE));
        assertEquals(42, start.get(Calendar.SECOND));
    }

    @Test
    public void anAccountPaymentReadTwiceIsOnePaymentInASet() {
        String json = "{\"Id\":12,\"Type\":\"Pass\",\"Name\":\"10 Class Pass\","
                + "\"Templates\":[{\"Name\":\"AccountServicePricingOption\"}]}";
        Set<AccountScheduleItemPayment> payments = new HashSet<>();
        payments.add(SafeGson.fromJson(json, AccountScheduleItemPayment.class));
        payments.add(SafeGson.fromJson(json, AccountScheduleItemPayment.class));

        // A size of one means the two parsed copies are equal and share a hash code, which HashSet
        // needs to keep just one.
        assertEquals(1, payments.size());
    }
}
