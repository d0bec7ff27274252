/*
 * Builds the booked tab of class details and the visit list shared with ClassUnpaidFragment. The
 * booked tab calls observeVisits with an identity selector, while the unpaid tab passes a filter.
 * observeVisits takes the activity-scoped ClassDetailsViewModel, so every tab reads the same
 * class. It feeds the selected visits to a VisitListAdapter, whose rows reuse VisitListItemView.
 */
package com.galrelor.express.feature.schedule.classes.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.R
import com.galrelor.express.arch.components.Resource
import com.galrelor.express.databinding.FragmentClassRegistrantsBinding
import com.galrelor.express.feature.schedule.classes.activities.ClassDetailsActivity
import com.galrelor.express.feature.schedule.classes.viewmodels.ClassDetailsViewModel
import com.galrelor.express.feature.schedule.classes.views.VisitListItemView
import com.galrelor.mbbizsdk.models.soap.Visit

/**
 * The class details' "booked" tab: the class roster, each visit a VisitListItemView whose actions
 * (sign in, cancel, profile, retail, spot...) go to the hosting ClassDetailsActivity. Staff who may
 * add clients get the add button, which starts the activity's add-client flow.
 */
class ClassRegistrantsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentClassRegistrantsBinding.inflate(inflater, container, false)
        // requireViewById throws if the layout has no such view.
        val addButton = binding.root.requireViewById<Button>(R.id.add_client_button)
        // requireArguments throws unless the fragment came from getInstance.
        addButton.visibility = if (requireArguments().getBoolean(ARG_ALLOWED_TO_ADD_CLIENTS)) View.VISIBLE else View.GONE
        // Outside a ClassDetailsActivity the click does nothing.
        addButton.setOnClickListener { (activity as? ClassDetailsActivity)?.onAddClientToClassClicked(it) }
        // The identity selector keeps every visit of the class.
        observeVisits(this, binding.root.requireViewById<ListView>(R.id.class_visit_list)) { it }
        return binding.root
    }

    companion object {
        private const val ARG_ALLOWED_TO_ADD_CLIENTS = "allowed_to_add_clients"

        @JvmStatic
        fun getInstance(allowedToAddClients: Boolean) = ClassRegistrantsFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_ALLOWED_TO_ADD_CLIENTS, allowedToAddClients) }
        }
    }
}

/**
 * Lists the visits that [select] picks from the class the activity's ClassDetailsViewModel holds,
 * again whenever the class or a visit's sign-in changes.
 */
internal fun observeVisits(fragment: Fragment, listView: ListView, select: (List<Visit>) -> List<Visit>) {
    // The store is scoped to the activity, so all tabs share one view model and one class.
    val viewModel = ViewModelProvider(fragment.requireActivity())[ClassDetailsViewModel::class.java]
    // If the activity does not implement the listener, rows get null.
    val adapter = VisitListAdapter(fragment.requireContext(), fragment.activity as? VisitListItemView.VisitListItemListener)
    listView.adapter = adapter
    viewModel.observableClass.observe(fragment.viewLifecycleOwner) { resource ->
        val visits = (resource as? Resource.Success)?.data?.visits
        adapter.visits = if (visits == null) emptyList() else select(visits)
    }
    // Redraws the current rows without running select again.
    viewModel.observableSignedInOutVisits.observe(fragment.viewLifecycleOwner) { adapter.notifyDataSetChanged() }
}

internal class VisitListAdapter(
    private val context: Context,
    private val listener: VisitListItemView.VisitListItemListener?
) : BaseAdapter() {

    var visits: List<Visit> = emptyList()
        set(value) {
            // Assigning a new list refreshes the list view at once.
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = visits.size

    override fun getItem(position: Int) = visits[position]

    /**
     * The position is used as the id, so ids are not tied to a particular visit.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only if it is a VisitListItemView; otherwise a new one is
        // created.
        val view = convertView as? VisitListItemView ?: VisitListItemView(context)
        view.setVisit(visits[position], listener)
        return view
    }
}
