/*
 * Supplies breadcrumb action words, most taken from lumber's NewRelicLog.Actions and a few written
 * here as literals. Only CLICK is wrapped in a FormAnalyticsAction, whose actionValue() hands back
 * the wrapped word; the other constants and functions give the words themselves.
 */
package telemetry.breadcrumb

import com.galrelor.lumber.breadcrumb.NewRelicLog.Actions

/**
 * A breadcrumb action, with the actions the app logs; the values are lumber's action words.
 */
class FormAnalyticsAction(private val value: String) {

    fun actionValue() = value

    companion object {
        /**
         * Gives the companion object itself, so its members can be reached through a value.
         */
        val instance: Companion
            get() = this

        val CLICK = FormAnalyticsAction(Actions.CLICK)
        const val EDIT = Actions.EDIT
        const val ASSIGN = "assign"
        const val ACTION = Actions.ADD_CLIENT
        const val CHANGE_LOCATION = Actions.SELECT
        const val ViewForm = "view-form"
        const val LoadForm = "load-form"
        const val FormsListTapped = "forms-list-tapped"
        const val formsLoadFailed = "forms-load-failed"

        fun click() = Actions.CLICK
        fun edit() = Actions.EDIT
        fun delete() = Actions.DELETE
        fun reset() = Actions.RESET
        fun resend() = Actions.RESEND
        fun checkIn() = Actions.CHECK_IN
        /**
         * Gives the same word as checkIn().
         */
        fun checkInClient() = Actions.CHECK_IN
        fun addClass() = Actions.ADD
        fun cancelClass() = Actions.CANCEL
        fun substituteTeacher() = Actions.SUBSTITUTE
        fun loginAction() = Actions.LOGIN
        fun logoutAction() = Actions.LOGOUT
        /**
         * The default is lumber's checkout word.
         */
        fun defaultAction() = Actions.CHECKOUT
        fun book() = "book"
        fun submit() = "submit"
    }
}
