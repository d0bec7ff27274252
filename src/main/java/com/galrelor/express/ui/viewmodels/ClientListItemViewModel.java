/*
 * Supplies display text and visibility flags for one client row: name, initials, a sub label, a
 * formatted phone number, status flags and divider flags chosen by a position code. setClient and
 * setPosition feed the state that the getters read. Every getter handles a missing client by
 * returning empty text or a default flag. The Context is used only to look up the walk-in label.
 */
package com.galrelor.express.ui.viewmodels;

import android.content.Context;

import com.galrelor.express.R;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.util.extensions.soap.ClientExtKt;

import kotlin.text.StringsKt;

public class ClientListItemViewModel {

    public Client mClient;
    public boolean showButton;
    private Context mContext;

    private boolean top;
    private boolean middle;
    private boolean bottom;

    public ClientListItemViewModel(Context context) {
        mContext = context;
    }

    public String getInitials() {
        return mClient != null ? mClient.getInitials() : "";
    }

    /**
     * Walk-in clients show the localized walk-in label in place of their full name.
     */
    public String getName() {
        if (mClient == null) {
            return "";
        } else if (mClient.isWalkInClient()) {
            return mContext.getString(R.string.walk_in);
        } else {
            return mClient.getFullName();
        }
    }

    /**
     * Picks the first available of email, RSSID and client ID, or empty when there is no client.
     */
    public String getSubLabel() {
        String subLabel = "";

        if (mClient != null) {
            if (mClient.hasEmail()) {
                subLabel = mClient.getEmail();
            } else if (mClient.hasRSSID()) {
                subLabel = mClient.getRSSID();
            } else {
                subLabel = mClient.getID();
            }
        }

        return subLabel;
    }

    /**
     * Shows sub info only for a non-walk-in client, when staff may view client profiles and the
     * sub label is not blank.
     */
    public boolean showClientSubInfo() {
        return mClient != null
                && !mClient.isWalkInClient()
                && SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewClientProfile
                && getSubLabel() != null
                && !StringsKt.isBlank(getSubLabel())
                ;
    }

    public boolean showTopDivider() {
        return top;
    }

    public boolean showMiddleDivider() {
        return middle;
    }

    public boolean showBottomDivider() {
        return bottom;
    }

    /**
     * Tries the mobile, then home, then work phone, formatting the first one present; empty if the
     * client has none.
     */
    public String getTertiaryLabel() {
        String label = "";

        if (mClient != null) {
            if (mClient.hasMobilePhone()) {
                label = Utilities.formatPhoneNumber(mClient.getMobilePhone());
            } else if (mClient.hasHomePhone()) {
                label = Utilities.formatPhoneNumber(mClient.getHomePhone());
            } else if (mClient.hasWorkPhone()) {
                label = Utilities.formatPhoneNumber(mClient.getWorkPhone());
            }
        }

        return label;
    }

    public boolean showTertiaryLabel() {
        String label = getTertiaryLabel();

        return mClient != null && label != null && !StringsKt.isBlank(label);
    }

    public boolean isActive() {
        // A missing client counts as active.
        return mClient == null || mClient.isActive();
    }

    public boolean isCrossRegional() {
        return mClient != null && ClientExtKt.isCrossRegional(mClient);
    }

    public void setClient(Client client) {
        mClient = client;
    }

    /**
     * Codes map to top, middle and bottom flags: 0 sets top and bottom, 1 sets top and middle, 2
     * sets middle only, 3 sets bottom only, and any other value clears all three.
     */
    public void setPosition(int position) {
        switch (position) {
            case 0:
                top = true;
                bottom = true;
                middle = false;
                break;
            case 1:
                top = true;
                bottom = false;
                middle = true;
                break;
            case 2:
                top = false;
                bottom = false;
                middle = true;
                break;
            case 3:
                top = false;
                bottom = true;
                middle = false;
                break;
            default:
                top = false;
                bottom = false;
                middle = false;
                break;
        }
    }
}
