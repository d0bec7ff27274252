/*
 * Gives each breadcrumb property a fixed string name through a sealed hierarchy, so a when over
 * BreadcrumbKey must cover every object plus CustomKey. BreadcrumbKey does not override equals, so
 * keys compare by identity: each object is a single instance, but two CustomKey instances with the
 * same name are not equal.
 */
package telemetry.breadcrumb

/**
 * Keys of breadcrumb properties. The objects are the predefined keys; [CustomKey] carries any other name.
 */
sealed class BreadcrumbKey(public val name: String) {
    /**
     * instance returns this same object, which gives Java callers a getInstance() accessor; only
     * some of the keys below declare it.
     */
    public object ActionKey : BreadcrumbKey("action") {
        val instance get() = this
    }

    public object BreadcrumbTypeKey : BreadcrumbKey("breadcrumbType") {
        val instance get() = this
    }

    public object FeatureKey : BreadcrumbKey("feature")

    public object RegionKey : BreadcrumbKey("region")

    public object ScreenKey : BreadcrumbKey("screen")

    public object StatusKey : BreadcrumbKey("status") {
        val instance get() = this
    }

    public object ViewKey : BreadcrumbKey("view")

    public object AppointmentIdKey : BreadcrumbKey("appointmentId")

    public object AppointmentTypeIdKey : BreadcrumbKey("appointmentTypeId")

    public object CartIdKey : BreadcrumbKey("cartId")

    public object CartTotalKey : BreadcrumbKey("cartTotal")

    public object ClientIdKey : BreadcrumbKey("clientId") {
        val instance get() = this
    }

    public object ClientProfileKey : BreadcrumbKey("clientProfile") {
        val instance get() = this
    }

    public object CountKey : BreadcrumbKey("count")

    public object ErrorCodeKey : BreadcrumbKey("errorCode")

    public object ErrorMessageKey : BreadcrumbKey("errorMessage") {
        val instance get() = this
    }

    public object ItemsKey : BreadcrumbKey("items")

    public object LocationIdKey : BreadcrumbKey("locationId")

    public object LocationNameKey : BreadcrumbKey("locationName")

    public object PaymentsKey : BreadcrumbKey("payments")

    public object PaymentMethodKey : BreadcrumbKey("paymentMethod")

    public object SiteIdKey : BreadcrumbKey("siteId") {
        val instance get() = this
    }

    public object SiteNameKey : BreadcrumbKey("siteName")

    public object StaffIdKey : BreadcrumbKey("staffId") {
        val instance get() = this
    }

    public object ValueKey : BreadcrumbKey("value")

    /**
     * No check is made on the string, so a CustomKey can carry the same name as a predefined key
     * and still not equal it.
     */
    public class CustomKey(private val key: String) : BreadcrumbKey(key)

    /** The keys under their keyword names. */
    companion object {
        /**
         * Each alias is the same object, so BreadcrumbKey.Count === CountKey holds.
         */
        val AppointmentId = AppointmentIdKey
        val Count = CountKey
        val ErrorCode = ErrorCodeKey
        val ErrorMessage = ErrorMessageKey
    }
}
