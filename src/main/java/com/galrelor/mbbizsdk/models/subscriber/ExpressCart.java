/*
 * Wraps a backend Cart and exposes its items, packages, discounts, totals and payments as SDK
 * types, along with contract-agreement and signature state that only this object holds. updateCart
 * is the single entry point for new cart data: it stores the Cart first and then rebuilds the
 * payment list, because the payment flags depend on the cart's packages. addCartItem and
 * removeCartItem rebuild the cart's item and package arrays and write them back to the Cart, but
 * they do not refresh payments. Most getters create fresh wrapper objects over the backend arrays
 * on every call.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.android.api.sales.model.pos.SubscriberCheckoutResponse;
import com.galrelor.android.api.sales.model.pos.cart.Cart;
import com.galrelor.android.api.sales.model.pos.cart.CartDiscountItem;
import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.packages.CartPackage;
import com.galrelor.android.api.sales.model.pos.schedule.CartAccountScheduleItemPayment;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.util.PaymentUtilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public class ExpressCart {
    private Cart cart;
    /**
     * Rebuilt from the cart's payments by updatePayments; getPayments hands out this same list, so
     * callers see it cleared and refilled on every updateCart.
     */
    private ArrayList<ExpressPaymentMethod> paymentItems;
    /**
     * Package IDs in the order they were agreed; null until first needed, and may hold duplicates
     * because contractTermsAgreed appends without checking.
     */
    private List<String> agreedContractIds;
    private byte[] contractSignatureImage;
    /**
     * Sorted, comma-joined IDs of the packages the signature was captured for; compared by
     * isSignatureValid to detect that the package set changed after signing.
     */
    private String contractsSignatureIdentifier;
    private int cashRegisterId;
    private ExpressStaffUser salesRep;
    private SubscriberCheckoutResponse subscriberCheckoutResponse;

    public ExpressCart(Cart cartInput) {
        updateCart(cartInput);
    }

    /**
     * False when nothing has been agreed yet, even before the list exists.
     */
    public boolean hasAgreedToContractTerms(String packageId) {
        return agreedContractIds != null && agreedContractIds.contains(packageId);
    }

    //region Contract signature
    public void setSignatureForContracts(@Nullable byte[] signatureImage) {
        // Binds the signature to the packages currently in the cart.
        this.setSignatureForContracts(signatureImage, cart.getPackages());
    }

    public boolean hasAgreedToContractTerms() {
        return agreedContractIds != null && !agreedContractIds.isEmpty();
    }

    public boolean isSignatureValid() {
        return this.isSignatureValid(cart.getPackages());
    }

    public boolean isSignatureValid(final CartPackage... cartPackages) {
        // Before any signature is set the stored identifier is null, so String.equals returns
        // false; adding or removing a package after signing also makes this false.
        return generateContractsIdentifier(cartPackages).equals(contractsSignatureIdentifier);
    }

    public void setSignatureForContracts(@Nullable byte[] signatureImage, final CartPackage... cartPackages) {
        // The identifier is computed before the image is stored, so it reflects the packages
        // passed here rather than any later cart contents.
        this.contractsSignatureIdentifier = generateContractsIdentifier(cartPackages);
        contractSignatureImage = signatureImage;
    }

    /**
     * Builds an order-independent key from package IDs, e.g. packages with IDs "b7" and "a3" in
     * any order give "a3,b7"; an empty array gives an empty string.
     */
    public static String generateContractsIdentifier(final CartPackage... cartPackages) {
        List<String> packageIdsAvailable = ArraysKt.map(cartPackages, CartPackage::getId);
        Collections.sort(packageIdsAvailable);

        // Separator ",", empty prefix and postfix, limit -1 so no truncation, and each ID used
        // as-is.
        return CollectionsKt.joinToString(packageIdsAvailable, ",", "" , "", -1, "", String::toString);
    }

    //endregion Contract signature

    //region AutoPay/Duplicate Payment Related

    private boolean doesContractHaveRecurringItems(final ExpressCartPackage expressPackage) {
        // Matches each ID the package links to against the cart's item IDs and returns true at the
        // first linked item marked as an auto-pay item.
        final CartItem[] items = cart.getItems();

        for (final CartItem cartPackageItem : items) {
            for (final String itemIdInPackage : expressPackage.getCartItems()) {
                if (itemIdInPackage.equals(cartPackageItem.getId())) {
                    if (cartPackageItem.getItem().isAutoPayItem()) { return true; }
                }
            }
        }

        return false;
    }

    /**
     * Walks packages in cart order and returns the first whose linked items include an auto-pay
     * item but which has no contract payment method yet; null once every such package has one.
     */
    @Nullable
    public ExpressCartPackage getNextCartPackageNeedingRecurringPayment() {
        final CartPackage[] packages = cart.getPackages();
        for (CartPackage cartPackage : packages) {
            ExpressCartPackage expressPackage = new ExpressCartPackage(cartPackage);
            if (doesContractHaveRecurringItems(expressPackage) && !expressPackage.hasContractPaymentMethod()) {
                return expressPackage;
            }
        }

        return null;
    }

    //endregion Autopay/Duplicate Payment Related

    public void addCartItem(ICartItem cartItem) {
        // Copies the backend arrays into mutable lists, then writes new arrays back so the Cart
        // holds the change.
        final ArrayList<CartItem> items = new ArrayList<>(Arrays.asList(cart.getItems()));
        final ArrayList<CartPackage> packages = new ArrayList<>(Arrays.asList(cart.getPackages()));

        // The instanceof checks mean only the two Express cart types are stored; any other
        // ICartItem leaves the cart unchanged.
        if (cartItem instanceof ExpressCartItem) {
            items.add((ExpressCartItem) cartItem);

        }

        if (cartItem instanceof ExpressCartPackage) {
            packages.add((ExpressCartPackage) cartItem);
        }

        cart.setItems(items.toArray(new CartItem[items.size()]));
        cart.setPackages(packages.toArray(new CartPackage[packages.size()]));
    }

    /**
     * True only for a non-empty cart whose total is exactly zero and whose items are all account
     * schedule item payments.
     */
    public boolean areAspoOnlyInCart() {
        // compareTo ignores scale, so a total of 0.00 counts as zero here.
        if (cart.getCartTotal().compareTo(BigDecimal.ZERO) != 0 || getCartItemCount() == 0)
            return false;

        for (final ICartItem item : getCartItems()) {

            if (!(item instanceof ExpressAccountScheduleItemPayment))
                return false;
        }

        return true;
    }

    /**
     * containsContract
     *
     * @return true if there is a contract, false if not
     */
    public boolean containsContract() {
        // Wraps each package so its isContract check can be applied.
        final CartPackage[] cartPackages = cart.getPackages();
        final List<ExpressCartPackage> packages = ArraysKt.map(cartPackages, ExpressCartPackage::new);
        List<ExpressCartPackage> packageContracts = CollectionsKt.filter(packages, ExpressCartPackage::isContract);
        return !packageContracts.isEmpty();
    }

    /**
     * Creates the list on first use and appends, so agreeing to the same package twice stores it
     * twice.
     */
    public void contractTermsAgreed(String packageID) {

        if (agreedContractIds == null) {
            agreedContractIds = new ArrayList<>();
        }

        agreedContractIds.add(packageID);
    }

    public BigDecimal getAmountRemaining() {
        if (cart != null && cart.getTotals() != null)
            return cart.getTotals().getAmountRemaining();

        return BigDecimal.ZERO;
    }

    public Cart getCart() {
        return cart;
    }

    public BigDecimal getCartDiscount() {
        if (cart != null && cart.getTotals() != null)
            return cart.getTotals().getDiscount();

        return BigDecimal.ZERO;
    }

    public String getCartId() {
        return cart.getId();
    }

    /**
     * Matches on the cart line's own ID and returns a new wrapper each call, or null when no line
     * matches.
     */
    public ICartItem getCartItem(String itemId) {
        for (CartItem item : cart.getItems()) {
            if (item.getId().equals(itemId)) return new ExpressCartItem(item);
        }

        return null;
    }

    public int getCartItemCount() {
        return getCartItems().size();
    }

    /**
     * Returns null unless the first argument is a package; otherwise scans every cart line and
     * keeps the last one that belongs to the package and whose sale item ID equals the given
     * item's ID.
     */
    public ICartItem getCartItemInPackage(ICartItem cartItem, ISaleItem item) {
        ExpressCartItem itemToReturn = null;

        if (cartItem instanceof ExpressCartPackage) {
            ExpressCartPackage cartPackage = (ExpressCartPackage) cartItem;

            for (CartItem cartPackageItem : cart.getItems()) {
                if (cartPackage.containsCartItem(cartPackageItem) && cartPackageItem.getItem().getId().equals(item.getId())) {
                    itemToReturn = new ExpressCartItem(cartPackageItem);
                }
            }
        }
        return itemToReturn;
    }

    /**
     * Flat list of every cart line, including lines that belong to packages, followed by the
     * account schedule item payments; package objects themselves are not included.
     */
    public List<ICartItem> getCartItems() {

        final ArrayList<ICartItem> items = new ArrayList<>();

        for (final CartItem cartItem : cart.getItems()) {
            items.add(new ExpressCartItem(cartItem));
        }

        for (CartAccountScheduleItemPayment cartAspo : cart.getCartAccountScheduleItemPayments()) {
            items.add(new ExpressAccountScheduleItemPayment(cartAspo));
        }

        return items;
    }

    public BigDecimal getCartSubtotal() {
        if (cart != null && cart.getTotals() != null)
            return cart.getTotals().getSub();

        return BigDecimal.ZERO;
    }

    public BigDecimal getCartTax() {
        if (cart != null && cart.getTotals() != null)
            return cart.getTotals().getTax();

        return BigDecimal.ZERO;
    }

    public BigDecimal getCartTotal() {
        if (cart != null && cart.getTotals() != null)
            return cart.getTotals().getTotal();

        return BigDecimal.ZERO;
    }

    /**
     * Sums the tendered amount across all payments; zero when there are none.
     */
    public BigDecimal getCartTotalCashTendered() {
        BigDecimal totalCashTended = BigDecimal.ZERO;

        for (ExpressPaymentMethod paymentItem : paymentItems) {
            totalCashTended = totalCashTended.add(paymentItem.getPaymentAmountTendered());
        }

        return totalCashTended;
    }

    public int getCashRegisterId() {
        return cashRegisterId;
    }

    /**
     * Total change across all payments, used by isChangeDue.
     */
    public BigDecimal getChangeDue() {
        BigDecimal changeDue = BigDecimal.ZERO;

        for (ExpressPaymentMethod paymentItem : paymentItems) {
            changeDue = changeDue.add(paymentItem.getChangeDue());
        }

        return changeDue;
    }

    public String getClientId() {

        return String.valueOf(cart.getEndUser().getUser().getId());
    }

    /**
     * Wraps each backend discount in a new ExpressCartDiscountItem on every call.
     */
    public ArrayList<IDiscountItem> getDiscounts() {
        final ArrayList<IDiscountItem> discounts = new ArrayList<>();

        for (final CartDiscountItem discountItem : cart.getDiscounts()) {
            discounts.add(new ExpressCartDiscountItem(discountItem));
        }

        return discounts;
    }

    /**
     * Sums getQuantity over top-level entries, so lines inside a package count only through the
     * package's own quantity.
     */
    public int getItemCount() {
        int quantity = 0;

        for (ICartItem item : getTopLevelCartItems()) {
            quantity += item.getQuantity();
        }

        return quantity;
    }

    public int getLocationId() {
        return cart.getLocation().getLocationId();
    }

    /**
     * Returns the first contract package, in cart order, whose ID is not in the agreed list, or
     * null when there are no contracts or all are agreed; pairs with contractTermsAgreed and
     * unagreeToLastContract to step through contracts.
     */
    @Nullable
    public ExpressCartPackage getNextUnagreedContract() {
        final CartPackage[] cartPackages = cart.getPackages();

        if (cartPackages == null)
            return null;

        final List<ExpressCartPackage> packages = ArraysKt.map(cartPackages, ExpressCartPackage::new);
        List<ExpressCartPackage> packageContracts = CollectionsKt.filter(packages, ExpressCartPackage::isContract);

        if (packageContracts.isEmpty())
            return null;

        // Side effect: creates the agreed list so later calls can add to it.
        if (agreedContractIds == null) {
            agreedContractIds = new ArrayList<>();
        }

        // The filtered elements are used as CartPackage here, and a fresh wrapper is returned.
        for (CartPackage pack : packageContracts) {
            if (!agreedContractIds.contains(pack.getId())) {
                return new ExpressCartPackage(pack);
            }
        }

        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ExpressPaymentMethod> getPayments() {
        return paymentItems;
    }

    /**
     * First payment flagged as recurring, or null if none is.
     */
    @Nullable
    public ExpressPaymentMethod getRecurringPaymentItem() {
        for (ExpressPaymentMethod payment : paymentItems) {
            if (payment.isRecurringPayment()) return payment;
        }

        return null;
    }

    public ExpressStaffUser getSalesRep()
    {
        return salesRep;
    }

    @Nullable
    public byte[] getSignatureForContracts() {
        return contractSignatureImage;
    }

    public SubscriberCheckoutResponse getSubscriberCheckoutResponse() {
        return subscriberCheckoutResponse;
    }

    public int getSubscriberId() {
        return cart.getLocation().getSubscriberId();
    }

    /**
     * Builds what a cart view shows at its top level: loose lines not linked to any package, then
     * the packages, then the account schedule item payments.
     */
    public List<ICartItem> getTopLevelCartItems() {
        final ArrayList<ICartItem> items = new ArrayList<>();
        final ArrayList<ExpressCartPackage> packages = new ArrayList<>();
        boolean itemIsPartOfPackage;

        for (final CartPackage cartItem : cart.getPackages()) {
            packages.add(new ExpressCartPackage(cartItem));
        }

        // A line linked to any package is left out here because it is represented by that package.
        for (final CartItem cartItem : cart.getItems()) {
            itemIsPartOfPackage = false;

            for (final ExpressCartPackage expressCartPackage : packages) {
                if (expressCartPackage.containsCartItem(cartItem)) {
                    itemIsPartOfPackage = true;
                    break;
                }
            }
            if (!itemIsPartOfPackage) items.add(new ExpressCartItem(cartItem));
        }

        items.addAll(packages);

        for (CartAccountScheduleItemPayment cartAspo : cart.getCartAccountScheduleItemPayments()) {
            items.add(new ExpressAccountScheduleItemPayment(cartAspo));
        }

        return items;
    }

    /**
     * Reflects only the payments loaded by the last updateCart.
     */
    public boolean hasPayment() {
        return paymentItems.size() > 0;
    }

    public boolean hasStripePayment() {
        for (ExpressPaymentMethod paymentMethod : getPayments()) {
            if (PaymentUtilities.isStripePayment(paymentMethod))
                return true;
        }

        return false;
    }

    public boolean isChangeDue() {
        return getChangeDue().signum() > 0;
    }

    /**
     * Requires at least one contract package, then checks every package, contract or not, for a
     * linked auto-pay item.
     */
    public boolean needsRecurringPayment() {
        if (containsContract()) {
            for (final CartPackage cartPackage : cart.getPackages()) {
                if (doesContractHaveRecurringItems(new ExpressCartPackage(cartPackage))) return true;
            }
        }

        return false;
    }

    /**
     * Removes a line directly, or for a package removes every line it links to by ID and then the
     * package, then writes both arrays back to the Cart.
     */
    public void removeCartItem(ICartItem item) {
        final ArrayList<CartItem> items = new ArrayList<>(Arrays.asList(cart.getItems()));
        final ArrayList<CartPackage> packages = new ArrayList<>(Arrays.asList(cart.getPackages()));

        if (item instanceof ExpressCartItem) {
            items.remove(item);
        }

        if (item instanceof ExpressCartPackage) {
            // Lines are matched by ID because the package only stores the IDs of its linked lines.
            for (final String cartItem : ((ExpressCartPackage) item).getCartItems()) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId().equals(cartItem)) items.remove(i);
                }
            }
            packages.remove(item);
        }

        cart.setItems(items.toArray(new CartItem[items.size()]));
        cart.setPackages(packages.toArray(new CartPackage[packages.size()]));
    }

    /**
     * Clears the contract payment method on every package, so
     * getNextCartPackageNeedingRecurringPayment can return them again.
     */
    public void removePaymentFromAllCartPackages() {
        final CartPackage[] packages = cart.getPackages();

        for (CartPackage cartPackage : packages) {
            cartPackage.setContractPaymentMethod(null);
        }
    }

    public void setCashRegisterId(int cashRegisterId) {
        this.cashRegisterId = cashRegisterId;
    }

    public void setSalesRep(ExpressStaffUser salesRep) {
        this.salesRep = salesRep;
    }

    public void setSubscriberCheckoutResponse(SubscriberCheckoutResponse subscriberCheckoutResponse) {
        this.subscriberCheckoutResponse = subscriberCheckoutResponse;
    }

    /**
     * Removes the most recently appended ID, which undoes the last contractTermsAgreed call.
     */
    public void unagreeToLastContract() {
        if (agreedContractIds != null && !agreedContractIds.isEmpty()) {
            agreedContractIds.remove(agreedContractIds.size() - 1);
        }
    }

    /**
     * Reuses the existing list when there is one, so references from getPayments stay valid, then
     * wraps each backend payment and sets its recurring and store flags.
     */
    private void updatePayments() {

        if (paymentItems == null) {
            paymentItems = new ArrayList<>();

        } else {
            paymentItems.clear();
        }

        for (CartPaymentItem item : getCart().getPayments()) {
            final ExpressPaymentMethod paymentMethod = new ExpressPaymentMethod(item.getPaymentMethod());
            // The backend item is attached before the flags are set, so those checks can read from
            // it.
            paymentMethod.setCartPaymentItem(item);
            setUpPaymentItemVariablesWithForwardingAPI(paymentMethod);
            paymentItems.add(paymentMethod);
        }
    }

    /**
     * Sets flags from the payment type and the cart contents; needsRecurringPayment reads the
     * cart, which must therefore already be assigned.
     */
    private void setUpPaymentItemVariablesWithForwardingAPI(ExpressPaymentMethod paymentItem) {
        if (needsRecurringPayment() &&
                (PaymentUtilities.isExactSamePaymentType(paymentItem, ExpressPaymentMethod.PaymentType.ACCOUNT) ||
                        PaymentUtilities.isExactSamePaymentType(paymentItem, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD) ||
                        PaymentUtilities.isExactSamePaymentType(paymentItem, ExpressPaymentMethod.PaymentType.ACH))) {
            // Only account, stored credit card and ACH payments can back a recurring payment, and
            // only when the cart needs one.
            paymentItem.setCanBeRecurringPayment(true);

            // With exactly one payment in the cart, that payment is marked recurring
            // automatically; with two or more the choice is left to the caller.
            if (getCart().getPayments().length == 1) {
                paymentItem.setRecurringPayment(true);
            }
        }

        // Since && binds tighter than ||, this reads as a stored card that is not the default
        // card, or an ACH account that is not the default bank account; either one can be saved.
        if (PaymentUtilities.isExactSamePaymentType(paymentItem, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD) && !paymentItem.isDefaultCard() ||
                PaymentUtilities.isExactSamePaymentType(paymentItem, ExpressPaymentMethod.PaymentType.ACH) && !paymentItem.isDefaultBankAccount()) {
            paymentItem.setCanStorePayment(true);
        }
    }

    /**
     * Assigning the cart before updatePayments matters because the payment setup reads the
     * packages and items of the new cart.
     */
    public void updateCart(Cart cartInput) {
        cart = cartInput;
        updatePayments();
    }

    /**
     * CartListener Provides callbacks when the cart changes.
     */
    public interface CartListener {
        /**
         * Called when the cart changes.
         */
        void onCartUpdate();
    }
}
