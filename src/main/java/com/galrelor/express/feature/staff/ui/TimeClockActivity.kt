/*
 * Hosts the time-clock screen. It gets a TimeClockViewModel, requests its info only on a fresh
 * start, and renders TimeClockLayout inside ExpressTheme with that view model. Other code launches
 * it with the Intent that newIntent builds.
 */
package com.galrelor.express.feature.staff.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.feature.staff.ui.compose.TimeClockLayout
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.compose.theme.ExpressTheme

class TimeClockActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this activity, so a configuration change returns the same view
        // model instance.
        val viewModel = ViewModelProvider(this).get(TimeClockViewModel::class.java)
        // Only request info when the ViewModel was not retained from a configuration change,
        // so the user's unsaved edits on the retained ViewModel are kept.
        if (lastNonConfigurationInstance == null) {
            viewModel.requestInfo(true)
        }

        setContent {
            ExpressTheme {
                // Passing finish as navigateBack lets the layout close this activity.
                TimeClockLayout(
                    navigateBack = ::finish,
                    viewModel = viewModel,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                )
            }
        }
    }

    companion object {
        /**
         * Lets Java callers write TimeClockActivity.newIntent(ctx) without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(ctx: Context) = Intent(ctx, TimeClockActivity::class.java)
    }
}
