/*
 * Stand-in for the Stripe Terminal SDK's public models (com.stripe.stripeterminal, 3.x API), which no registry
 * serves: only the types and members that cardpresent calls. The simulated reader behind them is in
 * ../../Terminal.kt.
 */
package com.stripe.stripeterminal.external.models

/** The SDK's exception; the tree's v1 copy (model/external/TerminalException.kt) is the one built. */
typealias TerminalException = com.stripe.stripeterminal.model.external.TerminalException

/** Same order as cardpresent's ConnectionStatus, which maps by position. */
enum class ConnectionStatus { NOT_CONNECTED, CONNECTING, CONNECTED }

enum class PaymentStatus { NOT_READY, READY, WAITING_FOR_INPUT, PROCESSING }

/**
 * The SDK's enum has more reader types, such as WISEPOS_E and VERIFONE_P400; only these four exist
 * here.
 */
enum class DeviceType { CHIPPER_2X, WISEPAD_3, STRIPE_M2, COTS_DEVICE }

class ConnectionTokenException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    Exception(message, cause)

sealed class DiscoveryConfiguration(val isSimulated: Boolean) {
    /** timeout in seconds; 0 means none. */
    class BluetoothDiscoveryConfiguration @JvmOverloads constructor(val timeout: Int = 0, isSimulated: Boolean = false) :
        DiscoveryConfiguration(isSimulated)

    class LocalMobileDiscoveryConfiguration @JvmOverloads constructor(isSimulated: Boolean = false) :
        DiscoveryConfiguration(isSimulated)
}

sealed class ConnectionConfiguration(val locationId: String) {
    class BluetoothConnectionConfiguration(locationId: String) : ConnectionConfiguration(locationId)
    class LocalMobileConnectionConfiguration(locationId: String) : ConnectionConfiguration(locationId)
}

/**
 * Only skipTipping is kept, and this stub's Terminal ignores it when collecting.
 */
class CollectConfiguration private constructor(val skipTipping: Boolean) {
    class Builder {
        private var skipTipping = false
        fun skipTipping(skipTipping: Boolean) = apply { this.skipTipping = skipTipping }
        fun build() = CollectConfiguration(skipTipping)
    }
}

class Reader(
    val serialNumber: String?,
    val deviceType: DeviceType,
    val softwareVersion: String,
    val batteryLevel: Float?,
    val locationId: String? = null,
    var availableUpdate: ReaderSoftwareUpdate? = null,
)

class ReaderSoftwareUpdate(val version: String, val timeEstimate: UpdateTimeEstimate) {
    enum class UpdateTimeEstimate(val description: String) {
        LESS_THAN_ONE_MINUTE("Less than 1 minute"),
        ONE_TO_TWO_MINUTES("1-2 minutes"),
        TWO_TO_FIVE_MINUTES("2-5 minutes"),
        FIVE_TO_FIFTEEN_MINUTES("5-15 minutes")
    }
}

enum class ReaderDisplayMessage {
    RETRY_CARD, INSERT_CARD, INSERT_OR_SWIPE_CARD, SWIPE_CARD, REMOVE_CARD,
    MULTIPLE_CONTACTLESS_CARDS_DETECTED, TRY_ANOTHER_READ_METHOD, TRY_ANOTHER_CARD, CHECK_MOBILE_DEVICE
}

class ReaderInputOptions(val options: List<ReaderInputOption>) {
    enum class ReaderInputOption(private val label: String) {
        NONE("None"), INSERT("Insert"), SWIPE("Swipe"), TAP("Tap");

        override fun toString() = label
    }

    /** e.g. "Swipe / Insert / Tap" */
    override fun toString() = options.joinToString(" / ")
}

/**
 * The status is a plain string here, such as requires_confirmation, where the SDK's payment intent
 * gives a PaymentIntentStatus enum and many more fields.
 */
class PaymentIntent(
    val id: String,
    val amount: Long,
    val currency: String?,
    val status: String?,
    val charges: List<Charge> = emptyList(),
)

class Charge(val id: String, val amount: Long, val paymentMethodDetails: PaymentMethodDetails?)

class PaymentMethodDetails(val cardPresentDetails: CardPresentDetails?)

class CardPresentDetails(
    val brand: String?,
    val last4: String?,
    val readMethod: String?,
    val receiptDetails: ReceiptDetails?,
    val wallet: Wallet? = null,
)

class Wallet(val type: String?)

class ReceiptDetails(val authorizationCode: String?, val cardholderVerificationMethod: String?)

class Refund(val id: String, val amount: Long, val status: String?)
