/*
 * Builds the state behind issuing a refund for one order: the return date, the location name, the
 * running total and, for each original order payment, which refund method it goes back to. The
 * constructor derives the refund-method list and the payment-to-method map once, and later calls
 * read and update that map. updateTotals adds up the checked items' payment shares per order
 * payment, writes each sum into a matching zero-amount payment row and publishes the grand total.
 * The request builders then turn item rows and non-zero payment rows into API requests.
 */
package com.galrelor.express.feature.sales.refunds.viewmodels

import com.galrelor.android.api.sales.model.pos.refunds.OrderForReturn
import com.galrelor.android.api.sales.model.pos.refunds.OrderItemForReturn
import com.galrelor.android.api.sales.model.pos.refunds.OrderItemReturnRequest
import com.galrelor.android.api.sales.model.pos.refunds.OrderPaymentForReturn
import com.galrelor.android.api.sales.model.pos.refunds.OrderPaymentRefundRequest
import com.galrelor.android.api.sales.model.pos.refunds.RefundPaymentMethod
import com.galrelor.express.util.LocationUtilities
import com.galrelor.express.util.MBObservableField
import com.galrelor.express.util.toViewDate
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.util.PaymentUtilities
import java.math.BigDecimal
import java.util.Calendar
import kotlin.properties.Delegates

class IssueRefundViewModel(
        orderForReturn: OrderForReturn,
        val allowedToSwitchRefundLocation: Boolean,
        val locations: List<Location>
) {

    /**
     * Set once at construction from the current time, so it shows the day the screen was built.
     */
    val returnDate: String?
    val returnLocation = MBObservableField<String>()
    val total = MBObservableField<BigDecimal>()

    private val refundPayments: List<OrderPaymentForReturn>
    val orderToRefundMap: HashMap<Long, OrderPaymentForReturn>
    val selectedRefundPayments: Collection<OrderPaymentForReturn>

    val atLeastOneProduct: Boolean

    val sortedItems: List<OrderItemForReturn>

    /**
     * Setting the id looks its name up in locations; an id missing from the list sets the
     * observable name to null.
     */
    var returnLocationId by Delegates.observable(0, { _, _, newValue ->
        returnLocation.set(LocationUtilities.findLocation(newValue, locations)?.name)
    })


    init {
        val now = Calendar.getInstance().time

        returnDate = now.toViewDate("MM/dd/yyyy")

        // One entry per offered refund method: the refundable order payment that is the exact same
        // payment, or else a placeholder carrying the order id and the whole order total.
        refundPayments = orderForReturn.RefundPayments.map { method ->
            val paymentForReturn = orderForReturn.Payments
                    .filter { it.isPaymentRefundable(orderForReturn.RefundPayments) }
                    .firstOrNull {
                        PaymentUtilities.isExactSamePayment(method, it)
                    }

            paymentForReturn ?: OrderPaymentForReturn(
                    method.Identifier, 0L, orderForReturn.OrderId, "",  method.TypeId, method.Name,
                    method.Type, orderForReturn.Totals.Total, "", false, "", "")
        }

        // Keyed by order payment id; a payment matching no refund method defaults to the first
        // refund method, and first() throws if RefundPayments is empty in that case.
        orderToRefundMap = HashMap<Long, OrderPaymentForReturn>().apply {
            orderForReturn.Payments.forEach {
                val payment = if (it.isPaymentRefundable(orderForReturn.RefundPayments))
                    it
                else refundPayments.first()

                this[it.OrderPaymentId] = payment
            }
        }
        // A live view of the map's values, so changes made by assignRefundPayment show up here and
        // in createOrderPaymentRefundRequests.
        selectedRefundPayments = orderToRefundMap.values

        atLeastOneProduct = orderForReturn.Items.any { it.IsProduct }

        // A stable sort on a Boolean puts non-product items first and products after, keeping
        // their order within each group.
        sortedItems = orderForReturn.Items.sortedBy(OrderItemForReturn::IsProduct)

        returnLocationId = orderForReturn.Location.Id // triggers name update
    }


    /**
     * Replaces the refund method for one order payment; the id need not already be in the map.
     */
    fun assignRefundPayment(orderPaymentId: Long, orderPaymentForReturn: OrderPaymentForReturn) {
        orderToRefundMap[orderPaymentId] = orderPaymentForReturn
    }

    fun assignedRefundPayment(orderPaymentId: Long) =
            orderToRefundMap[orderPaymentId]

    fun createOrderItemReturnRequests(itemsViewModels: List<RefundableSaleListItemViewModel>): List<OrderItemReturnRequest> =
            itemsViewModels
                .mapNotNull { it.orderItemReturnRequest }

    /**
     * Zero-amount rows are dropped, and so is a row whose id matches no selected refund payment;
     * each request uses the matched payment's type, type id and identifier with the row's amount.
     */
    fun createOrderPaymentRefundRequests(refundPaymentViewModels: List<RefundPaymentItemViewModel>) =
            refundPaymentViewModels
                    .filter { it.amount.signum() != 0 }
                    .mapNotNull { paymentVm -> selectedRefundPayments.firstOrNull { it.OrderPaymentId == paymentVm.orderPaymentId }?.let { OrderPaymentRefundRequest(it.Type, it.TypeId, it.Identifier, paymentVm.amount) } }

    /**
     * The lookup searches the refund methods, not the order payments; with no match, payment is
     * null and the general filtered list is returned.
     */
    fun refundablePaymentsFor(orderPaymentId: Long) : List<OrderPaymentForReturn> {
        val payment = refundPayments.firstOrNull { it.OrderPaymentId == orderPaymentId }

        // this is a 3P order; we can only refund it to 3P
        if (payment?.Type == "ThirdParty") {
            return listOf(payment)
        }

        val paymentsList = refundPayments.toMutableList().apply {
            // remove all 3P if this order was not paid via 3P
            removeAll { it.Type == "ThirdParty" }

            // cards on file are only offered back for their own payment
            removeAll { it.Type == "CreditCard" && it.Identifier?.isNotBlank() == true }

            // gift cards with a blank identifier can't be refunded to
            removeAll { it.Type == "GiftCard" && it.Identifier?.isBlank() == true }

            // put back the card used for this payment
            if (payment?.Type == "CreditCard" && payment.Identifier?.isNotBlank() == true) {
                add(payment)
            }
        }

        return paymentsList
    }

    fun updateTotals(itemsViewModels: List<RefundableSaleListItemViewModel>,
                     refundPaymentViewModels: List<RefundPaymentItemViewModel>)
    {
        // Only checked rows count. For example, two checked items paying 5 and 7 from order
        // payment 10 give one entry, 10 to 12.
        val selectedItems = itemsViewModels.filter { it.saleItemChecked.get() }
        val returnedPayments = selectedItems
                .flatMap { saleItemVm -> saleItemVm.saleItem.Cost.Payments }
                .groupBy { it.OrderPaymentId }
                .map { entry ->
                    val sum = entry.value.sumByBigDecimal { payment -> payment.PaymentAmount }

                    return@map entry.key to sum
                }
                .map { entry ->
                    val orderPaymentId = entry.first

                    // Null when this order payment id is absent from the map.
                    val correspondingRefundablePayment = assignedRefundPayment(orderPaymentId)

                    // We should update total only when a payment is actually selected. If it's not it means that payment is not
                    // refundable and should be ignored
                    val totalRefund: BigDecimal

                    // If no row with that id still has a zero amount, first throws
                    // NoSuchElementException.
                    if (correspondingRefundablePayment != null) {
                        // only a refund payment whose amount is still zero gets the sum
                        val correspondingRefundPaymentVm = refundPaymentViewModels.first { it.orderPaymentId == correspondingRefundablePayment.OrderPaymentId && it.amount.signum() == 0 }
                        correspondingRefundPaymentVm.amount = entry.second
                        totalRefund = entry.second
                    } else totalRefund = BigDecimal.ZERO

                    totalRefund
                }
                .sumByBigDecimal { it }

        // The total counts only sums that were written into a row; payments with no assigned
        // method add zero.
        total.set(returnedPayments)
    }
}

/**
 * Text shown for a payment: notes for checks, the external id for gift cards, the last four digits
 * for bank accounts and cards, and empty otherwise.
 */
val OrderPaymentForReturn.description: String?
get() {
    return when (Type) {
        "Check" -> Notes
        "GiftCard" -> GiftCardExternalId
        "BankAccount", "CreditCard" -> LastFour
        else -> ""
    }
}

/**
 * True when any offered refund method is the exact same payment as this one.
 */
fun OrderPaymentForReturn.isPaymentRefundable(refundPaymentMethods: List<RefundPaymentMethod>)
        = refundPaymentMethods.any { PaymentUtilities.isExactSamePayment(it, this) }

/**
 * Folds from zero, so an empty iterable sums to zero.
 */
fun <T> Iterable<T>.sumByBigDecimal(selector: (T) -> BigDecimal)
        = fold(BigDecimal.ZERO) { acc: BigDecimal, t: T -> acc + selector(t)}
