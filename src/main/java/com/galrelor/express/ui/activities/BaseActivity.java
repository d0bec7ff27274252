package com.galrelor.express.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.GlobalEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.feature.shortcuts.ShortcutController;
import com.galrelor.express.ui.AppContainer;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.mbbizsdk.arch.events.MobileAppVersionRepositoryEvents;
import com.squareup.otto.Subscribe;

/**
 * Base of the app's activities: the toolbar as action bar, the toolbar spinner and loading overlay,
 * orientation, autofill, shortcut reporting, and the bus glue that delivers the version-check
 * outcomes and snackbar texts to this activity.
 */
public abstract class BaseActivity extends PermissionActivity {

    /** The frame (AppContainer) that each screen's content view goes into; the parent for inflating it. */
    protected ViewGroup container;

    /**
     * Otto only finds @Subscribe methods declared on the registered object's own class, so the
     * handlers inherited from VersionCheckActivity are reached through this object, registered while
     * the activity is resumed.
     */
    private final Object busSubscriber = new Object() {
        @Subscribe
        public void onAppUpgradeAvailable(MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeAvailableEvent event) {
            appUpgradeAvailable(event);
        }

        @Subscribe
        public void onAppUpgradeNeeded(MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeNeededEvent event) {
            ifAppVersionRetired(event);
        }

        @Subscribe
        public void onAppUpToDate(MobileAppVersionRepositoryEvents.MobileAppVersionUpToDateEvent event) {
            appVersionUpToDate(event);
        }

        @Subscribe
        public void onOSUpgradeAvailable(MobileAppVersionRepositoryEvents.MobileOSVersionUpgradeAvailableEvent event) {
            osUpgradeAvailable(event);
        }

        @Subscribe
        public void onOSUpgradeNeeded(MobileAppVersionRepositoryEvents.MobileOSVersionUpgradeNeededEvent event) {
            ifOSVersionRetired(event);
        }

        @Subscribe
        public void onVersionCheckFailed(MobileAppVersionRepositoryEvents.MobileAppVersionVolleyErrorEvent event) {
            mobileAppVersionCheckFailed(event);
        }

        @Subscribe
        public void onTextSnackbar(GlobalEvents.TextSnackbarEvent event) {
            SnackbarUtils.showSnackbar(BaseActivity.this, event.getText());
        }
    };

    /**
     * Activities with sign-in fields override this to let the autofill service fill them.
     */
    protected boolean allowAutofillService() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new AppContainer().get(this);
        orientationToPortrait();
        if (!allowAutofillService() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        ShortcutController.reportIfShortcutUsed(this);
    }

    /**
     * The layout's toolbar (R.id.app_toolbar) becomes the action bar once onCreate has set the
     * content view, so subclasses read getSupportActionBar() after super.onPostCreate.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void onResume() {
        // Registered before super.onResume starts the version check, so its reply is not missed.
        BusProvider.getInstance().register(busSubscriber);
        super.onResume();
    }

    @Override
    protected void doOnPauseUnregister() {
        super.doOnPauseUnregister();
        BusProvider.getInstance().unregister(busSubscriber);
    }

    /**
     * Shows or hides the toolbar's spinner (R.id.progress_spinner); a layout without one is left
     * alone.
     */
    public void setIndeterminateProgressBarVisibility(boolean visible) {
        View spinner = findViewById(R.id.progress_spinner);
        if (spinner != null) {
            spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the layout's loading overlay (R.id.loading_layout).
     */
    public void showGlobalLoading(boolean show) {
        View overlay = findViewById(R.id.loading_layout);
        if (overlay != null) {
            overlay.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Phones (R.bool.portrait_only) stay in portrait; tablets follow the device.
     */
    protected void orientationToPortrait() {
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void orientationToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    protected void resetOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
