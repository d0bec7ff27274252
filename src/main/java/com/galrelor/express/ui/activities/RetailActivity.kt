package com.galrelor.express.ui.activities

import android.os.Bundle
import androidx.fragment.app.commit
import com.galrelor.express.R
import com.galrelor.express.ui.fragments.RetailFragment

class RetailActivity : BaseActivity() {
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.activity_retail)
        // This runs on every onCreate, including recreation, so a new RetailFragment replaces any
        // restored one.
        supportFragmentManager.commit {
            replace(
                R.id.fragment_container,
                RetailFragment()
            )
        }
    }
}
