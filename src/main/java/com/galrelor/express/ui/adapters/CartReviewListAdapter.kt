/*
 * Backs a non-swipeable cart review list with one row per top-level cart item, followed by a
 * single footer of totals. The cart, its items and the tax-inclusive site setting are read once,
 * in init, from the SDK providers, so later cart changes do not reach this adapter. The view type
 * is chosen by position: every position below the item count is an item and the last position is
 * the footer.
 */
package com.galrelor.express.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.express.databinding.ViewCartFooterBinding
import com.galrelor.express.ui.viewholders.BindingHolder
import com.galrelor.express.ui.views.CartListItemView
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.interfaces.ICartItem
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart
import com.galrelor.mbbizsdk.util.NumberUtils

class CartReviewListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val cart: ExpressCart?
    private val isTaxIncluded: Boolean
    /**
     * A copy of the cart's top-level items, so the adapter keeps its own list.
     */
    private val list: MutableList<ICartItem>
    override fun getItemCount(): Int {
        // One footer row is added after the items; for example, 2 items give a count of 3, with
        // the footer at position 2.
        return if (cart != null) list.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The only position at or past list.size is the footer, since getItemCount adds just one
        // row.
        return if (position >= list.size) {
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when (holder.itemViewType) {
            TYPE_FOOTER -> {
                val binding = (holder as BindingHolder<*>).binding as ViewCartFooterBinding
                binding.subtotal.text =
                    NumberUtils.convertValueToCurrencyFormat(cart!!.cartSubtotal)
                // The discount row is shown only for a positive discount; a zero discount hides
                // it.
                binding.discountGroup.visibility =
                    if (cart.cartDiscount.signum() > 0) View.VISIBLE else View.GONE
                binding.discount.text =
                    NumberUtils.convertValueToNegativeCurrencyFormat(cart.cartDiscount)
                // The tax and tax-included rows are mutually exclusive and both show cartTax, so
                // the tax appears once, either as an added line or as an included note.
                binding.taxGroup.visibility = if (isTaxIncluded) View.GONE else View.VISIBLE
                binding.tax.text = NumberUtils.convertValueToCurrencyFormat(cart.cartTax)
                binding.total.text = NumberUtils.convertValueToCurrencyFormat(cart.cartTotal)
                binding.taxIncludedGroup.visibility =
                    if (isTaxIncluded) View.VISIBLE else View.GONE
                binding.taxIncluded.text = NumberUtils.convertValueToCurrencyFormat(cart.cartTax)
            }
            TYPE_ITEM -> {
                val listItem = list[pos]
                (holder as CartItemHolder).bind(cart!!, listItem, pos)
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_FOOTER -> {
                val binding = ViewCartFooterBinding.inflate(LayoutInflater.from(group.context), group, false)
                return BindingHolder<ViewCartFooterBinding>(binding)
            }
            TYPE_ITEM -> {
                val cartItemHolder = CartListItemView(group.context)
                // Swiping is turned off on every item row, so this list is for review only.
                cartItemHolder.swipeEnabled(false)
                return CartItemHolder(cartItemHolder)
            }
            else -> throw IllegalStateException("Cart list adapter with view type either header or item")
        }
    }

    /**
     * Binds an item row with the whole cart and sets its loading state to false.
     */
    private inner class CartItemHolder(itemView: CartListItemView) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(cart: ExpressCart, item: ICartItem, position: Int) {
            (itemView as CartListItemView).setCart(cart, item, false)
            (itemView as CartListItemView).setLoading(false)
        }

    }

    companion object {
        private const val TYPE_FOOTER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Runs before any adapter callback, so the three fields are set before the list is first asked
     * for its count.
     */
    init {
        val cartManager = SDKCartManagerProvider.getCartManager()
        cart = cartManager.lastAccessedCart
        list = ArrayList(cart!!.topLevelCartItems)
        isTaxIncluded = SDKMBOConfigProvider.getInstance().site.siteSettings.isTaxInclusivePricing
    }
}
