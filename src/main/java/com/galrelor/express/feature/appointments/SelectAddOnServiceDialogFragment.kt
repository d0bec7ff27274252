/*
 * Shows a bottom sheet that lists the add-on services from the activity-scoped
 * BookOrEditAppointmentViewModel, lets the user mark one, and passes that choice to a listener
 * when the button is pressed. onCreate loads the list before onCreateView builds the ComposeView,
 * because the composables read serviceTypeList directly. The selection is held in Compose state,
 * so tapping a row redraws the checkmarks. onStart sets the sheet to a fixed share of the screen
 * height and makes it non-cancelable, so it closes only through the close icon or the button.
 */
package com.galrelor.express.feature.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.mbbizsdk.models.soap.ClassType
import com.lorrenor.express.util.BottomSheetHeightHelper
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

class SelectAddOnServiceDialogFragment : BottomSheetDialogFragment() {

    /**
     * Compose state, so assigning it from a row click recomposes every row's check mark; null
     * means nothing is chosen, and pressing the button then reports nothing. It lives only in this
     * fragment instance and is not written to savedInstanceState.
     */
    private var selectedItem by mutableStateOf<ClassType?>(null)
    /**
     * Stays null until setListener is called, and in that case a confirmed choice is silently
     * dropped.
     */
    private var listener: AddOnServiceSelectionListener? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BookOrEditAppointmentViewModel
    /**
     * Read by the LazyColumn during composition, so it must be assigned in onCreate before
     * onCreateView runs.
     */
    private lateinit var serviceTypeList: List<ClassType>

    @Composable
    internal fun ServiceListItem(
        type: ClassType,
        isSelected: Boolean,
        onItemClick: (ClassType) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onItemClick(type) }
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) takes all the width the icon leaves, so the check mark stays pinned to
            // the end of the row.
            Text(
                text = type.name,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier
                    .weight(1f)
                    .padding(4.dp)
            )

            // Only the selected row draws the icon; with a null contentDescription, accessibility
            // services do not announce it.
            if (isSelected) {
                // Selection indicator for the chosen service
                Icon(
                    imageVector = Icons.Filled.Check,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.primary,
                    contentDescription = null
                )
            }
        }
    }

    @Composable
    fun ServiceTypeSelectionContent(
        onClose: () -> Unit,
        onNextClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier
                .fillMaxHeight()
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.select_add_on),
                    style = MaterialTheme.typography.h6,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.weight(1f)
                )
                IconButton(onClick = onClose, content = serviceCloseIcon)
            }

            // weight(1f) gives the list only the space between the header and the button, so the
            // button stays on screen however long the list is.
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                // isSelected is decided with ==, so ClassType's equality determines which rows
                // show the check.
                items(serviceTypeList) { type ->
                    ServiceListItem(
                        type = type,
                        isSelected = selectedItem == type,
                        onItemClick = { selectedItem = type }
                    )
                    Divider()
                }
            }

            Button(
                onClick = onNextClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                content = serviceNextLabel
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity returns the same view model instance that other screens of that
        // activity get, so the add-ons come from the shared booking state.
        viewModel = ViewModelProvider(this.requireActivity()).get(BookOrEditAppointmentViewModel::class.java)
        serviceTypeList = viewModel.getAddOnServices()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            ExpressTheme {
                // The button dismisses first and then reports; this still works because
                // selectedItem is a field of this fragment and outlives the dismiss call.
                ServiceTypeSelectionContent(
                    onClose = { dismiss() },
                    onNextClick = {
                        dismiss()
                        selectedItem?.let { listener?.onServiceSelected(it) }
                    }
                )
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The height is 65% of the screen height in pixels, for example 2000 px gives 1300 px.
        val dialogHeight = (resources.displayMetrics.heightPixels * 0.65).toInt()
        (dialog as BottomSheetDialog?)?.let { bottomSheetDialog ->
            BottomSheetHeightHelper.setHeight(bottomSheetDialog, dialogHeight)
        }

        (dialog as BottomSheetDialog?)?.setCancelable(false)
    }

    /**
     * Stored in a plain field, so a fragment recreated by the system has no listener until this is
     * called again.
     */
    fun setListener(listener: AddOnServiceSelectionListener) {
        this.listener = listener
    }

}
