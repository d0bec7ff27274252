/*
 * Models a sellable service, with a copy constructor and a single static slot for handing one
 * Service from one place to another. putService stores a reference and takeService returns it and
 * clears the slot, so the calls must pair up in that order.
 */
package com.galrelor.mbbizsdk.models.soap;

import java.util.ArrayList;

public class Service extends SaleItem {
    public enum DurationUnit {undefined, days, months};

    private static final long serialVersionUID = 1L;

    /**
     * Shared by all callers, so a second putService before a take replaces the first one.
     */
    private static Service bundledService;


    public int count;
    public String productID;
    public float onlinePrice;
    public float taxRate;
    public String shortDesc;
    public String longDesc;
    public int duration;
    public String serviceNotes;
    public DurationUnit durationUnit = DurationUnit.undefined;
    public boolean deleted;
    public boolean discontinued;
    public ArrayList<Visit> visitsToReconcile = new ArrayList<>();
    public ArrayList<Class> classesToReconcile = new ArrayList<>();
    public ArrayList<Appointment> appointmentsToReconcile = new ArrayList<>();



    public Service() {
    }

    /**
     * The three reconcile lists are fresh lists holding the same element objects as other's.
     * serviceNotes, deleted and discontinued keep their defaults on the copy.
     */
    public Service(Service other) {
        this.count = other.count;
        this.id = other.id;
        this.name = other.name;
        this.priceAmount = other.priceAmount;
        this.onlinePrice = other.onlinePrice;
        this.productID = other.productID;
        this.taxRate = other.taxRate;
        this.productID = other.productID;
        this.shortDesc = other.shortDesc;
        this.longDesc = other.longDesc;
        this.duration = other.duration;
        this.durationUnit = other.durationUnit;

        this.applyTax1 = other.applyTax1;
        this.applyTax2 = other.applyTax2;
        this.applyTax3 = other.applyTax3;
        this.applyTax4 = other.applyTax4;
        this.applyTax5 = other.applyTax5;

        visitsToReconcile.addAll(other.visitsToReconcile);
        appointmentsToReconcile.addAll(other.appointmentsToReconcile);
        classesToReconcile.addAll(other.classesToReconcile);
    }

    public static void putService(Service service) {
        Service.bundledService = service;
    }

    /**
     * Clearing the slot means a second take without a new put returns null.
     */
    public static Service takeService() {
        Service ret = Service.bundledService;
        Service.bundledService = null;
        return ret;
    }
}
