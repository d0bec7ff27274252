/*
 * Loads a catalog feed page by page for one site and location, and adds chosen entries to the last
 * accessed cart, reporting every result through a single CallbackHolder. Screen arguments, site
 * and location live in the SavedStateHandle, while fetched pages build up in allCachedItems. Site
 * and location must be set by initializeFromCart, either in init or by the caller, before any
 * search runs. Then call initialSearch and, after it, getNextPage. Calling setListener(null)
 * cancels the request in flight.
 */
package com.galrelor.express.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.android.volley.VolleyError
import com.galrelor.android.api.sales.model.MBApiErrorResponse
import com.galrelor.android.api.sales.model.pos.ODataFilters
import com.galrelor.android.api.sales.model.pos.ODataOrderBy
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.galrelor.android.api.subscriber.MBSubscriberApi
import com.galrelor.android.util.SafeGson
import com.galrelor.android.util.api.request.MBRequest
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import com.galrelor.mbbizsdk.interfaces.ICartItem
import com.galrelor.mbbizsdk.interfaces.ISaleItem
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogPackage
import com.galrelor.mbbizsdk.util.SDKUtilities

import java.util.concurrent.atomic.AtomicBoolean

class CatalogFeedViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    interface CallbackHolder {
        fun onItemAddedToCart(cart: ExpressCart)
        fun onItemAddedToCartError(error: Array<MBApiErrorResponse>)
        fun onCatalogFeedResponse(allItems: List<CatalogItemOrPackageContainer>, totalCount: Int)
        fun onCatalogFeedResponseError(error: VolleyError)
    }

    companion object {
        const val KEY_BUNDLE_FEED_FILTERS = "KEY_BUNDLE_FEED_FILTERS"
        const val KEY_BUNDLE_FEED_ORDER_BY = "KEY_BUNDLE_FEED_ORDER_BY"
        const val KEY_BUNDLE_SHOW_SEARCH = "KEY_BUNDLE_SHOW_SEARCH"
        const val KEY_BUNDLE_TITLE = "KEY_BUNDLE_TITLE"
        const val KEY_BUNDLE_CLIENT = "KEY_BUNDLE_CLIENT"
        const val KEY_TOTAL_NUMBER_ITEMS = "KEY_TOTAL_NUMBER_ITEMS"

        private const val SITE_ID = "site_id"
        private const val LOCATION_ID = "location_id"
    }

    /**
     * Set through setListener; while it is null, responses and cart results are dropped.
     */
    private var callbackHolder: CallbackHolder? = null
    /**
     * The latest feed request, kept so that a newer search or a detached listener can cancel it.
     */
    private var searchRequest: MBRequest<*>? = null

    //Properties
    val client: Client?
        get() = savedStateHandle.get(KEY_BUNDLE_CLIENT)

    /**
     * The getter throws if initializeFromCart has not stored a value yet.
     */
    private var siteId: String
        get() = savedStateHandle[SITE_ID]!!
        set(value) = savedStateHandle.set(SITE_ID, value)

    private var locationId: String
        get() = savedStateHandle[LOCATION_ID]!!
        set(value) = savedStateHandle.set(LOCATION_ID, value)

    /**
     * Set to true before each request and back to false in both the success and error callbacks,
     * and also by setListener(null).
     */
    private val apiRunning = AtomicBoolean(false)
    private val apiHasBeenRun = AtomicBoolean(false)

    private val allCachedItems = mutableListOf<CatalogItemOrPackageContainer>()
    /**
     * currentSkip is the skip echoed by the last response; numPerPage is the page size taken from
     * the first page's response.
     */
    private var currentSkip = 0
    private var numPerPage = 0

    val allItems: List<CatalogItemOrPackageContainer>?
        get() = allCachedItems

    val showSearch: Boolean
        get() = savedStateHandle.get(KEY_BUNDLE_SHOW_SEARCH) ?: true

    val baseFeedFilters: ODataFilters?
        get() = savedStateHandle.get(KEY_BUNDLE_FEED_FILTERS)

    /**
     * The order-by is stored as JSON and parsed on each read.
     */
    val baseOrderBy: ODataOrderBy?
        get() = SafeGson.fromJson(savedStateHandle.get(KEY_BUNDLE_FEED_ORDER_BY), ODataOrderBy::class.java)
    val titleString: String
        get() = savedStateHandle[KEY_BUNDLE_TITLE] ?: ""

    var totalNumberItems: Int
        get() = savedStateHandle[KEY_TOTAL_NUMBER_ITEMS] ?: Int.MAX_VALUE
        set(value) = savedStateHandle.set(KEY_TOTAL_NUMBER_ITEMS, value)


    //Methods
    init {

        // Seeds the site and location from the last cart the user touched, if there is one.
        SDKCartManagerProvider.getCartManager().getLastAccessedCart()?.let {
            initializeFromCart(it)
        }
    }

    private fun getFeedPage(
        filters: ODataFilters,
        orderBy: ODataOrderBy?,
        clientId: Long,
        nextSkip: Int,
        numberToRetrieve: Int
    ) {

        // Cancelling an unfinished request keeps a stale page from being appended after a newer
        // search.
        searchRequest?.let { request ->
            if (!request.isDone) {
                request.cancel()
            }
        }

        apiRunning.set(true)
        searchRequest = MBSubscriberApi.getCatalogFeed(
            siteId.toInt(),
            locationId.toInt(),
            clientId,
            filters,
            orderBy,
            nextSkip,
            numberToRetrieve,
            { response: CatalogFeedResponse ->

                if (nextSkip == 0) {
                    // A skip of 0 marks a new search, so earlier pages are discarded and the page
                    // size is learned from the response.
                    allCachedItems.clear()
                    numPerPage = response.top
                }

                allCachedItems.addAll(response.items.toList())
                currentSkip = response.skip

                // Passes the whole accumulated list, not just the new page, along with the
                // server's total count.
                callbackHolder?.onCatalogFeedResponse(allCachedItems, response.count)
                apiRunning.set(false)
            },
            { error: VolleyError ->
                callbackHolder?.onCatalogFeedResponseError(error)
                apiRunning.set(false)
            }
        ).apply {
            setShouldCache(false)
        }


    }

    private fun toSaleItem(saleItem: CatalogItemOrPackageContainer): ISaleItem {
        // Uses the item when present and otherwise wraps the package.
        return saleItem.item?.let { ExpressCatalogItem(it) }
            ?: ExpressCatalogPackage(saleItem.`package`)
    }

    fun addItemToCart(saleItem: CatalogItemOrPackageContainer) {

        SDKCartManagerProvider.getCartManager().addItem(
            SDKCartManagerProvider.getCartManager().lastAccessedCart,
            toSaleItem(saleItem),
            object : SDKUtilities.CompletionListener<ICartItem> {
                override fun onData(cartItem: ICartItem) {
                    callbackHolder?.let { holder: CallbackHolder? ->
                        holder?.onItemAddedToCart(SDKCartManagerProvider.getCartManager().lastAccessedCart)
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    callbackHolder?.let { holder: CallbackHolder? ->

                        val errors = try {

                            // If the error has no network response, or its body won't parse, the
                            // catch turns that into an empty array, so the holder always gets an
                            // array.
                            val dataPayload = String(error.networkResponse.data)
                            SafeGson.fromJson(dataPayload,
                                Array<MBApiErrorResponse>::class.java) ?: arrayOf()
                        } catch (ex: Exception) {
                            arrayOf<MBApiErrorResponse>()
                        }
                        holder?.onItemAddedToCartError(errors)
                    }
                }
            }
        )
    }

    fun getNextPage(filters: ODataFilters, orderBy: ODataOrderBy?, clientId: Long) {
        // For example, after a first page with skip 0 and top 20, this requests skip 20 with count
        // 20.
        getFeedPage(filters, orderBy, clientId, currentSkip + numPerPage, numPerPage)
    }

    fun hasLocationChanged(currentCart: ExpressCart?): Boolean {
        if (currentCart == null) {
            return false
        }

        // The cart's ids are compared as strings against the stored ones. A change of either the
        // subscriber or the location counts.
        return "${currentCart.locationId}" != locationId || "${currentCart.subscriberId}" != siteId
    }

    fun hasApiBeenRunOnce() = apiHasBeenRun.get()

    fun initializeFromCart(config: ExpressCart) {
        siteId = "${config.subscriberId}"
        locationId = "${config.locationId}"
    }

    fun initialSearch(filters: ODataFilters, orderBy: ODataOrderBy?, clientId: Long) {
        apiHasBeenRun.set(true)
        // Skip 0 triggers the reset branch in getFeedPage. A count of 0 is sent, and the page size
        // then comes from the response.
        getFeedPage(filters, orderBy, clientId, 0, 0)
    }

    fun isApiRunning() = apiRunning.get()

    fun setBaseFeedFilters(value: ODataFilters?) {
        savedStateHandle.set(KEY_BUNDLE_FEED_FILTERS, value)
    }

    fun setListener(callbackHolder: CallbackHolder?) {
        this.callbackHolder = callbackHolder

        // Detaching cancels the request and clears the running flag, so no callback runs without a
        // listener.
        if (callbackHolder == null) {
            searchRequest?.let { request ->
                request.cancel()
            }
            apiRunning.set(false)
        }
    }
}
