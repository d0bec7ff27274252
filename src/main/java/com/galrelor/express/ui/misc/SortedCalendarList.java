/*
 * A list of Calendars kept in descending order, latest first, by insertSorted and removeSorted.
 */
package com.galrelor.express.ui.misc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class SortedCalendarList extends ArrayList<Calendar> {

    public void insertSorted(Calendar value) {
        // Appends, then swaps leftward past smaller entries. Example: [5,3,1] plus 4 becomes
        // [5,4,3,1], and an equal value stops after any existing copies.
        add(value);
        for (int i = size() - 1; i > 0; i--) {
            if (value.compareTo(get(i - 1)) <= 0)
                break;
            Collections.swap (this, i, i - 1);
        }
    }

    public void removeSorted(Calendar value){
        remove(value);
        // Removes the first equal entry, then re-sorts in descending order.
        Collections.sort(this, Collections.reverseOrder());
    }

    @Override
    public int size() {
        return super.size();
    }
}
