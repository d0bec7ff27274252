package com.galrelor.express.feature.feedback

import android.os.Bundle

import com.galrelor.express.ui.activities.BaseActivity

/**
 * The More tab's feedback screen; [FeedbackFragment] fills the window and brings its own toolbar.
 */
class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FeedbackFragment())
                .commit()
        }
    }
}
