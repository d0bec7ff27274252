/*
 * Decides which cart detail buttons to show, using the staff configuration instance obtained when
 * this view model is created.
 */
package com.galrelor.express.ui.viewmodels;

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

public class EditCartDetailsViewModel {

    private IMBOConfig mboConfig = SDKMBOConfigProvider.getInstance();

    public boolean showChangeSaleDateButton() {
        return false;
    }

    public boolean showChangeLocationButton() {
        return mboConfig.getStaffPermissions().allowedToSwitchingBetweenLocations && mboConfig.getLocations(false).size() > 1;
    }

    /**
     * Requires sales reps to be enabled in the site settings and a non-null sales rep list; an
     * empty list still shows the button.
     */
    public boolean showChangeSalesRepButton() {
        return mboConfig.getSite().getSiteSettings().isSalesRepsEnabled() && mboConfig.getSalesReps() != null;
    }
}
