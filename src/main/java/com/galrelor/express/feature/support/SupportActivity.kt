package com.galrelor.express.feature.support

import android.os.Bundle

import com.galrelor.express.R
import com.galrelor.express.ui.activities.BaseActivity

/**
 * The More tab's Support screen. It opens on [MainSupportFragment]; the support fragments replace
 * one another in R.id.content, each on the back stack.
 */
class SupportActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, MainSupportFragment())
                .commit()
        }
    }
}
