/*
 * Contract for services that receive an AppCompatActivity to work with.
 */
package com.galrelor.express.arch.interfaces;

import androidx.appcompat.app.AppCompatActivity;

public interface IWatcherService {
    public void setActivity(AppCompatActivity activity);
}
