package com.galrelor.express.feature.schedule.classes.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentClassUnpaidsBinding

/**
 * The class details' "unpaid" tab: the visits no pricing option pays for, the same ones the tab's
 * count (Class.getUnpaidVisitsCount) counts.
 */
class ClassUnpaidFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentClassUnpaidsBinding.inflate(inflater, container, false)
        observeVisits(this, binding.root.requireViewById<ListView>(R.id.class_visit_list)) { visits ->
            visits.filter { (it.clientService?.count ?: 0) < 1 }
        }
        return binding.root
    }
}
