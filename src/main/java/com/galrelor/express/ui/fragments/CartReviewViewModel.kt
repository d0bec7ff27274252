/*
 * Runs the tipping step of a cart review by wrapping each staff entry of the completed sale,
 * tracking which wrapper is selected and keeping tip and balance totals. Selecting a tip changes
 * the selected wrapper in place and reposts the same list, so the count, the all-tipped flag and
 * tipAmount recompute. It then sums every tip into the totals and can move the selection to the
 * next staff without a tip. The formatted total strings follow their raw BigDecimal sources.
 */
package com.galrelor.express.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData
import com.galrelor.mbbizsdk.util.NumberUtils

import java.math.BigDecimal
import java.math.RoundingMode

class CartReviewViewModel(private val completedSaleData: CompletedSaleData) : ViewModel() {

    /**
     * Writable inside the class through its explicit backing field, read-only to callers.
     */
    val tippableStaffIndex: LiveData<Int>
        field = MutableLiveData<Int>()
    val tipList: MutableLiveData<List<StaffTippingWrapper>> = MutableLiveData()

    val balanceTotalRaw: MutableLiveData<BigDecimal> = MutableLiveData()
    private val tipTotalRaw: MutableLiveData<BigDecimal> = MutableLiveData(BigDecimal.ZERO)


    val tippableStaffCount: LiveData<Int> = tipList.map { it.size }
    /**
     * An empty staff list gives true.
     */
    val hasAllTips: LiveData<Boolean> = tipList.map { list -> list.all { it.hasTip } }

    /**
     * Emits only while the index is inside the list, so an out-of-range index from pickStaff
     * leaves the last emitted wrapper in place.
     */
    val tipAmount: MediatorLiveData<StaffTippingWrapper> = MediatorLiveData<StaffTippingWrapper>().also { data ->
        data.addSource(tipList) { list ->
            // An empty staff list (no tippable staff) keeps index 0, which it does not hold.
            tippableStaffIndex.value
                ?.takeIf { it in list.indices }
                ?.also { data.value = list[it] }
        }
        data.addSource(tippableStaffIndex) { staffIndex ->
            tipList.value?.also { list ->
                if (staffIndex in list.indices)
                    data.value = list[staffIndex]
            }
        }
    }

    val tipTotal: LiveData<String> = tipTotalRaw.map { NumberUtils.convertValueToCurrencyFormat(it) }
    val balanceTotal: LiveData<String> = balanceTotalRaw.map { NumberUtils.convertValueToCurrencyFormat(it) }

    init {
        // The list must be set before the index, because the index search below reads it.
        tipList.value = completedSaleData.staffAndAmountDue.map { StaffTippingWrapper(it) }
        balanceTotalRaw.value = BigDecimal.valueOf(completedSaleData.cartTotal)
        // Searches from 0, with wrapping, for the first staff without a tip; if every staff has
        // one, index 0 is kept.
        tippableStaffIndex.value = getNextTippableStaff(tipList.value!!, 0)
    }

    // Index of the first match at or after startIndex; when wrapping, falls back to searching from the start.
    private fun <T> List<T>.findNext(startIndex: Int, wrapping: Boolean = false, predicate: (T) -> Boolean): Int {
        // startIndex must lie in 0..size or subList throws; the match index is relative to the
        // sublist. Example: hasTip [true, false, true] with start 2 finds nothing in the tail, so
        // wrapping searches the whole list and returns 1.
        return subList(startIndex, size)
            .indexOfFirst(predicate)
            .let {
                if (wrapping && it < 0 && startIndex != 0)
                    indexOfFirst(predicate)
                else
                    startIndex + it
            }
    }

    private fun getNextTippableStaff(list: List<StaffTippingWrapper>, currentIndex: Int): Int {
        // The search includes currentIndex itself, so a staff still lacking a tip stays selected;
        // a -1 result (no untipped staff) also keeps currentIndex.
        return list.findNext(currentIndex, wrapping = true) { !it.hasTip }
            .let { index ->
                if(index < 0)
                    currentIndex
                else
                    index
            }
    }

    fun computeTipAmount(tipPercentage: BigDecimal, eligibleBalance: BigDecimal): BigDecimal {
        // Example: 33.33 × 0.15 = 4.9995 rounds to 5.00 with two digits; the percentage is
        // multiplied as given, so 15% must be passed as 0.15.
        val numFractionDigits = NumberUtils.getCurrency().defaultFractionDigits
        return eligibleBalance.multiply(tipPercentage)
            .setScale(numFractionDigits, RoundingMode.HALF_UP)
    }

    fun pickStaff(index: Int) {
        tippableStaffIndex.value = index
    }

    fun selectTip(amount: BigDecimal?, advanceToNextStaff: Boolean = true) {
        tippableStaffIndex.value?.also { currentIndex ->

            val list = tipList.value ?: return

            // A null amount keeps the existing tip, but totals are still recomputed and the
            // selection may still advance.
            list[currentIndex].tip = amount ?: list[currentIndex].tip
            // Reposting the same mutated list is what notifies the mapped values and tipAmount.
            tipList.value = list

            // Null tips are skipped. Example: cartTotal 100 with tips 5 and null gives tipTotal 5
            // and balance 105.
            val tipTotal = list.fold(BigDecimal.ZERO) { acc, item ->
                item.tip?.let { acc.add(it) } ?: acc
            }
            val balanceTotal = BigDecimal.valueOf(completedSaleData.cartTotal)
                .add(tipTotal)

            tipTotalRaw.value = tipTotal
            balanceTotalRaw.value = balanceTotal

            tippableStaffIndex.value = if (advanceToNextStaff) {
                getNextTippableStaff(list, currentIndex)
            }
            else {
                currentIndex
            }
        }
    }

    fun selectTipPercent(percent: BigDecimal) {
        tippableStaffIndex.value?.also { currentIndex ->

            val list = tipList.value ?: return

            // Does not advance, so the staff just given a percentage stays selected.
            selectTip(computeTipAmount(percent, list[currentIndex].staffTipItem.eligibleBalance), advanceToNextStaff = false)
        }
    }
}
