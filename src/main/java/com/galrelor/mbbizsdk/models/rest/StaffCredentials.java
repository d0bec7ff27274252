/*
 * Holds a staff login record that Gson reads from keys such as "UserName" and "LocationIDs", and
 * offers a copy through clone and a readable summary through toString.
 */
package com.galrelor.mbbizsdk.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StaffCredentials implements Cloneable {

    @SerializedName ("ID")
    private int id;

    @SerializedName ("Password")
    private String password;

    @SerializedName ("Status")
    private String status;

    @SerializedName ("UserName")
    private String userName;

    /**
     * Starts as null unless Gson or setLocationIds fills it; toString treats null as empty, but
     * other callers of getLocationIds must check for it.
     */
    @SerializedName ("LocationIDs")
    private ArrayList<Integer> locationIds;

    @Override
    public Object clone (){
        // Builds the copy through the setters rather than super.clone. The strings are shared
        // references, and the copy holds the same locationIds list, so adding an id through one
        // object shows in the other.
        StaffCredentials cred = new StaffCredentials();
        cred.setId(this.getId());
        cred.setLocationIds(this.getLocationIds());
        cred.setStatus(this.getStatus());
        cred.setUserName(this.getUserName());
        cred.setPassword(this.getPassword());

        return cred;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Integer> getLocationIds() {
        return locationIds;
    }

    public String getPassword() {
        return password;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationIds(ArrayList<Integer> locationIds) {
        this.locationIds = locationIds;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Leaves the password out of the text; for ids 3 and 7 the list part reads "[ 3 7 ]".
        String  myLocationIds = "[ ";
        // Iterates locationIds directly; a list that was never set is shown as empty.
        for (Integer currentId : this.locationIds != null ? this.locationIds : new ArrayList<Integer>()) {
            myLocationIds += currentId + " ";
        }
        myLocationIds += "]";
        return this.getClass().getSimpleName() +
                "[id=" + this.id +
                ", userName=" + this.userName +
                ", status=" + this.status +
                ", locationIds=" + myLocationIds + "]";
    }
}
