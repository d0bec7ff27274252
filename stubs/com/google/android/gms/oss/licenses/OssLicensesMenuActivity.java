/*
 * Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (no registry serves it): a screen
 * titled by the "title" extra that lists the libraries named in the app's res/raw/third_party_licenses.
 */
package com.google.android.gms.oss.licenses;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("title")) setTitle(getIntent().getStringExtra("title"));
        List<String> names = new ArrayList<>();
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        if (id != 0) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(getResources().openRawResource(id)))) {
                for (String l; (l = r.readLine()) != null; ) if (!l.isEmpty()) names.add(l);
            } catch (Exception ignored) { }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
