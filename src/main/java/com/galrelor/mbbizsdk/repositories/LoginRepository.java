/*
 * Captures the application context and the shared MBO config once, at construction, as protected
 * fields; the auth-token, site-details and location methods accept their arguments but perform no
 * work here.
 */
package com.galrelor.mbbizsdk.repositories;

import android.content.Context;

import appcontext.AppContextProvider;

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

public class LoginRepository {

    protected IMBOConfig config;
    protected Context context;

    public LoginRepository() {
        this.context = AppContextProvider.getContext();
        this.config = SDKMBOConfigProvider.getInstance();
    }

    public void requestAuthToken(String staffUsername, String staffPassword, String locationID) {
    }

    public void requestSiteDetails() {
    }

    public void chooseLocationAndRequestDetails() {
    }

}
