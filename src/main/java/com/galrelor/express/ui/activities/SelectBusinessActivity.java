package com.galrelor.express.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galrelor.express.databinding.ActivitySelectBusinessBinding;
import com.galrelor.express.ui.fragments.SearchBusinessFragment;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SiteCache;
import com.galrelor.mbbizsdk.models.soap.Site;

/**
 * Business search before sign-in. Its layout holds the SearchBusinessFragment; the business picked
 * there becomes the selected site that the login screen signs in to. Leaving without a pick reports
 * RESULT_CANCELED.
 */
public class SelectBusinessActivity extends BaseActivity implements SearchBusinessFragment.SearchBusinessListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectBusinessBinding binding = ActivitySelectBusinessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.endpointTag.setText(SDKMBOConfigProvider.getInstance().getCurrentEndpointTag());
    }

    @Override
    public void onBusinessSelected(Site siteData) {
        SDKMBOConfigProvider.getInstance().setSite(siteData);
        SiteCache.getInstance().setSelectedSite(siteData);
        SiteCache.getInstance().saveSelectedSiteToDatabase();
        setResult(RESULT_OK);
        finish();
    }
}
