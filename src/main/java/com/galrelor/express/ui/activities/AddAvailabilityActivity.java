package com.galrelor.express.ui.activities;

/**
 * Screen that adds a staff member's availability or unavailability. Only its type is used so far
 * (the application leaves it out of screen-view tracking); its content comes with the availability
 * job.
 */
public class AddAvailabilityActivity extends BaseActivity {
}
