/*
 * Adapts a StaffUser for list display and search. The name joins first and last name with a space,
 * and filtering is a case-sensitive substring match on the display name.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.pos.StaffUser;
import com.galrelor.mbbizsdk.models.soap.DataModel;

public class ExpressStaffUser extends DataModel {

	private StaffUser staffUser;

	public ExpressStaffUser(StaffUser staffUser) {
		this.staffUser = staffUser;
	}

	public String getName() {
		return staffUser.getFirstName() + " " + staffUser.getLastName();
	}

	public StaffUser getStaffUser() {
		return staffUser;
	}

	@Override
	public boolean matchesSearchFilter(String filter) {
		return staffUser.getDisplayName().contains(filter);
	}
}
