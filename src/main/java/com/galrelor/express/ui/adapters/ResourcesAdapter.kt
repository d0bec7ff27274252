package com.galrelor.express.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * The resources (rooms, tables) a request can be booked with, for a Spinner: each row shows the
 * resource's name.
 */
class ResourcesAdapter(
    context: Context,
    resources: List<ResourceUi>
) : ArrayAdapter<ResourcesAdapter.ResourceUi>(context, android.R.layout.simple_spinner_item, resources) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    private fun named(view: View, position: Int): View {
        (view as TextView).text = getItem(position)?.name
        return view
    }

    data class ResourceUi(val id: String, val name: String)
}
