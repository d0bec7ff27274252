/*
 * Callback that is passed the selected Staff member.
 */
package com.galrelor.express.ui.interfaces;

import com.galrelor.mbbizsdk.models.soap.Staff;

public interface OnStaffSelectionListener {

    void staffSelected(Staff staff);

}
