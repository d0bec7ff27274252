/*
 * FAQ screen whose read-more button opens the sharing FAQ URL, taken from resources, in a Custom
 * Tab. Up navigation closes the activity.
 */
package com.galrelor.express.feature.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent

import com.galrelor.express.R
import com.galrelor.express.ui.activities.BaseActivity

class ShareHubFaqActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun newInstance(ctx: Context): Intent {
            return Intent(ctx, ShareHubFaqActivity::class.java)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_share_faq)
        // requireViewById throws if the layout lacks this button.
        requireViewById<View>(R.id.read_more_btn).setOnClickListener { onReadMoreButtonClicked(it) }
    }

    fun onReadMoreButtonClicked(v: View) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(getString(R.string.link_sharing_faq_url)))
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onSupportNavigateUp()
        // Finishing returns to whatever launched this screen, whatever super returned. The method
        // always reports the event as handled.
        finish()
        return true
    }
}
