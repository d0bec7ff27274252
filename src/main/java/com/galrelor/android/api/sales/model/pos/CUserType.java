/*
 * Holds four independent string values, named Admin, Connect, Owner and Staff, each with its own
 * getter and setter. None are validated or derived from one another, and all start null.
 */
package com.galrelor.android.api.sales.model.pos;

public class CUserType {
    private String Admin;
    private String Connect;
    private String Owner;
    private String Staff;

    public String getAdmin() {
        return Admin;
    }

    public String getConnect() {
        return Connect;
    }

    public String getOwner() {
        return Owner;
    }

    public String getStaff() {
        return Staff;
    }

    public void setAdmin(String admin) {
        Admin = admin;
    }

    public void setConnect(String connect) {
        Connect = connect;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public void setStaff(String staff) {
        Staff = staff;
    }
}
