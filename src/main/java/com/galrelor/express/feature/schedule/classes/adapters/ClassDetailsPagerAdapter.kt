/*
 * Builds the class-details tab pager: a booked page, an unpaid page, and a waitlist page shown
 * only when enabled. Each page title joins a fixed label with a subtitle that the update methods
 * fill in. Every update calls notifyDataSetChanged so the pager reads the titles and page count
 * again. The waitlist page is last, so hiding it only needs the count to drop by one.
 */
package com.galrelor.express.feature.schedule.classes.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galrelor.express.R
import com.galrelor.express.feature.schedule.classes.fragments.ClassRegistrantsFragment
import com.galrelor.express.feature.schedule.classes.fragments.ClassUnpaidFragment
import com.galrelor.express.feature.schedule.classes.fragments.ClassWaitlistFragment
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.interfaces.IMBOConfig

internal class ClassDetailsPagerAdapter(
        context: Context,
        fm: FragmentManager,
        private val allowedToAddClients: Boolean
) : FragmentStatePagerAdapter(fm) {

    /**
     * Starts false, so the waitlist tab stays hidden until updateWaitlist turns it on.
     */
    private var showWaitlist = false
    private val titles = arrayOf(
            context.getString(R.string.booked),
            context.getString(R.string.unpaid),
            context.getString(R.string.waitlist)
    )

    /**
     * Stays empty until an update method runs, so early titles are just the label followed by a
     * space.
     */
    private val subtitles = arrayOf("", "", "")


    override fun getPageTitle(position: Int): String {
        return titles[position] + " " + subtitles[position]
    }

    /**
     * ALL_POSITIONS holds three entries, so this gives 3 pages with the waitlist and 2 without,
     * which leaves out position 2.
     */
    override fun getCount() = if (showWaitlist) ALL_POSITIONS.size else ALL_POSITIONS.size - 1

    override fun getItem(position: Int): Fragment {
        return when (position) {
            BOOKED_POSITION -> {
                ClassRegistrantsFragment.getInstance(allowedToAddClients)
            }
            UNPAID_POSITION -> {
                ClassUnpaidFragment()
            }
            WAITLIST_POSITION -> {
                ClassWaitlistFragment()
            }
            else -> {
                // Reached for any position outside 0 to 2.
                throw IllegalStateException()
            }
        }
    }

    companion object {
        const val BOOKED_POSITION = 0
        const val UNPAID_POSITION = 1
        const val WAITLIST_POSITION = 2
        val ALL_POSITIONS = arrayOf(BOOKED_POSITION, WAITLIST_POSITION, UNPAID_POSITION)
    }

    fun updateBooked(capacity: Int, totalCount: Int) {
        subtitles[BOOKED_POSITION] = "$capacity / $totalCount"
        notifyDataSetChanged()
    }

    fun updateUnpaids(unpaidCount: Int) {
        subtitles[UNPAID_POSITION] = "$unpaidCount"
        notifyDataSetChanged()
    }

    fun updateWaitlist(spaceInWaitlist: Boolean, waitlistCount: Int) {
        val config: IMBOConfig = SDKMBOConfigProvider.getInstance()
        // A null siteSettings counts as disabled. For example, an enabled waitlist with no space
        // and a count of 0 still hides the tab.
        showWaitlist = config.site.siteSettings?.isWaitlistEnabled == true && (spaceInWaitlist || waitlistCount > 0)
        subtitles[WAITLIST_POSITION] = "$waitlistCount"
        notifyDataSetChanged()
    }
}
