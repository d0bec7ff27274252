/*
 * Keeps a per-entity-type level in app shared preferences, under keys made by appending RD,
 * Increment, Max or Uses to the entity type. The level starts at the stored maximum, and
 * updateLevel lowers it by one after each Increment uses, stopping at 1. Max should be set before
 * the level is first read.
 */
package com.galrelor.express.arch.engines.bll;

import android.content.SharedPreferences;

import com.galrelor.express.util.SharedPrefsUtils;

public class ReductiveDesignEngine {
    private SharedPreferences mSharedPreferences = SharedPrefsUtils.getAppInstance();
    private SharedPreferences.Editor mEditor = mSharedPreferences.edit();

    private static ReductiveDesignEngine _instance;

    private ReductiveDesignEngine() {}

    public static ReductiveDesignEngine getInstance() {
        if (_instance == null)
            _instance = new ReductiveDesignEngine();
        return _instance;
    }

    public int getCurrentLevel(String entityType) {
        // Zero marks an unset level, so a level of 0 cannot persist; if Max is also 0, zero is
        // simply written back.
        int rd = mSharedPreferences.getInt(entityType + "RD", 0);

        // No level stored yet; start at the max level.
        if (rd == 0) {
            rd = getMaxLevel(entityType);
            mEditor.putInt(entityType + "RD", rd).apply();
        }

        return rd;
    }

    public int getLevelIncrement(String entityType) {
        return mSharedPreferences.getInt(entityType + "Increment", 0);
    }

    public int getMaxLevel(String entityType) {
        return mSharedPreferences.getInt(entityType + "Max", 0);
    }

    public ReductiveDesignEngine setCurrentLevel(String entityType, int rd) {
        // Setters write only on change; reading the level here may seed it from Max first.
        if (getCurrentLevel(entityType) != rd)
            mEditor.putInt(entityType + "RD", rd).apply();
        return this;
    }

    public ReductiveDesignEngine setLevelIncrement(String entityType, int increment) {
        if (getLevelIncrement(entityType) != increment)
            mEditor.putInt(entityType + "Increment", increment).apply();
        return this;
    }

    public ReductiveDesignEngine setMaxLevel(String entityType, int max) {
        if (getMaxLevel(entityType) != max)
            mEditor.putInt(entityType + "Max", max).apply();
        return this;
    }

    public ReductiveDesignEngine updateLevel(String entityType) {
        int uses = mSharedPreferences.getInt(entityType + "Uses", 0);
        int level = getCurrentLevel(entityType);
        if (level > 1) { // Cannot go lower than 1.
            ++uses;
            // With Increment 3 and level 5, the third call drops the level to 4 and resets uses;
            // an Increment of 0 or 1 lowers it every call.
            if (uses >= getLevelIncrement(entityType)) { // Should decrement level.
                --level;
                setCurrentLevel(entityType, level);
                uses = 0; // Reset uses.
            }

            mEditor.putInt(entityType + "Uses", uses).apply();
        }

        return this;
    }
}
