/*
 * Stand-in for the screen-share SDK's missing VisitorInitParams: the account (group) and the visitor's details.
 */
package net.selrofen.android;

public class VisitorInitParams {
    private final int groupId;
    private String visitorId = "";
    private String token = "";
    private String name = "";
    private String email = "";
    private String phone = "";

    public VisitorInitParams(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** A copy as the native core keeps it, so later changes here don't reach an initialised visitor. */
    VisitorInitParams getInternalParams() {
        VisitorInitParams copy = new VisitorInitParams(groupId);
        copy.visitorId = visitorId;
        copy.token = token;
        copy.name = name;
        copy.email = email;
        copy.phone = phone;
        return copy;
    }
}
