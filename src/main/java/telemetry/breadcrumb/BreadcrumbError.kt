/*
 * Breadcrumb record for an error with an optional throwable; @JvmOverloads gives Java callers
 * constructors that may leave out message and tag.
 */
package telemetry.breadcrumb

data class BreadcrumbError @JvmOverloads constructor(
    val cause: Throwable?,
    val message: String = "",
    override val tag: String = BreadcrumbError::class.java.simpleName
) : BreadcrumbBase() {

    override fun toString(): String {
        return "BreadcrumbError(throwable=$cause, message=$message, tag=$tag)"
    }
}
