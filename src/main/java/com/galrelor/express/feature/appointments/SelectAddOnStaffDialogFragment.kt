/*
 * Shows a bottom sheet listing staff for one service type, lets the user pick one, and on save
 * builds an add-on appointment through the activity-scoped view model and passes it to a
 * registered listener. newInstance packs the service type and an optional staff id into arguments,
 * and onCreate reads them back, fetches the staff list and preselects the matching entry.
 * selectedItem is Compose state, so each tap in the list redraws the check marks. With no listener
 * set or no staff selected, Save only dismisses the sheet.
 */
package com.galrelor.express.feature.appointments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorrenor.express.util.BottomSheetHeightHelper
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.mbbizsdk.models.soap.ClassType
import com.galrelor.mbbizsdk.models.soap.Staff

class SelectAddOnStaffDialogFragment : BottomSheetDialogFragment() {

    /**
     * Obtained from the hosting activity's ViewModelProvider, so it outlives this dialog and is
     * the same instance any other fragment of that activity gets for this class.
     */
    private lateinit var viewModel: BookOrEditAppointmentViewModel
    private lateinit var serviceType: ClassType
    private lateinit var staffList: List<Staff>

    private var listener: AddOnStaffSelectionListener? = null
    private var apptStaffId: String? = null
    /**
     * Backed by mutableStateOf, so assigning it from a row click recomposes StaffSelectionContent;
     * null means nothing is selected.
     */
    private var selectedItem: Staff? by mutableStateOf(null)

    companion object {

        // These keys are written by newInstance and read back in onCreate, so both sides must use
        // the same constants.
        val ARG_SERVICE_TYPE = "arg_service_type"
        val ARG_APPT_STAFF_ID = "arg_appt_staff_id"

        /**
         * Returns a new instance of [SelectAddOnStaffDialogFragment]
         *
         * @param type must be non null, and will control which data is displayed within the dialog
         * @param staffId can be null; the staff member with this id starts out selected
         */
        @JvmStatic
        fun newInstance(type: ClassType, staffId: String?): SelectAddOnStaffDialogFragment {
            val args = Bundle().apply {
                putSerializable(ARG_SERVICE_TYPE, type)
                putString(ARG_APPT_STAFF_ID, staffId)
            }
            // Values travel in arguments rather than constructor parameters so the framework can
            // recreate the fragment with them after a configuration change or process restart.
            return SelectAddOnStaffDialogFragment().apply { arguments = args }
        }
    }

    @Composable
    private fun StaffListItem(
        staff: Staff, isSelected: Boolean, onItemClick: (Staff) -> Unit, modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier.fillMaxWidth().clickable {
                onItemClick(staff)
            }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = staff.name, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body1, modifier = Modifier
                    .weight(1f)
                    .padding(4.dp)
            )
            if (isSelected) {
                Icon(
                    imageVector = Icons.Default.Check, contentDescription = null, tint = MaterialTheme.colors.primary, modifier = Modifier.size(24.dp)
                )
            }
        }
    }

    @Composable
    fun StaffSelectionContent(onClose: () -> Unit, onSaveClick: () -> Unit, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface)
                .padding(16.dp, 12.dp)
        ) {
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.select_staff),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                IconButton(onClick = onClose) {
                    Icon(Icons.Rounded.Close, contentDescription = stringResource(R.string.close), tint = MaterialTheme.colors.onSurface)
                }
            }
            // Weight 1 gives the list the space left between the header row and the Save button,
            // so the button stays on screen however long the list is.
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(staffList) {
                    // Selection is decided with ==, so it relies on Staff's equals; selectedItem
                    // is always taken from staffList itself, so a match is found.
                    StaffListItem(staff = it, isSelected = selectedItem == it, onItemClick = { clickedItem ->
                        selectedItem = clickedItem
                    })
                    Divider()
                }
            }
            Button(onClick = onSaveClick, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(text = stringResource(R.string.save))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(BookOrEditAppointmentViewModel::class.java)
        // serviceType is lateinit and read below, so the fragment must be built through
        // newInstance; without arguments onCreate throws when it reaches getStaffForService.
        arguments?.let {
            // API 33 added the typed getSerializable overload; older releases only have the
            // untyped, now deprecated one, whose result is cast.
            serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_SERVICE_TYPE, ClassType::class.java) as ClassType
            } else {
                @Suppress("DEPRECATION") // need to do this pre-Tiramisu
                it.getSerializable(ARG_SERVICE_TYPE) as ClassType
            }
            apptStaffId = it.getString(ARG_APPT_STAFF_ID)
        }
        // The list is fetched once here, not during composition, so it stays fixed while the
        // dialog is open.
        staffList = viewModel.getStaffForService(serviceType, apptStaffId)
        // Preselects the staff whose id equals the passed id; with no match the result is null and
        // no row shows a check.
        selectedItem = staffList.firstOrNull { it.id == apptStaffId }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ExpressTheme {
                    // Save dismisses first, yet the rest of the lambda still runs, so the add-on
                    // is created and delivered after the sheet starts closing.
                    StaffSelectionContent(onClose = {
                        dismiss()
                    }, onSaveClick = {
                        dismiss()
                        selectedItem?.let { staff ->
                            listener?.let { staffListener ->
                                val newAddOn = viewModel.createAddOnAppointment(serviceType, staff)
                                staffListener.onStaffSelected(newAddOn)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The peek height is 65% of the screen height, for example 2000 px tall gives a 1300 px
        // peek.
        val peekHeight = (resources.displayMetrics.heightPixels * .65).toInt()
        (dialog as BottomSheetDialog?)?.let { d ->
            BottomSheetHeightHelper.setPeekHeight(d, peekHeight)
        }
        (dialog as BottomSheetDialog?)?.setCancelable(false)
    }

    /**
     * The listener is kept in a plain field and not saved, so after the fragment is recreated it
     * is null until setListener is called again.
     */
    fun setListener(listener: AddOnStaffSelectionListener) {
        this.listener = listener
    }
}
