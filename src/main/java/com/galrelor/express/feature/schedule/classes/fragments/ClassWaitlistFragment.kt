/*
 * Shows a class's waitlist in a list view. The activity-wide ClassDetailsViewModel supplies the
 * class, and each successful class value starts a repository fetch whose entries replace the
 * adapter's contents. Item views get the activity as their listener when it implements
 * WaitListItemListener.
 */
package com.galrelor.express.feature.schedule.classes.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.R
import com.galrelor.express.arch.components.Resource
import com.galrelor.express.databinding.FragmentClassWaitlistBinding
import com.galrelor.express.feature.schedule.classes.viewmodels.ClassDetailsViewModel
import com.galrelor.express.feature.schedule.classes.views.WaitlistItemView
import com.galrelor.mbbizsdk.models.WaitlistEntry
import com.galrelor.mbbizsdk.repositories.ClassRepository
import com.android.volley.Response

/**
 * The class details' "waitlist" tab: the class's waitlist entries, fetched again whenever the
 * class changes; each entry's actions (book from the waitlist, remove...) go to the hosting
 * activity.
 */
class ClassWaitlistFragment : Fragment() {

    private val classRepository = ClassRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentClassWaitlistBinding.inflate(inflater, container, false)
        val listView = binding.root.requireViewById<ListView>(R.id.class_visit_list)
        // Null when the activity does not implement the listener interface; items are then bound
        // with a null listener.
        val listener = activity as? WaitlistItemView.WaitListItemListener
        val adapter = object : ArrayAdapter<WaitlistEntry>(requireContext(), 0) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // getView never calls super, so the adapter's resource id 0 is never inflated; a
                // recycled view is reused only when it is a WaitlistItemView.
                val view = convertView as? WaitlistItemView ?: WaitlistItemView(context)
                view.setWaitlistEntry(getItem(position)!!, listener)
                return view
            }
        }
        listView.adapter = adapter
        val viewModel = ViewModelProvider(requireActivity())[ClassDetailsViewModel::class.java]
        viewModel.observableClass.observe(viewLifecycleOwner) { resource ->
            val clazz = (resource as? Resource.Success)?.data ?: return@observe
            classRepository.getWaitlistEntriesForClass(clazz, Response.Listener<ArrayList<WaitlistEntry>> { entries ->
                adapter.clear()
                adapter.addAll(entries)
            }, null)
        }
        return binding.root
    }
}
