/*
 * Opens the support request web page through a view intent. If no app can handle the intent, it
 * shows a short generic error toast instead.
 */
package com.galrelor.express.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galrelor.express.R;

public class SupportUtilities {
    public static void launchSupportCenter(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.vendor.example/hc/en-us/requests"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }

}
