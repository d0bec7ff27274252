package com.galrelor.express.feature.clients.add.viewdomain

import com.android.volley.VolleyError
import com.galrelor.express.arch.eventqueue.EventQueue
import com.galrelor.mbbizsdk.repositories.ClientRepository
import com.galrelor.mbbizsdk.util.SDKUtilities

/**
 * This is a view domain used for storing common logic that can be used to drive a client view.
 * This defers away details like posting events, etc. from the implementation of a view or view
 * model.
 */
class AddClientViewDomain {
    // Required fields are only retrieved once and cached in the view domain
    var cachedRequiredClientFields: HashSet<String>? = null
        /**
         * Only a successful getRequiredFields writes this, so it stays null until then and after a
         * failure.
         */
        private set

    val eventQueue = EventQueue()

    fun getReferralTypes() {
        ClientRepository.getInstance().getClientReferralTypes(object :
            SDKUtilities.CompletionListener<ArrayList<String>> {
            override fun onData(result: ArrayList<String>?) {
                // The result is posted as received, even if it is null.
                eventQueue.post(GET_REFERRAL_TYPES_SUCCESS, result)
            }

            override fun onErrorResponse(error: VolleyError?) {
                eventQueue.post(GET_REFERRAL_TYPES_FAILURE)
            }
        })
    }

    fun getRequiredFields() {
        ClientRepository.getInstance().getRequiredClientFields( { e -> eventQueue.post(GET_REQUIRED_FIELDS_FAILURE) },
            { requiredFields -> cachedRequiredClientFields = requiredFields
                                eventQueue.post(GET_REQUIRED_FIELDS_SUCCESS, requiredFields)
            })
    }

    companion object {
        // Events are namespaced with AddClient
        const val GET_REQUIRED_FIELDS_SUCCESS = 1
        /**
         * Each failure code is the negative of its success code, which keeps all four values
         * distinct.
         */
        const val GET_REQUIRED_FIELDS_FAILURE = -1

        const val GET_REFERRAL_TYPES_SUCCESS = 2
        const val GET_REFERRAL_TYPES_FAILURE = -2
    }
}
