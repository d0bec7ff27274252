/*
 * Provides a lazily created single instance whose methods accept listeners, pings and layout
 * updates but discard them, while isAlive reports false.
 */
package com.galrelor.submarine;

import android.graphics.Rect;

import java.util.Map;

/**
 * View layout tracker; inactive, so every operation is a no-op.
 */
public class Submarine {

    private static Submarine instance;

    private Submarine() {
    }

    /**
     * Callback contract taking a breadcrumb and a map of named rectangles; no method here ever
     * invokes it.
     */
    public interface DepthCharge {
        void onViewPing(String breadcrumb, Map<String, Rect> viewLevelsMap);
    }

    public static Submarine getInstance() {
        if (instance == null) {
            instance = new Submarine();
        }
        return instance;
    }

    public static boolean isAlive() {
        return false;
    }

    public void addDepthCharge(String breadcrumb, DepthCharge depthCharge) {
    }

    public void removeDepthCharge(String breadcrumb, DepthCharge depthCharge) {
    }

    public void ping(String breadcrumb) {
    }

    public void logUpdate(String label, String view, Rect location) {

    }

}
