/*
 * Supplies the pages of a ViewPager that steps through connecting a card reader, with one page per
 * ReaderConnectionScreen value. instantiateItem picks each page by the value's ordinal, inflates
 * it into the pager container, adds it there and returns the view as its own key. isViewFromObject
 * then matches that key against the view. Buttons on the error and retry pages call back through
 * the constructor listeners. setVisibleDevices feeds the shared DeviceListAdapter. The update
 * page's progress text is kept so that setUpdateProgress can write into it.
 */
package com.galrelor.cardpresent.connect

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import resources.ConnectLayouts
import resources.ConnectViewIds
import resources.Strings

import views.ViewInflater

class ReaderConnectPagerAdapter(
    private val startDiscoveryListener: () -> Unit,
    deviceSelectedListener: (verifoneE105DiscoveryDevice: VerifoneE105DiscoveryDevice) -> Unit,
    private val bluetoothSettingsListener: () -> Unit
) : PagerAdapter() {

    /**
     * Built once for the adapter's lifetime and attached to each device-list page it inflates.
     */
    private val deviceAdapter = DeviceListAdapter(deviceSelectedListener)
    /**
     * Null until the update page is inflated; destroyItem does not clear it.
     */
    private var progressText: TextView? = null

    private fun inflateDiscovering(container: ViewGroup): View {
        val screen = ViewInflater.inflate(container.context, ConnectLayouts.discoveringScreen, container, false)
        container.addView(screen)
        return screen
    }

    private fun inflateError(container: ViewGroup): View {
        val screen = ViewInflater.inflate(container.context, ConnectLayouts.errorScreen, container, false)
        container.addView(screen)

        // Both buttons are looked up with safe calls, so a layout that lacks either one just
        // leaves it without a listener.
        screen.findViewById<View>(ConnectViewIds.retryButton)?.setOnClickListener(::onRetryClick)
        screen.findViewById<View>(ConnectViewIds.bluetoothSettingsButton)?.setOnClickListener(::onSettingsClick)

        return screen
    }

    private fun onRetryClick(v: View?) = startDiscoveryListener.invoke()
    private fun onSettingsClick(v: View?) = bluetoothSettingsListener.invoke()

    private fun inflateRetryPrompt(container: ViewGroup): View {
        val screen = ViewInflater.inflate(container.context, ConnectLayouts.retryScreen, container, false)
        container.addView(screen)

        screen.findViewById<View>(ConnectViewIds.startDiscoveryButton)?.setOnClickListener(::onRetryPromptClick)

        return screen
    }

    private fun onRetryPromptClick(v: View) {
        startDiscoveryListener.invoke()
    }

    private fun inflateDeviceSelection(container: ViewGroup): View {
        // The device-list layout's root must be a RecyclerView, or this cast throws
        // ClassCastException.
        val screen = ViewInflater.inflate(container.context, ConnectLayouts.deviceListScreen, container, false) as RecyclerView
        screen.adapter = deviceAdapter
        screen.addItemDecoration(
            DividerItemDecoration(
                container.context,
                DividerItemDecoration.VERTICAL
            )
        )
        container.addView(screen)

        return screen
    }

    private fun inflateUpdate(container: ViewGroup): View {
        val screen = ViewInflater.inflate(container.context, ConnectLayouts.updateScreen, container, false)
        // Kept so that setUpdateProgress can change this text after inflation.
        progressText = screen.findViewById(ConnectViewIds.updateProgressText)
        container.addView(screen)
        return screen
    }

    fun setVisibleDevices(visibleDevices: List<VerifoneE105DiscoveryDevice>) {
        deviceAdapter.updateList(visibleDevices)
    }

    fun setUpdateProgress(progress: Float) {
        // Takes progress as a fraction: 0.427 times 100 is 42.7, and toInt cuts that to 42. It
        // does nothing before the update page exists.
        progressText?.let { text ->
            text.text = text.resources.getString(Strings.updateProgressPercent, (progress * 100).toInt())
        }
    }

    override fun isViewFromObject(view: View, objectIsView: Any): Boolean = view == objectIsView

    /**
     * One page per screen value, so adding a value to the enum adds a page.
     */
    override fun getCount(): Int = ReaderConnectFragment.ReaderConnectionScreen.values().count()

    override fun destroyItem(viewPager: ViewGroup, position: Int, view: Any) {
        // The object here is the view that instantiateItem returned for this position.
        viewPager.removeView(view as View?)
    }

    /**
     * Positions map to screens by enum ordinal. Any position other than the four listed gets the
     * retry-prompt page.
     */
    override fun instantiateItem(viewPager: ViewGroup, position: Int): Any = when (position) {
        ReaderConnectFragment.ReaderConnectionScreen.DISCOVERING.ordinal -> inflateDiscovering(viewPager)
        ReaderConnectFragment.ReaderConnectionScreen.DEVICE_SELECTION.ordinal -> inflateDeviceSelection(viewPager)
        ReaderConnectFragment.ReaderConnectionScreen.ERROR.ordinal -> inflateError(viewPager)
        ReaderConnectFragment.ReaderConnectionScreen.UPDATE.ordinal -> inflateUpdate(viewPager)
        else -> inflateRetryPrompt(viewPager)
    }
}
