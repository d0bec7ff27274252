package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.mbbizsdk.database.sql.models.CacheModel;

/**
 * A mobile carrier a client can pick for text messages (GetMobileProviders), cached in the
 * mobile_providers table: id, name, the carrier's SMS address, and whether it is active.
 */
public class MobileProvider extends CacheModel {
    private int id;
    private String name;
    private String address;
    private boolean active;

    public MobileProvider(int id, String name, String address, boolean active) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.active = active;
    }

    public MobileProvider() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isActive() {
        return active;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
