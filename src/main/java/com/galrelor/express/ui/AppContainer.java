package com.galrelor.express.ui;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.galrelor.express.R;

/**
 * Sets an activity's content to the frame layout and hands back the view group
 * that its screens are placed in.
 */
public class AppContainer {

    public AppContainer() {}

    /**
     * The old frame's id becomes -1 (View.NO_ID), so the second lookup returns whichever view in
     * activity_frame now carries android.R.id.content, or null if none does.
     */
    public ViewGroup get(AppCompatActivity activity) {
        //sets the content of the activity to the layout.activity_frame
        activity.setContentView(R.layout.activity_frame);
        //clears the id of the current content view so the lookup below finds another view
        activity.findViewById(android.R.id.content).setId(-1);
        //retrieves the container view
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
