/*
 * Shows ReaderTutorialFragment full screen. It closes when the fragment reports the tutorial
 * closed, or when back is pressed on the first page.
 */
package com.galrelor.cardpresent.tutorial

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the reader tutorial; back goes to the previous page until the first one.
 */
class ReaderTutorialActivity : AppCompatActivity(), ReaderTutorialFragment.TutorialCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ReaderTutorialFragment.newInstance())
                .commit()
        }
        // Enabled from the start, so it receives every back press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val tutorial = supportFragmentManager.findFragmentById(android.R.id.content) as? ReaderTutorialFragment
                // A missing fragment gives null, which is not true, so back then finishes too.
                if (tutorial?.moveToPreviousPage() != true) finish()
            }
        })
    }

    override fun onTutorialClosed() {
        finish()
    }
}
