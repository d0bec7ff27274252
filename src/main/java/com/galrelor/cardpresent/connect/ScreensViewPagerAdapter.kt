/*
 * Builds the pages of a ViewPager, one per ReaderConnectionScreen value, and picks each page by
 * matching the position against a screen's ordinal. Each page is inflated without attaching, then
 * added to the pager by hand. That same View is returned as the page key, so isViewFromObject
 * compares by equality. Button taps on the error and connect pages go to the lambdas given at
 * construction. The device list page shares one DeviceSelectionAdapter that outlives the page, and
 * the update page exposes its progress label so updateProgress can rewrite it.
 */
package com.galrelor.cardpresent.connect

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.galrelor.cardpresent.R
import com.galrelor.cardpresent.common.inflate
import com.galrelor.cardpresent.connect.ReaderConnectFragment.ReaderConnectionScreen
import com.galrelor.cardpresent.interfaces.Reader

internal class ScreensViewPagerAdapter(
    val startDiscoveryListener: () -> Unit,
    deviceSelectedListener: (Reader) -> Unit,
    val bluetoothSettingsListener: () -> Unit
) : PagerAdapter() {

    /**
     * Created once, so device lists pushed through updateDeviceList are kept while the selection
     * page is destroyed and rebuilt.
     */
    private var deviceSelectionAdapter = DeviceSelectionAdapter(deviceSelectedListener)
    /**
     * Stays null until the update page is first instantiated; until then updateProgress does
     * nothing.
     */
    var updateProgressText: TextView? = null

    private fun createDiscoveringScreen(viewPager: ViewGroup): View {
        return viewPager.context
            .inflate(R.layout.cp_screen_reader_discovering, viewPager)
            .also(viewPager::addView)
    }

    private fun createErrorScreen(viewPager: ViewGroup): View {
        return viewPager.context
            .inflate(R.layout.cp_screen_reader_error, viewPager)
            .also {
                viewPager.addView(it)
                it.findViewById<View>(R.id.try_again)?.setOnClickListener(this::onTryAgainClick)
                it.findViewById<View>(R.id.bluetooth_settings)?.setOnClickListener(this::onBluetoothSettingsClick)
            }
    }

    private fun onTryAgainClick(view: View) {
        startDiscoveryListener()
    }

    private fun onBluetoothSettingsClick(view: View) {
        bluetoothSettingsListener()
    }

    private fun createConnectScreen(viewPager: ViewGroup): View {
        return viewPager.context
            .inflate(R.layout.cp_screen_reader_connect, viewPager)
            .also {
                viewPager.addView(it)
                it.findViewById<View>(R.id.connect)?.setOnClickListener(this::onConnectClick)
            }
    }

    private fun onConnectClick(view: View) {
        // Connect restarts discovery through the same listener as Try again.
        startDiscoveryListener()
    }

    private fun createDeviceSelectionScreen(viewPager: ViewGroup): View {
        val view = viewPager.context.inflate(R.layout.cp_screen_reader_select, viewPager)
        // The selection layout's root must be a RecyclerView, or this cast throws.
        return (view as RecyclerView).apply {
            adapter = deviceSelectionAdapter
            addItemDecoration(DividerItemDecoration(viewPager.context, DividerItemDecoration.VERTICAL))
            viewPager.addView(this)
        }
    }

    private fun createUpdateScreen(viewPager: ViewGroup): View {
        return viewPager.context
            .inflate(R.layout.cp_screen_reader_updates, viewPager)
            .also {
                updateProgressText = it.findViewById(R.id.progressText)
                viewPager.addView(it)
            }
    }

    override fun destroyItem(viewPager: ViewGroup, position: Int, view: Any) {
        viewPager.removeView(view as View)
    }

    override fun getCount(): Int {
        return ReaderConnectionScreen.values().size
    }

    override fun isViewFromObject(view: View, objectIsView: Any): Boolean {
        return view == objectIsView
    }

    fun updateDeviceList(visibleDevices: List<Reader>) {
        deviceSelectionAdapter.updateList(visibleDevices)
    }

    fun updateProgress(progress: Float) {
        // Expects progress as a fraction; 0.456 becomes 45 because toInt truncates.
        updateProgressText?.let { it.text = it.resources.getString(R.string.cp_installing_updates_progress, (progress * 100).toInt()) }
    }

    override fun instantiateItem(viewPager: ViewGroup, position: Int): View {
        return when (position) {
            ReaderConnectionScreen.DISCOVERING.ordinal -> createDiscoveringScreen(viewPager)
            ReaderConnectionScreen.DEVICE_SELECTION.ordinal -> createDeviceSelectionScreen(viewPager)
            ReaderConnectionScreen.ERROR.ordinal -> createErrorScreen(viewPager)
            ReaderConnectionScreen.UPDATE.ordinal -> createUpdateScreen(viewPager)
            else -> createConnectScreen(viewPager)
        }
    }
}
