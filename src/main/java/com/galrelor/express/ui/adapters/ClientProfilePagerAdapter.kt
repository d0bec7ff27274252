package com.galrelor.express.ui.adapters

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The client profile's tabs. The activity owns the fragment list and fills it (with a title per
 * index) before calling notifyDataSetChanged.
 */
class ClientProfilePagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fragmentManager) {

    private val titles = SparseArray<String>()

    fun addTitle(position: Int, title: String) {
        titles.put(position, title)
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
