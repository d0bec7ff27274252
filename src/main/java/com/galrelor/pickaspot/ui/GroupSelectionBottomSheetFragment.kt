/*
 * Shows a bottom sheet that lists the room's groups, with an extra all-groups entry placed first.
 * The groups come from the view model it shares with its host. Each emitted state rebuilds the
 * list adapter. Tapping a group passes its id to the view model and closes the sheet.
 */
package com.galrelor.pickaspot.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrelor.android.pas.R
import com.galrelor.android.pas.databinding.FragmentGroupSelectionBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class GroupSelectionBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * When shown as a child, this resolves from the parent fragment's store, so it gets the host
     * screen's instance rather than a new one.
     */
    private val viewModel by viewModels<PickASpotViewModel>(ownerProducer = { parentFragment ?: requireActivity() })

    override fun getTheme(): Int {
        return R.style.GroupSelectionDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        val binding = FragmentGroupSelectionBinding.inflate(inflater, container, false)

        viewModel.pickASpotViewState
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .onEach {
                it.data?.apply {
                    // The groups are copied so that the all-groups entry can go at index 0 without
                    // changing the state's own list. A state with no data leaves the list
                    // unchanged.
                    val groups = roomLayoutViewState.groups.toMutableList().apply {
                        add(0, GroupViewState(allGroupsId, getString(R.string.all_groups)))
                    }
                    binding.groupList.adapter = GroupNameAdapter(groups, roomLayoutViewState.selectedGroupViewState) { groupId ->
                        viewModel.selectGroup(groupId)
                        dismiss()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        return binding.root
    }

}
