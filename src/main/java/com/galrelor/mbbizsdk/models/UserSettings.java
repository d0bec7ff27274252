/*
 * Holds one notification flag with no accessors, so code outside the class cannot read or set it.
 */
package com.galrelor.mbbizsdk.models;

public class UserSettings {

    private boolean receiveNotifcations;

}
