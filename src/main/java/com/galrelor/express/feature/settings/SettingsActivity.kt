package com.galrelor.express.feature.settings

import android.os.Bundle

import com.galrelor.express.R
import com.galrelor.express.databinding.ActivitySettingsBinding
import com.galrelor.express.ui.activities.BaseActivity

/**
 * The More tab's settings. [SettingsFragment] lists them; a preference that names a fragment
 * (push notifications) replaces it in the same container, on the back stack.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.settings)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SettingsFragment())
                .commit()
        }
    }
}
