/*
 * Keeps a sorted, filtered staff list in LiveData for a picker and resolves the picked entry by
 * index. organizeStaffList must have filled staffData before selectedStaff is read with an index
 * other than -1.
 */
package com.galrelor.express.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrelor.mbbizsdk.models.soap.Staff

class SelectStaffViewModel : ViewModel() {

    var staffData: MutableLiveData<Any> = MutableLiveData()

    var selectedStaffIndex = -1
    /**
     * -1 means nothing is picked; any other index is looked up in the list last set by
     * organizeStaffList.
     */
    val selectedStaff: Staff?
        get() = if (selectedStaffIndex == -1) null else (staffData.value as ArrayList<Staff>?)
            ?.get(selectedStaffIndex)

    fun organizeStaffList(cachedList: ArrayList<Staff>) {
        // This is the caller's list itself, not a copy, so the sort and removals below change the
        // caller's list too.
        val staffList = cachedList

        staffList.sortBy { it.name }
        val staffIterator = staffList.iterator()
        while (staffIterator.hasNext()) {
            val staff = staffIterator.next()
            // Removing through the iterator is what allows dropping entries during the loop
            // without a ConcurrentModificationException.
            if (staff.id == "1" || staff.isOwner) {
                staffIterator.remove()
            }
        }

        staffData.setValue(staffList)
    }
}
