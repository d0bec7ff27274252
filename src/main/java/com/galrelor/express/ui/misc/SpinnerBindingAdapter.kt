/*
 * Binds string arrays to a Spinner through an ArrayAdapter with the given drop-down layout, and
 * keeps the selected index across the adapter swap.
 */
package com.galrelor.express.ui.misc

import android.widget.ArrayAdapter
import android.widget.Spinner
import com.galrelor.express.R

private fun setAdapterWithDropDownResource(
    spinner: Spinner,
    adapter: ArrayAdapter<*>?,
    dropDownResource: Int?
) {
    adapter?.let {
        dropDownResource?.run {
            it.setDropDownViewResource(dropDownResource)
        }
        // The old index is read before the assignment so it can be restored afterwards.
        val previousPosition = spinner.selectedItemPosition
        spinner.adapter = it
        spinner.setSelection(previousPosition)
    }
}

fun Spinner.setSpinnerAdapter(objects: Array<String>?, dropDownResource: Int) {
    objects?.let {
        val adapter = (objects.toMutableList()).let {
            (adapter as? ArrayAdapter<String>)?.apply {
                clear()
                addAll(it)
            } ?: ArrayAdapter(context, R.layout.view_simple_spinner_item, it)
        }
        setAdapterWithDropDownResource(this, adapter, dropDownResource)
    }
}

fun Spinner.setSpinnerDropDownResource(objects: Array<String>, dropdownResource: Int) {
    ArrayAdapter(context, R.layout.view_simple_spinner_item, objects).let {
        setAdapterWithDropDownResource(this, it, dropdownResource)
    }
}
