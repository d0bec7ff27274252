/*
 * Shows a client-forms list for one client inside a single fragment container. newInstance reads
 * staff permissions into ClientFormFlags and packs them, with the ids and source, into the intent
 * extras. onCreate hands those extras to IxreZaListFragment and closes the activity once its back
 * stack empties.
 */
package com.galrelor.express.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.ui.ClientFormFlags
import com.galrelor.ixreza.ui.IxreZaListFragment
import com.galrelor.ixreza.ui.compose.createArguments
import com.galrelor.express.R
import com.galrelor.express.databinding.ActivityIxreZaBinding
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider

class IxreZaActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun newInstance (ctx: Context, clientId: String, source: FormSourceType,
                         siteId: String, regionTag: String): Intent {

            // Permissions are read when the intent is built, not when the activity starts.
            val staffPermissions = SDKMBOConfigProvider.getInstance().staffPermissions

            val flags = ClientFormFlags(
                canOpen = staffPermissions.openClientForm,
                canDelete = staffPermissions.deleteClientForm,
                canExport = staffPermissions.exportIxreZa,
                canView = staffPermissions.viewIxreZa,
            )

            return Intent(ctx, IxreZaActivity::class.java).apply {
                putExtras(createArguments(clientId, source, siteId, regionTag, flags))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityIxreZaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val tag = "client-forms"
        // Only on first creation; after recreation the fragment manager restores the fragment and
        // its back stack.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(R.id.fragment_container_view, IxreZaListFragment().apply {
                arguments = intent.extras
            })
            // Adding this first transaction to the back stack lets Back pop it, which drops the
            // count to 0 and triggers the finish below.
            addToBackStack(tag)
        }

        // Close the activity once the last entry has been popped off the back stack
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
    }
}
