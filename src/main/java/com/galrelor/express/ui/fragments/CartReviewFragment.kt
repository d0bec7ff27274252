/*
 * Shows the cart review and collects a tip for each staff member. onCreate builds the view model
 * from the contract's tip data model, and onCreateView binds the layout, wires the staff list,
 * preset buttons and custom tip dialog to that view model, and redraws from its LiveData. Preset
 * and custom tip choices go through one shared SingleActiveScheduler, so only the latest choice
 * within 200 ms runs. Picking a staff member or opening the custom dialog cancels any pending
 * choice. When the view model reports that every tip is set, the tip list is passed to the host
 * through hasAllTipsSelected.
 */
package com.galrelor.express.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.datamodel.TipDataModel
import com.galrelor.express.databinding.FragmentCartReviewBinding
import com.galrelor.express.ui.adapters.CartReviewListAdapter
import com.galrelor.express.ui.controllers.UserPhotoController
import com.galrelor.express.ui.views.CheckableFrameLayout
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData
import com.galrelor.mbbizsdk.util.NumberUtils
import java.math.BigDecimal

class CartReviewFragment : ContractFragment<CartReviewFragment.Contract>(), CustomTipDialogFragment.Contract {

    companion object {
        // Delay before acting on a tip choice; a newer choice cancels the pending one.
        private const val TIP_SELECT_DELAY = 200L
    }

    /**
     * Set in onCreate, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CartReviewViewModel

    /**
     * Shared by the preset buttons and the custom tip callback, so at most one deferred tip action
     * is pending at a time.
     */
    private val autoAdvanceScheduler =
        SingleActiveScheduler(TIP_SELECT_DELAY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                // The factory only runs when the provider holds no instance for this owner, so
                // resetTipIndex runs on first creation and not when a retained view model is
                // reused. Any class other than CartReviewViewModel throws. A null tipDataModel
                // falls back to an empty CompletedSaleData.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    when (modelClass) {
                        CartReviewViewModel::class.java -> {
                            contract.tipDataModel?.resetTipIndex()
                            CartReviewViewModel(contract.tipDataModel?.completedSaleData
                                ?: CompletedSaleData()) as T
                        }
                        else -> throw IllegalArgumentException("Idk what $modelClass is")
                    }
            }).get(CartReviewViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentCartReviewBinding.inflate(inflater, container, false)
            .apply {
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
            // Cancels a pending preset so a tip tapped just before switching staff does not land
            // after the switch.
            staffList.adapter = Adapter { position ->
                autoAdvanceScheduler.cancel()
                viewModel.pickStaff(position)
            }
            cartItemListView.adapter =
                CartReviewListAdapter()
            for ((button, level) in listOf(
                tipPresetAmountLowButton to TipLevel.LOW,
                tipPresetAmountMediumButton to TipLevel.MEDIUM,
                tipPresetAmountHighButton to TipLevel.HIGH,
                tipPresetAmountNoneButton to TipLevel.NONE
            )) {
                // The click is logged at once, but the selection is deferred. For example, tapping
                // LOW and then HIGH 100 ms later applies only HIGH.
                button.setOnClickListener {
                    BehaviorLogger.logInteraction("Retail", "Tip Post Auth: ${level.logName} Tip Clicked")
                    autoAdvanceScheduler.schedule {
                        viewModel.selectTipPercent(level.percentage)
                    }
                }
            }
            viewModel.tipList.observe(viewLifecycleOwner) { tips ->
                (staffList.adapter as? Adapter)?.tipList = tips
            }
            // Recomputes every preset label and the checked button each time the current staff's
            // tip changes.
            viewModel.tipAmount.observe(viewLifecycleOwner) { wrapper ->
                tipGroup.clearChecked()
                noTipGroup.clearChecked()
                var checkedId = View.NO_ID

                // NONE is left out here because it is chosen below only when the tip is zero.
                for ((button, percentage) in listOf(
                    tipPresetAmountLowButton to TipLevel.LOW.percentage,
                    tipPresetAmountMediumButton to TipLevel.MEDIUM.percentage,
                    tipPresetAmountHighButton to TipLevel.HIGH.percentage
                )) {
                    val amountToApply =
                        viewModel.computeTipAmount(percentage, wrapper.staffTipItem.eligibleBalance)
                    // If several presets compute the same amount, the last matching button in this
                    // list ends up checked.
                    if (wrapper.tip == amountToApply) {
                        checkedId = button.id
                    }
                    button.setText(
                        SingleLineText.Raw(NumberUtils.convertValueToPercentFormat(percentage.toDouble()), R.style.AccentedMaterialComponentsText),
                        SingleLineText.Raw(NumberUtils.convertValueToCurrencyFormat(amountToApply), R.style.DefaultMaterialComponentsText)
                    )
                }

                var customTipText: Array<SingleLineText> =
                    arrayOf(SingleLineText.Resource(R.string.custom_tip_amount, R.style.AccentedMaterialComponentsText))
                // Runs only when no preset matched and a tip exists. compareTo treats 0 and 0.00
                // alike and checks None, while any other amount is shown on the custom button.
                // With no tip, checkedId stays NO_ID and both groups stay cleared.
                if (checkedId == View.NO_ID && wrapper.hasTip) {
                    if (wrapper.tip?.compareTo(BigDecimal.ZERO) == 0) {
                        checkedId = tipPresetAmountNoneButton.id
                    } else {
                        customTipText += SingleLineText.Raw(NumberUtils.convertValueToCurrencyFormat(wrapper.tip), R.style.DefaultMaterialComponentsText)
                        checkedId = tipAmountCustomButton.id
                    }
                }
                tipAmountCustomButton.setText(*customTipText)
                // The same id goes to both groups because the chosen button can sit in either of
                // them.
                arrayOf(tipGroup, noTipGroup).forEach { it.check(checkedId) }
                staffTipPrompt.setText(getString(R.string.tip_staff_prompt, wrapper.staffTipItem.staff.name))
                staffTipPromptDetails.setText(
                    resources.getQuantityString(R.plurals.tip_staff_prompt_details, wrapper.staffTipItem.services, NumberUtils.convertValueToCurrencyFormat(wrapper.staffTipItem.eligibleBalance))
                )

                // A one-shot listener that removes itself, so each emission resizes the buttons
                // once after the new labels are measured. Returning false cancels the current draw
                // so the next pass uses the adjusted children.
                tipGroup.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        tipGroup.viewTreeObserver.removeOnPreDrawListener(this)
                        tipGroup.addPaddingToChildrenToMatchParentWidth()
                        tipGroup.ensureChildrenHaveSameHeight()
                        return false
                    }
                })
                // Set again on each emission so the dialog gets the latest staff item and balance.
                tipAmountCustomButton.setOnClickListener {
                    autoAdvanceScheduler.cancel()
                    CustomTipDialogFragment.newInstance(
                        wrapper.staffTipItem.eligibleBalance,
                        wrapper.staffTipItem.services,
                        wrapper.staffTipItem.staff.name,
                        wrapper.staffTipItem.staff.photoURL,
                        viewModel.balanceTotalRaw.value ?: BigDecimal.ZERO
                    ).show(requireContext(), childFragmentManager)
                }
            }
            // The adapter's setter refreshes every row so the highlight moves to this index.
            viewModel.tippableStaffIndex.observe(viewLifecycleOwner) { staffIndex ->
                (staffList.adapter as? Adapter)?.selectedPosition = staffIndex
            }
            // Forwards the list only when the flag is true and the list is non-null.
            viewModel.hasAllTips.observe(viewLifecycleOwner) { hasAllTips ->
                if (hasAllTips) {
                    viewModel.tipList.value?.let { contract.hasAllTipsSelected(it) }
                }
            }
        }
        return binding.root
    }

    /**
     * Applies the amount at once with false, then schedules the same amount with true after the
     * delay. A null amount only gets the immediate call.
     */
    override fun onCustomTipSelected(amount: BigDecimal?) {
        viewModel.selectTip(amount, false)
        amount?.let { _amount ->
            autoAdvanceScheduler.schedule {
                viewModel.selectTip(_amount, true)
            }
        }
    }

    /**
     * Implemented by the host, which supplies the tip data model and receives the completed tip
     * list.
     */
    interface Contract {

        fun pickTip(tipAmount: BigDecimal)

        fun hasAllTipsSelected(tips: List<StaffTippingWrapper>)

        val tipDataModel: TipDataModel?
    }

    /**
     * Staff avatars. A tap reports the holder's adapter position to onItemSelected, and the view
     * model then chooses the staff member.
     */
    inner class Adapter(
        private val onItemSelected: (Int) -> Unit
    ) : RecyclerView.Adapter<Adapter.StaffTipImageViewHolder>() {
        inner class StaffTipImageViewHolder(
            private val checkableView: CheckableFrameLayout
        ) : RecyclerView.ViewHolder(checkableView) {
            private val staffImage: ImageView =
                checkableView.requireViewById(R.id.staff_image)
            init {
                checkableView.setOnClickListener {
                    this@Adapter.onItemSelected(adapterPosition)
                }
            }
            /**
             * Selected marks the staff member being edited, and checked marks a staff member who
             * already has a tip.
             */
            private fun evalState(staffTipItem: StaffTippingWrapper) {
                checkableView.isSelected =
                    adapterPosition == selectedPosition
                checkableView.isChecked =
                    staffTipItem.hasTip
            }
            /**
             * Reads tipList by position, so the list and getItemCount must stay in step.
             */
            fun bind(position: Int) {
                tipList[position].let { wrapper ->
                    val staffItem = wrapper.staffTipItem.staff
                    staffImage.contentDescription = staffItem.name
                    UserPhotoController.setData(staffImage, staffItem.name, staffItem.photoURL)
                    evalState(wrapper)
                }
            }
        }
        /**
         * Starts on the first staff member. Each assignment rebinds all rows, not just the old and
         * new positions.
         */
        var selectedPosition = 0
            set(value) {
                field = value
                this.notifyDataSetChanged()
            }
        /**
         * Replaced as a whole by the tipList observer.
         */
        var tipList: List<StaffTippingWrapper> = emptyList()
        override fun onBindViewHolder(holder: StaffTipImageViewHolder, position: Int) {
            holder.bind(position)
        }
        /**
         * viewType is the layout id from getItemViewType, so it is inflated directly. The layout
         * root must be a CheckableFrameLayout or the cast fails.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StaffTipImageViewHolder =
            StaffTipImageViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false) as
                        CheckableFrameLayout
            )
        override fun getItemCount(): Int =
            tipList.size
        override fun getItemViewType(position: Int): Int =
            R.layout.item_staff_tip_image
    }

    /**
     * Runs work on the given looper after delayMs and keeps only the most recently scheduled work
     * pending.
     */
    class SingleActiveScheduler(
        private val delayMs: Long,
        looper: Looper = Looper.getMainLooper()
    ) {
        private val handler = Handler(looper)
        private var lastScheduled: Runnable? = null
        /**
         * Removing a runnable that has already run or was already removed has no effect.
         */
        fun cancel() {
            lastScheduled?.let(handler::removeCallbacks)
        }
        fun schedule(work: () -> Unit) {
            // Drops any earlier pending work before posting, which gives the single-active
            // behaviour.
            cancel()
            lastScheduled = Runnable { work.invoke() }.also { runnable ->
                handler.postDelayed(runnable, delayMs)
            }
        }
    }
}
