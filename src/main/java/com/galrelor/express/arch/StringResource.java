/*
 * Supplies the SDK's user-facing strings from the app's Android string resources, using one
 * application context captured at construction; each method maps to a single resource id, and
 * remaining formats its two counts into that resource's placeholders.
 */
package com.galrelor.express.arch;

import android.content.Context;

import appcontext.AppContextProvider;

import com.galrelor.express.R;
import com.galrelor.mbbizsdk.interfaces.IStringResource;

public class StringResource implements IStringResource {
    private final Context mContext;

    /**
     * The context is fetched once here, so the provider must already hold a context when this
     * object is built; every later lookup reuses it.
     */
    public StringResource() {
        mContext = AppContextProvider.getContext();
    }

    @Override
    public String Unlimited() {
        return mContext.getString(R.string.unlimited);
    }

    @Override
    public String cached_request_complete(String text) {
        // Returns the same completed string whatever text is passed in.
        return mContext.getString(R.string.completed);
    }

    @Override
    public String error_cancelling_single_class() {
        return mContext.getString(R.string.error_cancelling_single_class);
    }

    @Override
    public String error_client_search() {
        return mContext.getString(R.string.error_client_search);
    }

    @Override
    public String error_removing_client_from_waitlist() {
        return mContext.getString(R.string.error_removing_client_from_waitlist);
    }

    @Override
    public String error_retrieving_waitlist_entries() {
        return mContext.getString(R.string.error_retrieving_waitlist_entries);
    }

    @Override
    public String error_updating_visit() {
        return mContext.getString(R.string.error_updating_visit);
    }

    @Override
    public String invalid_password_for_username() {
        return mContext.getString(R.string.invalid_password_for_username);
    }

    @Override
    public String invalid_response_from_server() {
        return mContext.getString(R.string.invalid_response_from_server);
    }

    @Override
    public String network_error_adding_client_to_class() {
        return mContext.getString(R.string.network_error_adding_client_to_class);
    }

    @Override
    public String network_error_during_login() {
        return mContext.getString(R.string.network_error_during_login);
    }

    @Override
    public String remaining(int remainingCount, int totalCount) {
        // The counts are passed as format arguments in order, so remaining(3, 10) fills the first
        // placeholder with 3 and the second with 10.
        return mContext.getString(R.string.remaining_out_of, remainingCount, totalCount);
    }
}
