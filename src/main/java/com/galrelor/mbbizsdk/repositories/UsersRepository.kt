package com.galrelor.mbbizsdk.repositories

import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Response
import com.galrelor.mbbizsdk.api.requests.rest.NotificationPreferencesRequest
import com.galrelor.mbbizsdk.models.rest.NotificationPreferences
import java.util.Calendar
import timber.log.Timber

/**
 * Repository for user related requests, caching notification preferences per consumer.
 */
class UsersRepository : RestRepository() {

    /**
     * Holds at most NOTIFICATION_PREFERENCE_CACHE_SIZE consumers, keyed by consumer id as a
     * string; the least recently used entry is dropped when a fourth is stored.
     */
    private val notificationPreferencesCache: LruCache<String, NpCacheEntry> =  LruCache(NOTIFICATION_PREFERENCE_CACHE_SIZE)

    //<editor-fold desc="VolleyRequests">
    private fun getNotificationPreferences(
        consumerId: String,
        listener: Response.Listener<NotificationPreferences>,
        errorListener: Response.ErrorListener
    ) {
        // Any read still pending is cancelled first, so only the latest call's listener runs and
        // an earlier call's LiveData receives nothing.
        getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_NOTIFICATIONS_REQUEST)
        val request = NotificationPreferencesRequest(consumerId, listener, errorListener)
        request.tag = VOLLEY_QUEUE_TAG_GET_NOTIFICATIONS_REQUEST
        getQueue().add(request)
    }

    private fun updateNotificationPreferences(
        notificationPreferences: NotificationPreferences,
        listener: Response.Listener<NotificationPreferences>,
        errorListener: Response.ErrorListener
    ) {
        // Only the latest update stays queued; a pending earlier update is cancelled and its
        // LiveData receives nothing.
        getQueue().cancelAll(VOLLEY_QUEUE_TAG_UPDATE_NOTIFICATIONS_REQUEST)
        val request = NotificationPreferencesRequest(notificationPreferences, listener, errorListener)
        request.tag = VOLLEY_QUEUE_TAG_UPDATE_NOTIFICATIONS_REQUEST
        getQueue().add(request)
    }
    //</editor-fold>

    /**
     * Read of user notification preferences
     *
     * The returned LiveData should be observed for the result
     *
     * Safe to call multiple times, repository will return cache of previous result if non expired
     */
    fun getNotificationPreferences(consumerId: String) : LiveData<NotificationPreferences> {

        // The key must match storeCacheData, which uses the response's consumerId as a string.
        val npCache = notificationPreferencesCache.get(consumerId)
        if (npCache != null && !npCache.isExpired()) {
            Timber.d("NotificationPreferences: Cache hit consumer %s", consumerId)
            return npCache.notificationPreferences
        }
        Timber.d("NotificationPreferences: Cache miss consumer %s", consumerId)

        // create a temp mutable live data to send through cache to observe
        val result = MutableLiveData<NotificationPreferences>()

        getNotificationPreferences(consumerId,
            Response.Listener<NotificationPreferences> {
                Timber.d("NotificationPreferences: Successfully requested consumer %s", consumerId)
                result.value = it
                // The value is set before caching, so a later cache hit returns a LiveData that
                // already holds preferences.
                storeCacheData(it.ConsumerId, result)
            },
            Response.ErrorListener {
                // Nothing is cached and result gets no value, so the next call sends a fresh
                // request.
                Timber.d("NotificationPreferences: Error requesting consumer %s", consumerId)
            }
        )
        return result
    }

    /**
     * Update of user notification preferences
     *
     * The returned LiveData should be observed for the result
     */
    fun updateNotificationPreferences(notificationPreferences : NotificationPreferences) : LiveData<NotificationPreferences>{

        // create a temp mutable live data to send through cache to observe
        val result = MutableLiveData<NotificationPreferences>()

        updateNotificationPreferences(notificationPreferences,
            Response.Listener<NotificationPreferences> {
                Timber.d("NotificationPreferences: Success updating consumer %s", notificationPreferences.ConsumerId)
                // Looked up by the response's consumerId, the same key storeCacheData writes.
                val npCache = notificationPreferencesCache.get(it.ConsumerId.toString())
                if (npCache == null){
                    //no cache data, store new entry
                    storeCacheData(it.ConsumerId, result)
                } else{
                    // Pushes the new preferences to observers of the LiveData returned by earlier
                    // reads and restarts the expiry.
                    npCache.postResult(it)
                }
                result.value = it
            },
            Response.ErrorListener {
                Timber.d("NotificationPreferences: Error updating consumer %s", notificationPreferences.ConsumerId)
                // Observers receive null to signal a failed update.
                result.value = null
            }
        )
        return result
    }

    /**
     * Caches Notification preferences with expiration date
     * Cache duration is set by [NOTIFICATION_PREFERENCE_CACHE_EXPIRATION_MINS]
     *
     * @param consumerId - cache key for requested consumer.
     * @param np - LiveData with preferences for consumer
     */
    private fun storeCacheData(consumerId: Long, np: MutableLiveData<NotificationPreferences>) {
        Timber.d("NotificationPreferences: Storing consumer %s", consumerId.toString())
        synchronized(notificationPreferencesCache) {
            notificationPreferencesCache.put(consumerId.toString(), NpCacheEntry(np))
        }
    }

    /**
     * Keeps the same LiveData across updates so existing observers see new values. The entry stays
     * valid for NOTIFICATION_PREFERENCE_CACHE_EXPIRATION_MINS after creation or the last
     * postResult.
     */
    class NpCacheEntry(val notificationPreferences : MutableLiveData<NotificationPreferences>){
        private lateinit var expirationDate: Calendar

        init {
            setExpirationDate()
        }

        private fun setExpirationDate(){
            expirationDate = Calendar.getInstance()
            expirationDate.add(Calendar.MINUTE, NOTIFICATION_PREFERENCE_CACHE_EXPIRATION_MINS)
        }
        /**
         * An entry stored at time t is served until t + 5 minutes.
         */
        fun isExpired() = expirationDate.before(Calendar.getInstance())

        fun postResult(np : NotificationPreferences){
            setExpirationDate()
            // Sets the value directly, so this must run on the main thread.
            notificationPreferences.value = np
        }
    }

    companion object{
        private var userInstance: UsersRepository? = null
        @Suppress("EXPERIMENTAL_API_USAGE")
        fun getInstance(): UsersRepository {
            // Created on first call and reused afterwards.
            if (userInstance == null) {
                userInstance = UsersRepository()
            }
            return userInstance!!
        }

        //<editor-fold desc="Constants">
        val VOLLEY_QUEUE_TAG_GET_NOTIFICATIONS_REQUEST = "get_notifications"
        val VOLLEY_QUEUE_TAG_UPDATE_NOTIFICATIONS_REQUEST = "update_notifications"

        val NOTIFICATION_PREFERENCE_CACHE_SIZE = 3
        val NOTIFICATION_PREFERENCE_CACHE_EXPIRATION_MINS = 5
        //</editor-fold>
    }
}
