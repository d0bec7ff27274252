/*
 * Pages a staff list into fragments, each showing one slice of staff icons for a pager. The pager
 * calls instantiateItem and destroyItem, which queue adds and removes on one shared pending
 * transaction, and finishUpdate then commits it. The fragments map tracks which page fragments are
 * live. getItem builds a page from the staff resource, and getItemPosition reports any fragment no
 * longer in the map as gone, so clear followed by a data-set change rebuilds every page.
 */
package com.galrelor.express.ui.adapters;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galrelor.express.ui.fragments.StaffIconListFragment;
import com.galrelor.express.ui.interfaces.StaffResource;
import com.galrelor.express.ui.interfaces.WireTaskCallback;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;
import java.util.HashMap;

public class StaffIconPagerAdapter extends FragmentStatePagerAdapter {
    protected FragmentManager fragmentManager;

    /**
     * Live page fragments keyed by page position. instantiateItem fills it and destroyItem empties
     * it.
     */
    protected HashMap<Integer, Fragment> fragments;

    /**
     * Pending transaction shared by instantiateItem and destroyItem. It stays open until
     * finishUpdate commits it and resets it to null, so the next call opens a fresh one.
     */
    protected FragmentTransaction curTransaction = null;
    protected StaffResource mStaffResource;
    protected int mTotalWidth;
    protected WireTaskCallback staffWireTaskCallback;

    /**
     * Set to the total staff count on the first instantiateItem after construction or clear.
     * getCount and getItem do not read it.
     */
    private int numStaffToShow;

    public StaffIconPagerAdapter(FragmentManager fragmentManager, StaffResource staffResource,
                                 int totalWidth, WireTaskCallback staffWireTaskCallback) {
        super(fragmentManager);
        mStaffResource = staffResource;
        mTotalWidth = totalWidth;
        this.staffWireTaskCallback = staffWireTaskCallback;
        fragments = new HashMap<>();
        this.fragmentManager = fragmentManager;
    }

    public void clear() {
        numStaffToShow = 0;
        // Keys are copied to an array first because destroyItem removes from the map while this
        // loop runs. The removals are only queued and take effect at the next finishUpdate.
        for(Integer position : fragments.keySet().toArray(
                new Integer[fragments.size()])) {
            destroyItem(null, position, null);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = fragments.remove(position);
        if (fragment != null) {
            curTransaction.remove(fragment);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // When the fragment manager's state is saved, the pending transaction is kept and reused, and a later
        // finishUpdate completes it.
        if (curTransaction != null && !fragmentManager.isStateSaved()) {
            curTransaction.disallowAddToBackStack();
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        int numStaffToShow = mStaffResource.calculateStaffToShow();
        int staffCount = mStaffResource.getNumStaff();

        // Rounds up so a partial last page still counts: 10 staff at 4 per page gives ceil(2.5) =
        // 3 pages. The local here is a fresh count from the resource, not the field.
        return (int) Math.ceil((double) staffCount / numStaffToShow);
    }

    @Override
    public Fragment getItem(int i) {
        if(fragments.containsKey(i)) {
            Fragment fragment = fragments.get(i);
            if(fragment != null) {
                return fragment;
            }
        }
        // Page i covers filtered indices i*adjust through i*adjust+adjust-1, so page 2 at 4 per
        // page reads indices 8 to 11. The loop also stops at the first null, so the last page may
        // hold fewer staff.
        StaffIconListFragment staffIconListFragment = new StaffIconListFragment();
        int adjust = mStaffResource.calculateStaffToShow();
        int startIndex = i * adjust;
        ArrayList<Staff> inputIds = new ArrayList<>();
        int staffIndex = startIndex;
        for (Staff staff = mStaffResource.getFilteredStaffByIndex(startIndex);
             (staff != null) && (staffIndex < startIndex + adjust);
             staff = mStaffResource.getFilteredStaffByIndex(++staffIndex)) {
            inputIds.add(staff);
        }
        staffIconListFragment.setStaffToShow(inputIds);
        staffIconListFragment.setStaffWireTaskCallback(staffWireTaskCallback);
        return staffIconListFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        if(fragments.containsValue(object)) {
            // Fragments still in the map keep their page. Any other fragment is reported as
            // POSITION_NONE, so the pager destroys it and instantiates a new one.
            return POSITION_UNCHANGED;
        }

        return POSITION_NONE;
    }

    public int getNumStaffToShow() {
        return numStaffToShow;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(numStaffToShow <= 0) {
            numStaffToShow = mStaffResource.getNumStaff();
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Returns the cached fragment for this position if the map has one, otherwise a newly
        // built page.
        Fragment fragment = getItem(position);
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.put(position, fragment);
        curTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no page state, so pages are rebuilt from the staff resource rather
        // than restored.
        return null;
    }
}
