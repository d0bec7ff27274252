/*
 * Shows the connected card reader's name, software version, battery level and any available
 * update, lists tutorial links, and lets the user disconnect the reader. All reader state comes
 * from ReaderSettingsViewModel through LiveData observed with the view lifecycle, and onStart asks
 * the view model to refresh that state each time the screen becomes visible. Disconnecting goes
 * through a child dialog fragment whose callback calls the view model. A reported disconnection,
 * or a confirmed update, is passed to the host through contract cast to ReaderStateListener. The
 * view model is created in onViewCreated, before the observers are registered and before onStart
 * uses it.
 */
package com.galrelor.cardpresent.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.galrelor.cardpresent.common.ContractFragment
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.tutorial.ReaderTutorialActivity

import com.galrelor.cardpresent.R.attr as Attributes
import com.galrelor.cardpresent.R.color as Colors
import com.galrelor.cardpresent.R.layout as ConnectLayouts
import com.galrelor.cardpresent.R.array as StringArrays
import com.galrelor.cardpresent.R.string as Strings

import com.galrelor.cardpresent.databinding.ReaderSettingsBinding

import com.galrelor.cardpresent.interfaces.Update as ReaderUpdate

internal class ReaderSettingsFragment : ContractFragment() {
    /**
     * Assigned in onCreateView, so it is only valid between onCreateView and the destruction of
     * the view.
     */
    private lateinit var binding: ReaderSettingsBinding
    private lateinit var viewModel: ReaderSettingsViewModel

    /**
     * The battery label's inflated text colour, kept so that a fine or missing battery level can
     * switch back from the low-battery colour.
     */
    private var defaultTextColor = 0

    companion object {
        fun newInstance(): ReaderSettingsFragment {
            return ReaderSettingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ReaderSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen takes a fresh reader snapshot and
        // checks again for an update.
        viewModel.checkForReaderUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A restored dialog has lost its callback, so it is attached again here.
        val fragment = childFragmentManager.findFragmentByTag("ReaderDisconnectDialogFragment")
        (fragment as? ReaderDisconnectDialogFragment)?.let {
            it.setOnDisconnect { viewModel.disconnectReader() }
        }

        binding.disconnectButton.setOnClickListener(::showDisconnectDialog)

        Configuration.getInstance().terminal.initialize(requireContext())

        // Scoped to this fragment, so the same instance survives configuration changes and the
        // observers below receive its current values at once.
        viewModel =
            ViewModelProvider(this).get(ReaderSettingsViewModel::class.java)

        defaultTextColor = binding.batteryLevelText.currentTextColor
        viewModel.batteryLevel.observe(viewLifecycleOwner) { batteryLevel ->
            binding.batteryLevelText.text = batteryLevel?.let { getString(Strings.cp_battery_level, it.level) }
            // A null status (no reader, or no battery reading) or FINE keeps the default colour,
            // and any other status uses cp_battery_low.
            binding.batteryLevelText.setTextColor(
                when (batteryLevel?.status) {
                    null, BatteryLevel.Status.FINE -> defaultTextColor
                    else -> ContextCompat.getColor(requireContext(), Colors.cp_battery_low)
                }
            )
        }

        // Only a value of true notifies the host, and null or false is ignored.
        viewModel.disconnected.observe(viewLifecycleOwner) { disconnected ->
            if (disconnected == true) {
                (contract as ReaderStateListener?)?.onReaderDisconnected()
            }
        }

        viewModel.reader.observe(viewLifecycleOwner) { reader ->
            binding.readerNameText.text = reader?.readerTitle
            // The version row is hidden when there is no reader or the reader reports no software
            // version.
            binding.softwareVersionRow.visibility =
                if (reader?.softwareVersion != null) View.VISIBLE else View.GONE
            binding.softwareVersionText.text = reader?.softwareVersion
            binding.readerStatusText.text =
                getString(if (reader != null) Strings.cp_reader_connected else Strings.cp_reader_not_connected)
        }

        observeReaderUpdate()

        val typedValue = TypedValue()
        // resolveRefs is true, so an attribute that points at a colour resource yields the final
        // colour value in data.
        requireContext().theme.resolveAttribute(
            Attributes.cp_toolbar_color,
            typedValue,
            true
        )
        @ColorInt val color: Int = typedValue.data
        val customTabColorParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(color)
            .build()
        val customTabIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(customTabColorParams)
            .build()
        val titles = resources.getStringArray(StringArrays.cp_reader_tutorial_titles)
        val links = resources.getStringArray(StringArrays.cp_reader_tutorial_links)
        // Titles and links are paired by index, so a length mismatch is treated as a resource
        // error and stops the screen.
        if (titles.size != links.size) {
            throw IllegalStateException(
                "String resource arrays cp_reader_tutorial_titles and cp_reader_tutorial_links " +
                        "must have the same length"
            )
        }
        val inflater = LayoutInflater.from(requireContext())
        // Each item is attached to tutorialLinks as it is inflated, so child i is the item just
        // added, provided the container starts with no children.
        for (i in titles.indices) {
            inflater.inflate(ConnectLayouts.cp_reader_tutorial_item, binding.tutorialLinks, true)
            (binding.tutorialLinks.getChildAt(i) as TextView).apply {
                text = titles[i]
                setOnClickListener { openLinkOrTutorial(links, i, customTabIntent, it) }
            }
        }
    }

    private fun showUpdateDialog(readerUpdate: ReaderUpdate) {
        // Confirming does not install anything here: it only tells the host onReaderConnected, and
        // Cancel just dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(Strings.cp_reader_update_title)
            .setMessage(getString(Strings.cp_reader_update_message, readerUpdate.softwareVersion))
            .setPositiveButton(Strings.cp_reader_update_confirm) { _, _ ->
                (contract as ReaderStateListener?)?.onReaderConnected()
            }
            .setNegativeButton(Strings.cp_cancel, null)
            .show()
    }


    private fun observeReaderUpdate() {
        viewModel.readerUpdate.observe(viewLifecycleOwner) { readerUpdate ->
            if (readerUpdate != null) {
                binding.updateDivider.visibility = View.VISIBLE
                binding.updateButton.visibility = View.VISIBLE
                // The listener is replaced on each emission, so the dialog always shows the
                // version from the latest update.
                binding.updateButton.setOnClickListener {
                    showUpdateDialog(readerUpdate)
                }
            } else {
                binding.updateDivider.visibility = View.GONE
                binding.updateButton.visibility = View.GONE
            }
        }
    }

    private fun showDisconnectDialog(view: View) {
        // The tag matches the lookup in onViewCreated, which lets a recreated dialog be found and
        // given its disconnect callback again.
        childFragmentManager.beginTransaction()
            .add(
                ReaderDisconnectDialogFragment().apply {
                    setOnDisconnect(viewModel::disconnectReader)
                },
                "ReaderDisconnectDialogFragment"
            )
            .commit()
    }

    /**
     * An empty link entry opens the in-app ReaderTutorialActivity, and a non-empty one is opened
     * as a URI in a Custom Tab with the theme's toolbar colour.
     */
    private fun openLinkOrTutorial(
        links: Array<String>,
        index: Int,
        customTabsIntent: CustomTabsIntent,
        view: View
    ) {
        val link = links[index]
        if (link.isNotEmpty()) {
            customTabsIntent.launchUrl(requireContext(), Uri.parse(links[index]))
        } else {
            startActivity(Intent(requireContext(), ReaderTutorialActivity::class.java))
        }
    }
}
