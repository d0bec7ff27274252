/*
 * Runs a tip-entry screen in one of three modes. Edit mode changes an existing tip cart item.
 * Display mode steps through a list of tippable cart items one at a time. The third mode adds a
 * single standalone tip for a chosen staff member. populate picks the mode, and nextTippableItem
 * commits the entered amount through cartManager add, update or remove calls. The completion
 * listeners then either advance to the next item with onNext or post ON_COMPLETE. Results reach
 * the screen through the observable fields and through integer events posted on the EventQueue
 * that register subscribes to.
 */
package com.galrelor.express.ui.viewmodels

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import appcontext.AppContextProvider

import com.android.volley.VolleyError
import com.galrelor.android.api.sales.model.pos.cart.CartItem
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.datamodel.TipStaff
import com.galrelor.express.arch.datamodel.TippableCartItem
import com.galrelor.express.arch.eventqueue.EventQueue
import com.galrelor.express.arch.mappers.TipStaffMapper
import com.galrelor.express.ui.views.SearchStaffView
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import com.galrelor.mbbizsdk.data.CartManager
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache
import com.galrelor.mbbizsdk.interfaces.ICartItem
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser
import com.galrelor.mbbizsdk.util.CartUtils
import com.galrelor.mbbizsdk.util.NumberUtils
import com.galrelor.mbbizsdk.util.SDKUtilities

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ALaCarteTipViewModel @JvmOverloads constructor(
    private val cartManager: CartManager = SDKCartManagerProvider.getCartManager(),
    private val defaultStaffName: String = AppContextProvider.getContext().getString(R.string.none)
) :
    ViewModel(),
    SearchStaffView.StaffSelectedListener {

    companion object {
        /**
         * Event for tip completion with no error
         */
        const val ON_COMPLETE = 0

        /**
         * Event for reaching the last tippable item (posted from onNext)
         */
        const val ON_LAST_ITEM = 1

        /**
         * DataEvent for moving to the next tippable item
         *
         * data parameters: index, item count, staff, tippingFor
         */
        const val ON_NEXT_ITEM = 2

        /**
         * Event for an error with a tip
         */
        const val ON_TIP_ERROR = 3

        /**
         * DataEvent for tip staff being selected
         *
         * data parameters: the mapped staff
         */
        const val SET_STAFF = 4

        /**
         * ON_REMOVE_TIP and ON_REMOVE_TIP_ERROR come from removeTipListener, TIP_STAFF_RECEIVED
         * carries the staff list, TIP_STAFF_ERROR is posted when mapping the staff throws, and
         * TIP_STAFF_NOT_SELECTED_ERROR is posted when a positive standalone tip has no staff id.
         */
        const val ON_REMOVE_TIP = 5
        const val ON_REMOVE_TIP_ERROR = 6
        const val TIP_STAFF_RECEIVED = 7
        const val TIP_STAFF_ERROR = 8
        const val TIP_STAFF_NOT_SELECTED_ERROR = 9

        private const val ZERO = "0"

        private val PERCENT = BigDecimal(100)

        /**
         * Returns the given percent of value
         */
        private fun percentOf(percent: BigDecimal, value: BigDecimal): BigDecimal {
            // The quotient keeps the scale of the product, rounded half up: 33.33 times 15 is
            // 499.95, and dividing by 100 gives 4.9995, which rounds to 5.00.
            return value.multiply(percent).divide(PERCENT, RoundingMode.HALF_UP)
        }

        private const val SMALL_PERCENT_TIP = 15
        private const val MEDIUM_PERCENT_TIP = 20
        private const val LARGE_PERCENT_TIP = 25
    }

    /**
     * Starts equal to STAFF_NOT_SELECTED and stays there while the default "none" staff is
     * selected, which blocks standalone tips until a real staff member is picked.
     */
    private var tipStaffId: Long = 0
    /**
     * Guards nextTippableItem against overlapping submissions; it is cleared by the add/update
     * listeners or by the early returns for zero amounts and missing staff.
     */
    private var addingTip: Boolean = false
    /**
     * Position in displayTips; populate sets it to -1 so that the first onNext shows item 0.
     */
    private var index: Int = 0
    val tipStaffName = ObservableField<String>()
    val currentTotal = ObservableField<CharSequence>(ZERO)
    val tipPercent = ObservableField<CharSequence>(ZERO)
    val tipAmount = ObservableField<CharSequence>(ZERO)

    /**
     * The same three percentages feed both the percent labels and the preset amounts computed in
     * onNext.
     */
    private val presetTipPercentages =
        arrayOf(BigDecimal(SMALL_PERCENT_TIP), BigDecimal(MEDIUM_PERCENT_TIP), BigDecimal(LARGE_PERCENT_TIP))

    val smallTipPercent = ObservableField(presetTipPercentages[0].toString())
    val mediumTipPercent = ObservableField(presetTipPercentages[1].toString())
    val largeTipPercent = ObservableField(presetTipPercentages[2].toString())

    val smallTipAmount = ObservableField<CharSequence>()
    val mediumTipAmount = ObservableField<CharSequence>()
    val largeTipAmount = ObservableField<CharSequence>()
    val staffEditable = ObservableBoolean(true)
    val showServiceInformation = ObservableBoolean(false)
    val editing = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    /**
     * Computed once, when the view model is built, from the options of the shared tip skeleton;
     * staff lookups and the staff list both come from it.
     */
    private val tipSkeletonStaff = TipStaffMapper.map(ShoppingCartVM.tipSkeleton.options)
    private var tippableStaff = listOf<ExpressStaffUser>()
    /**
     * A non-null value puts the view model in edit mode, which takes priority over displayTips in
     * nextTippableItem.
     */
    private var editCartItem: CartItem? = null
    private var displayTips: List<TippableCartItem>? = null
    private val eventQueue = EventQueue()
    private var STAFF_NOT_SELECTED = 0L

    /**
     * Matches the chosen user to a tip staff entry by display name, and the first match wins; if
     * no name matches, the current selection is left unchanged.
     */
    override fun staffSelected(staff: ExpressStaffUser) {
        for (tipStaff in tipSkeletonStaff) {
            if (tipStaff.staffName == staff.staffUser.displayName) {
                staffSelected(tipStaff)
                break
            }
        }
    }

    /**
     * Posts SET_STAFF before it updates the name and id, so a listener that handles the event
     * synchronously still sees the old tipStaffId.
     */
    private fun staffSelected(tipStaff: TipStaff) {
        eventQueue.post(SET_STAFF, TipStaffMapper.map(tipStaff))
        tipStaffName.set(tipStaff.staffName)
        tipStaffId = tipStaff.staffRecipientId.toLong()
    }

    /**
     * An amount of zero or less finishes the flow without adding anything. A positive amount needs
     * a selected staff member before a tip built from the skeleton is added to the last accessed
     * cart.
     */
    private fun addALaCarteTip(amount: BigDecimal) {
        if (amount.signum() <= 0) {
            eventQueue.post(ON_COMPLETE)
            addingTip = false
        } else if (tipStaffId == STAFF_NOT_SELECTED) {
            eventQueue.post(TIP_STAFF_NOT_SELECTED_ERROR)
            addingTip = false
        } else {
            val catalogItem = ExpressCatalogItem(ShoppingCartVM.tipSkeleton)
            catalogItem.setEditableValue("Tip", "Amount", amount.toString())
            catalogItem.setEditableValue("Tip", "StaffRecipientId", tipStaffId.toString() + "")
            cartManager.addItem(cartManager.lastAccessedCart, catalogItem, tipListener)
        }
    }

    /**
     * In display mode an amount of zero or less adds no tip and moves straight to the next item.
     */
    private fun addDisplayedTip(staffId: String, amount: BigDecimal) {
        if (amount.signum() <= 0) {
            onNext()
            addingTip = false
            return
        }
        val catalogItem = ExpressCatalogItem(ShoppingCartVM.tipSkeleton)
        catalogItem.setEditableValue("Tip", "Amount", amount.toString())
        catalogItem.setEditableValue("Tip", "StaffRecipientId", staffId)
        cartManager.addItem(cartManager.lastAccessedCart, catalogItem, tipListenerWithMore)
    }

    /**
     * In edit mode the flow finishes after this one change, so tipListener is used; for a
     * displayed item, tipListenerWithMore moves on to the next item. An amount of zero or less
     * removes the tip instead of updating it.
     */
    private fun editOrDeleteItem(tipCartItem: CartItem, tipAmount: BigDecimal) {
        val cartItemToUpdate = ExpressCartItem(tipCartItem)
        val listener = if (editCartItem == null) tipListenerWithMore else tipListener
        if (tipAmount.signum() <= 0) {
            cartManager.removeItem(cartManager.lastAccessedCart, cartItemToUpdate, listener)
        } else {
            val catalogItemToUpdate = ExpressCatalogItem(tipCartItem.item)
            catalogItemToUpdate.setEditableValue("Tip", "Amount", tipAmount.toString())
            cartManager.updateItem(cartManager.lastAccessedCart, cartItemToUpdate, listener)
        }
    }

    /**
     * Used when more items may follow: success advances with onNext, and failure posts
     * ON_TIP_ERROR; both outcomes release addingTip.
     */
    private val tipListenerWithMore = object : SDKUtilities.CompletionListener<ICartItem> {
        override fun onData(d: ICartItem) {
            BehaviorLogger.logInteraction("Retail", "Tip Service: " + "Added")
            onNext()
            addingTip = false
        }

        override fun onErrorResponse(er: VolleyError) {
            eventQueue.post(ON_TIP_ERROR)
            addingTip = false
        }
    }

    /**
     * Used when a single tip ends the flow: success posts ON_COMPLETE.
     */
    private val tipListener = object : SDKUtilities.CompletionListener<ICartItem> {
        override fun onData(d: ICartItem) {
            BehaviorLogger.logInteraction("Retail", "Tip A La Carte: " + "Added")
            eventQueue.post(ON_COMPLETE)
            addingTip = false
        }

        override fun onErrorResponse(er: VolleyError) {
            eventQueue.post(ON_TIP_ERROR)
            addingTip = false
        }
    }

    /**
     * Only reports the outcome; it leaves addingTip and index as they are.
     */
    private val removeTipListener = object : SDKUtilities.CompletionListener<ICartItem> {
        override fun onData(d: ICartItem) {
            eventQueue.post(ON_REMOVE_TIP)
        }

        override fun onErrorResponse(er: VolleyError) {
            eventQueue.post(ON_REMOVE_TIP_ERROR)
        }
    }

    /**
     * Returns quietly when there is no display list. When the current item is the last one, it
     * posts ON_COMPLETE instead of moving on.
     */
    private fun onNext() {
        val curDisplayedTips = displayTips ?: return
        if (index + 1 >= curDisplayedTips.size) {
            // Done with all items, complete the tipping flow
            eventQueue.post(ON_COMPLETE)
            return
        }
        index++
        val current = displayTips!![index]
        val total = current.total
        val currentTip = current.getCurrentTip()
        // A zero total gives a percent of zero rather than dividing by zero.
        val tipPercent = if (total.signum() > 0) {
            currentTip.divide(total, RoundingMode.HALF_UP).multiply(PERCENT)
        } else {
            BigDecimal.ZERO
        }
        tipStaffName.set(current.staff.name)
        currentTotal.set(NumberUtils.convertValueToCurrencyFormat(total))
        smallTipAmount.set(NumberUtils.convertValueToCurrencyFormat(percentOf(presetTipPercentages[0], total)))
        mediumTipAmount.set(NumberUtils.convertValueToCurrencyFormat(percentOf(presetTipPercentages[1], total)))
        largeTipAmount.set(NumberUtils.convertValueToCurrencyFormat(percentOf(presetTipPercentages[2], total)))

        this.tipPercent.set(NumberUtils.convertValueToCurrencyFormat(tipPercent))
        tipAmount.set(NumberUtils.convertValueToCurrencyFormat(currentTip))
        // An item that already carries a positive tip is shown as being edited.
        editing.set(currentTip.signum() > 0)

        // ON_LAST_ITEM is posted before ON_NEXT_ITEM when the item just shown is the final one,
        // e.g. index 2 of a 3-item list.
        if (index == displayTips!!.size - 1) {
            eventQueue.post(ON_LAST_ITEM)
        }
        eventQueue.post(ON_NEXT_ITEM, index, displayTips!!.size, current.staff, current.tippingFor)
    }

    /**
     * In edit mode it removes editCartItem. With no edit item and no display items it throws. When
     * a display list exists, it also removes the current item's tip, and it throws if that item
     * has no tip yet. Each removal reports through removeTipListener.
     */
    fun deleteItem() {
        val lastCart = cartManager.lastAccessedCart
        if (editCartItem != null) {
            val cartItemToRemove = ExpressCartItem(editCartItem)
            cartManager.removeItem(lastCart, cartItemToRemove, removeTipListener)
        } else if (displayTips?.isEmpty() != false) {
            throw IllegalStateException("Cannot remove an undefined tip with no items")
        }
        // Also remove the tip of the currently displayed item, if any
        val current = displayTips?.get(index)
        if (current != null) {
            if (current.currentTip == null) {
                throw IllegalStateException("Cannot remove a tip item that is not yet associated with a cart item")
            }
            val itemToRemove = ExpressCartItem(current.currentTip)
            cartManager.removeItem(lastCart, itemToRemove, removeTipListener)
        }
    }

    /**
     * Reads the current display item, so it is only valid after populate has set a non-empty
     * display list.
     */
    val total: BigDecimal get() =
        displayTips!![index].total

    /**
     * Parses the entered amount and sends it down the branch for the current mode. A second call
     * is ignored until the previous one has finished.
     */
    fun nextTippableItem() {
        if (addingTip) return
        addingTip = true
        val tipAmount = NumberUtils.convertStringToBigDecimal(this.tipAmount.get().toString())
        when {
            editCartItem != null -> {
                editOrDeleteItem(editCartItem!!, tipAmount)
            }
            displayTips?.isEmpty() == false -> {
                val currentTippableCartItem = displayTips!![index]
                val editableCartItem = currentTippableCartItem.currentTip
                if (editableCartItem != null) {
                    editOrDeleteItem(editableCartItem, tipAmount)
                } else {
                    val staffId = currentTippableCartItem.staff.id
                    addDisplayedTip(staffId, tipAmount)
                }
            }
            else -> {
                addALaCarteTip(tipAmount)
            }
        }
    }

    /**
     * Fill in the data needed for the viewmodel to correctly manage input and post back data
     */
    fun populate(editCartItem: CartItem?, displayTips: List<TippableCartItem>?) {
        // Edit mode is entered only when the item's staff id resolves to a cached staff member.
        // Otherwise the item is ignored and setup falls through to display or standalone mode.
        if (editCartItem != null) {
            val staffId = CartUtils.getStaffId(editCartItem)
            if (staffId != null) {
                val staff = StaffCache.getStaffById(staffId)
                if (staff != null) {
                    val tipStaff = TipStaff(staff.name, staffId.toLong())
                    this.editCartItem = editCartItem
                    tipAmount.set(editCartItem.pricing.paymentAmount.toString())
                    staffSelected(tipStaff)
                    editing.set(true)
                    staffEditable.set(false)
                    return
                }
            }
        }
        this.displayTips = displayTips
        if (displayTips == null || displayTips.isEmpty()) {
            showServiceInformation.set(false)
            staffEditable.set(true)
            // Selecting the default staff with id 0 keeps tipStaffId at STAFF_NOT_SELECTED.
            staffSelected(TipStaff(defaultStaffName, 0L))
        } else {
            showServiceInformation.set(true)
            staffEditable.set(false)
            // Set to -1 so that the increment in onNext lands on item 0.
            index = -1
            onNext()
        }
    }

    fun register(callback: EventQueue.Callback?) {
        eventQueue.register(callback)
    }

    /**
     * The mapped list is kept after the first successful load, so later calls post it at once. The
     * first load runs on the IO dispatcher, and its events are posted from that thread.
     */
    fun requestTippableStaff() {
        if (tippableStaff.isEmpty()) {
            loading.set(true)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    tippableStaff = TipStaffMapper.map(tipSkeletonStaff)
                    loading.set(false)
                    eventQueue.post(TIP_STAFF_RECEIVED, tippableStaff)
                } catch (exception: Exception) {
                    loading.set(false)
                    eventQueue.post(TIP_STAFF_ERROR)
                }
            }
        } else {
            loading.set(false)
            eventQueue.post(TIP_STAFF_RECEIVED, tippableStaff)
        }
    }

    /**
     * The skip option appears only while stepping through display items that have no tip yet.
     */
    fun showSkipTip(): Boolean {
        return !editing.get() && showServiceInformation.get()
    }

    /**
     * Detaches the callback given to register.
     */
    fun unregister() {
        eventQueue.unregister()
    }
}
