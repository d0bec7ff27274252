/*
 * Holds the current cart and two display flags, both computed once when the object is constructed
 * from the site settings and the given client.
 */
package com.galrelor.express.ui.viewmodels

import com.galrelor.express.arch.mappers.TipStaffMapper
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart

class CartViewModel(client: Client) {
    /**
     * Must be set through refreshCart before it is read, or the lateinit access throws.
     */
    lateinit var cart: ExpressCart
    val isCartTaxIncludedVisible: Boolean = SDKMBOConfigProvider.getInstance().site.siteSettings.isTaxInclusivePricing
    /**
     * Tips show only for clients who are not walk-ins, on tip-enabled sites, and when the mapped
     * tip options are non-empty. A null tipSkeleton gives false.
     */
    val isTipVisible: Boolean = (!client.isWalkInClient &&
            SDKMBOConfigProvider.getInstance().site.siteSettings.isTipsEnabled
            && ShoppingCartVM.tipSkeleton?.let { !TipStaffMapper.map(it.options).isEmpty() } == true)

    fun refreshCart(cart: ExpressCart){
        this.cart = cart
    }
}
