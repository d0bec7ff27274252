package com.galrelor.express.ui.activities

import android.os.Bundle
import androidx.fragment.app.commit
import com.galrelor.express.R
import com.galrelor.express.ui.fragments.RetailFragment

class RetailActivity : BaseActivity() {
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.activity_retail)
        // This runs only on the first onCreate; on recreation the system restores the existing
        // RetailFragment.
        if (savedState == null) supportFragmentManager.commit {
            replace(
                R.id.fragment_container,
                RetailFragment()
            )
        }
    }
}
