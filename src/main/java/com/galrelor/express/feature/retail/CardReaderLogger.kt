/*
 * Records retail card-reader analytics for three moments (a click on a reader option, a connection
 * outcome and a payment outcome), each built through BreadcrumbFactory and sent with
 * logNewRelicPendo while Lumber.instance is the receiver. The isTapToPay flag picks both the event
 * label and the feature tag, so one logger covers Tap to Pay and Bluetooth readers. Connection and
 * payment fill their property maps the same way: status is always written, and optional values are
 * added only when non-null.
 */
package com.galrelor.express.feature.retail

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.util.logging.logNewRelicPendo
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import breadcrumb.requireEventValue
import breadcrumb.requireScreenValue
import breadcrumb.requireStatusValue
import breadcrumb.requireTagValue
import java.math.BigDecimal

class CardReaderLogger {
    companion object {
        private const val RETAIL = "retail"

        private const val TAP_TO_PAY = "Tap to Pay"
        private const val BLUETOOTH_READER = "Bluetooth card reader"

        private const val PAYMENT_METHODS = "payment-methods"

        private const val FEATURE_TAP_TO_PAY = "tap-to-pay"
        private const val FEATURE_BT_CARD_READER = "bt-card-reader"

        const val STATUS_CONNECTED = "connected"
        const val STATUS_AUTO_CONNECTED = "auto-connected"
    }

    @JvmOverloads
    fun logCardReaderClicked(isTapToPay: Boolean = true, region: String = RETAIL, view: String = PAYMENT_METHODS) {
        with(Lumber.instance) {
            // With isTapToPay false and the defaults, the event is "Bluetooth card reader", the
            // screen is "retail" and the view "payment-methods" goes into the status slot, so
            // status here carries a view name rather than a connection result.
            val breadcrumb = BreadcrumbFactory.breadcrumbWithAction(
                    event = (if (isTapToPay) TAP_TO_PAY else BLUETOOTH_READER).requireEventValue(),
                    type = BreadcrumbType.INTERACTION,
                    screen = region.requireScreenValue(),
                    action = FormAnalyticsAction.CLICK.actionValue(),
                    status = view.requireStatusValue()
            )

            logNewRelicPendo(breadcrumb)
        }
    }

    /** @status - possible values include [STATUS_AUTO_CONNECTED] and [STATUS_CONNECTED]*/
    @JvmOverloads
    fun logCardReaderConnection(
        status: String,
        errorCode: String? = null,
        errorMessage: String? = null,
        isTapToPay: Boolean = true,
        region: String = RETAIL
    ) {
        with(Lumber.instance) {
            val breadcrumb = BreadcrumbFactory.breadcrumbWithTag(
                event = isTapToPay.connectionBreadcrumb(),
                type = BreadcrumbType.FEATURE,
                screen = region.requireScreenValue(),
                tag = (if (isTapToPay) FEATURE_TAP_TO_PAY else FEATURE_BT_CARD_READER).requireTagValue(),
                additionalProperties = mutableMapOf<BreadcrumbKey, Any>().apply {
                    // Status is always recorded, while error code and message are added only when
                    // non-null, so a success call with defaults yields a one-entry map.
                    put(BreadcrumbKey.StatusKey, status)
                    errorCode?.let {
                        put(BreadcrumbKey.ErrorCodeKey, it)
                    }
                    errorMessage?.let {
                        put(BreadcrumbKey.ErrorMessageKey, it)
                    }
                }
            )

            logNewRelicPendo(breadcrumb)
        }
    }

    /**
     * This is a member extension, so it is callable only where a CardReaderLogger is in scope as
     * receiver; true gives "Tap to Pay: Connection" and false gives "Bluetooth card reader:
     * Connection" before requireEventValue is applied.
     */
    fun Boolean.connectionBreadcrumb() =
        "${if (this) TAP_TO_PAY else BLUETOOTH_READER}: Connection".requireEventValue()

    fun logCardReaderPayment(
        status: String,
        amount: BigDecimal,
        errorCode: String? = null,
        errorMessage: String? = null,
        isTapToPay: Boolean = true,
        region: String = RETAIL,
        cartId: String?,
        contractInCart: Boolean = false,
        walletType: String? = null,
    ) {
        with(Lumber.instance) {
            val breadcrumb = BreadcrumbFactory.breadcrumbWithTag(
                event = isTapToPay.paymentBreadcrumb(),
                type = BreadcrumbType.FEATURE,
                screen = region.requireScreenValue(),
                tag = (if (isTapToPay) FEATURE_TAP_TO_PAY else FEATURE_BT_CARD_READER).requireTagValue(),
                additionalProperties = mutableMapOf<BreadcrumbKey, Any>().apply {
                    put(BreadcrumbKey.StatusKey, status)
                    // The BigDecimal itself is stored as the map value; it is not converted to a
                    // string or number here.
                    put(BreadcrumbKey.CustomKey("amount"), amount)
                    errorCode?.let {
                        put(BreadcrumbKey.ErrorCodeKey, it)
                    }
                    errorMessage?.let {
                        put(BreadcrumbKey.ErrorMessageKey, it)
                    }
                    cartId?.let {
                        put(BreadcrumbKey.CartIdKey, it)
                    }
                    // contractInCart is written even when false, unlike cartId and walletType,
                    // which appear only when non-null.
                    put(BreadcrumbKey.CustomKey("contractInCart"), contractInCart)
                    walletType?.let {
                        put(BreadcrumbKey.CustomKey("walletType"), it)
                    }
                }
            )

            logNewRelicPendo(breadcrumb)
        }
    }

    fun Boolean.paymentBreadcrumb() =
        "${if (this) TAP_TO_PAY else BLUETOOTH_READER}: Payment".requireEventValue()
}
