/*
 * A blocking screen whose single button sends the user to this app's store listing, identified by
 * the app's own package name.
 */
package com.galrelor.express.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrelor.express.databinding.ViewForceUpdateBinding;

/**
 * Full-screen notice that this app or OS version is retired. Its only way on is the store page of
 * the app.
 */
public class ForceUpdateFragment extends Fragment {

    public static ForceUpdateFragment newInstance() {
        return new ForceUpdateFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewForceUpdateBinding binding = ViewForceUpdateBinding.inflate(inflater, container, false);
        binding.softwareUpdateButton.setOnClickListener(v -> {
            final String appPackageName = requireContext().getPackageName();
            try {
                // The market scheme opens the listing in the store app on devices that have an app
                // handling it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // When no activity handles the market link, startActivity throws
                // ActivityNotFoundException, and the same listing is then opened as a web page.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        return binding.getRoot();
    }
}
