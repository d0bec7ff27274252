/*
 * Wraps the subscriber point-of-sale cart API as asynchronous calls made through MBSubscriberApi.
 * Most cart methods take an ExpressCart and send its subscriber id, location id and cart id with
 * the request. Where needed they wrap the response in an Express model, then pass the result or
 * error to a CompletionListener; each request is marked not to be cached. Site-level calls instead
 * parse the site id from SDKMBOConfigProvider, which throws NumberFormatException if that id is
 * not numeric. submitCart is the one method with real local logic: createSubscriberCheckoutRequest
 * builds the checkout body from the cart's payments and items before the request is sent.
 */
package com.galrelor.mbbizsdk.repositories;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.BankAccountPaymentAddRequest;
import com.galrelor.android.api.sales.model.payments.CartPaymentConsumption;
import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.android.api.sales.model.payments.CreditCardInfo;
import com.galrelor.android.api.sales.model.payments.CreditCardProcessingData;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.payments.SwipedCardInfo;
import com.galrelor.android.api.sales.model.pos.AddDiscountItemRequest;
import com.galrelor.android.api.sales.model.pos.AddPackageToCartRequest;
import com.galrelor.android.api.sales.model.pos.AddPaymentItemRequest;
import com.galrelor.android.api.sales.model.pos.NotificationCheckoutSettings;
import com.galrelor.android.api.sales.model.pos.NotificationConfigurationOverrides;
import com.galrelor.android.api.sales.model.pos.SecurePaymentMethodReference;
import com.galrelor.android.api.sales.model.pos.SubscriberCheckoutRequest;
import com.galrelor.android.api.sales.model.pos.cart.CartAbandonReason;
import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.cart.ChangeCartLocationRequest;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.schedule.AddCartScheduleItemRequest;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.ui.viewdomain.CheckoutDomain;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressAccountScheduleItemPayment;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartPackage;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogPackage;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class SubscriberCartRepository {

    /**
     * Created lazily by the first getInstance call and returned unchanged by every later call; the
     * class keeps no other state.
     */
    private static SubscriberCartRepository instance;
    public static SubscriberCartRepository getInstance() {

        if (instance == null)
            instance = new SubscriberCartRepository();
        return instance;
    }


    /**
     * Chooses the endpoint by the item's runtime type: packages go through an
     * AddPackageToCartRequest, and everything else is cast to ExpressCatalogItem. Callers must
     * therefore pass one of those two types, since any other ISaleItem throws ClassCastException
     * at the cast. The server reply is wrapped in the matching cart model before it reaches
     * onData.
     */
    public void addItemToCart(@NotNull ExpressCart expressCart, @NotNull ISaleItem item, @NotNull final SDKUtilities.CompletionListener listener) {
        if (item instanceof ExpressCatalogPackage) {
            final AddPackageToCartRequest addPackageToCartRequest = new AddPackageToCartRequest();
            addPackageToCartRequest.setCatalogPackage(((ExpressCatalogPackage) item).getCatalogPackage());

            MBSubscriberApi.addPackageToCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(),
                    addPackageToCartRequest, object -> listener.onData(new ExpressCartPackage(object)), listener::onErrorResponse).setShouldCache(false);
        } else {
            MBSubscriberApi.addItemToCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(),
                    ((ExpressCatalogItem) item).getCatalogItem(), object -> listener.onData(new ExpressCartItem(object)), listener::onErrorResponse).setShouldCache(false);
        }

    }


    /**
     * Walk-in clients are looked up by site and location only, while other clients also send their
     * ID parsed as a long. A successful reply with no session or no current cart is reported
     * through onErrorResponse(null), so listeners must accept a null VolleyError.
     */
    public void getCart(Client client, int subscriberLocationId, final SDKUtilities.CompletionListener listener) {
        if(client.isWalkInClient()) {
            MBSubscriberApi.getWalkInShoppingSession(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()), subscriberLocationId,
                    object -> {
                        if (object != null && object.getCurrentCart() != null) {
                            listener.onData(new ExpressCart(object.getCurrentCart()));
                        } else {
                            // No cart
                            listener.onErrorResponse(null);
                        }
                    }, listener::onErrorResponse).setShouldCache(false);
        } else {
            MBSubscriberApi.getShoppingSession(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()), subscriberLocationId, Long.parseLong(client.getID()),
                    object -> {
                        if (object != null && object.getCurrentCart() != null) {
                            listener.onData(new ExpressCart(object.getCurrentCart()));
                        } else {
                            // No cart
                            listener.onErrorResponse(null);
                        }
                    }, listener::onErrorResponse).setShouldCache(false);
        }
    }

    /**
     * Stores a keyed-in card for the client. Here the client ID is parsed with Integer.parseInt,
     * so an ID outside int range throws NumberFormatException before any request is made, even
     * though getCart accepts it as a long.
     */
    public void storeConsumerPaymentMethod(Client client, CreditCardInfo addPaymentMethodRequest, final SDKUtilities.CompletionListener<PaymentMethod> listener) {
        MBSubscriberApi.storeCreditCardPaymentMethod(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()), Integer.parseInt(client.getID()), addPaymentMethodRequest,
                listener::onData, listener::onErrorResponse).setShouldCache(false);

    }

    /**
     * Same flow as the keyed-card overload, but sends swiped card data to its own endpoint.
     */
    public void storeConsumerPaymentMethod(Client client, SwipedCardInfo addPaymentMethodRequest, final SDKUtilities.CompletionListener<PaymentMethod> listener) {
        MBSubscriberApi.storeSwipedCardPaymentMethod(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()), Integer.parseInt(client.getID()), addPaymentMethodRequest,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * Looks up a cart by its id alone, taking the site from the configuration rather than from an
     * existing ExpressCart.
     */
    public void getCart(String cartId, int subscriberLocationId, final SDKUtilities.CompletionListener<ExpressCart> listener) {
        MBSubscriberApi.getCart(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()), subscriberLocationId, cartId,
                object -> listener.onData(new ExpressCart(object)), listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * Bank account variant of the stored-payment overloads, with the same int parse of the client
     * ID.
     */
    public void storeConsumerPaymentMethod(Client client, BankAccountPaymentAddRequest addPaymentMethodRequest, final SDKUtilities.CompletionListener<PaymentMethod> listener) {
        MBSubscriberApi.storeBankAccountPaymentMethod(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()), Integer.parseInt(client.getID()), addPaymentMethodRequest,
                listener::onData, listener::onErrorResponse).setShouldCache(false);

    }

    /**
     * Refetches the cart using the ids held by the given ExpressCart. The result is a new
     * ExpressCart, so the instance passed in is not refreshed.
     */
    public void getCart(ExpressCart expressCart, final SDKUtilities.CompletionListener listener) {
        MBSubscriberApi.getCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), object -> listener.onData(new ExpressCart(object)), listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * A null request sends nothing and never calls the listener, so a caller waiting on it gets no
     * callback. On success the listener receives null because the reply body is ignored.
     */
    public void addItemToCart(ExpressCart expressCart, AddCartScheduleItemRequest addCartScheduleItemRequest, SDKUtilities.CompletionListener<Void> listener) {
        if (addCartScheduleItemRequest != null) {
            MBSubscriberApi.addScheduleItemToCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(),
                    addCartScheduleItemRequest, object -> listener.onData(null), listener::onErrorResponse).setShouldCache(false);
        }
    }

    /**
     * Builds the checkout body in four independent steps: the sales rep, track data for swiped
     * cards, receipt notification overrides and payments to keep on file. It then sets the
     * contract bypass flag when every counted cart item is pay-later.
     */
    private SubscriberCheckoutRequest createSubscriberCheckoutRequest(ExpressCart expressCart) {
        final SubscriberCheckoutRequest request = new SubscriberCheckoutRequest();
        request.setCashRegisterId(null);

        // The sales rep id is set only when both the rep and its staff user exist; otherwise the
        // field stays unset.
        if (expressCart.getSalesRep() != null && expressCart.getSalesRep().getStaffUser() != null)
            request.setSalesRepId(expressCart.getSalesRep().getStaffUser().getId());


        // Maps each payment's secure-template "Token" value to its processing data.
        HashMap<String, CreditCardProcessingData> tracks = new HashMap<>();
        for (ExpressPaymentMethod method : expressCart.getPayments()) {
            // Payments with track data cached in CheckoutDomain, looked up by the hash code of
            // their PaymentMethod, are changed in place into swiped-card payments. This alters the
            // cart's own ExpressPaymentMethod objects, not a copy.
            if (CheckoutDomain.cachedTrackDataPayments.get(method.getPaymentMethod().hashCode()) != null) {
                byte[] trackData = CheckoutDomain.cachedTrackDataPayments.get(method.getPaymentMethod().hashCode());
                method.setTrackData(trackData);
                method.setPaymentType(ExpressPaymentMethod.PaymentType.SWIPED_CREDIT_CARD);
            }
            // Only swiped payments with non-empty track data go in the map; a swiped payment with
            // null or zero-length data is sent without any.
            if (ExpressPaymentMethod.PaymentType.SWIPED_CREDIT_CARD.equals(method.getPaymentType()) && method.getTrackData() != null && method.getTrackData().length > 0) {
                CreditCardProcessingData creditCardProcessingData = new CreditCardProcessingData();
                // NO_WRAP gives a single-line Base64 string with no trailing newline; the bytes
                // are flagged as already encrypted.
                creditCardProcessingData.setTrackData(Base64.encodeToString(method.getTrackData(), Base64.NO_WRAP));
                creditCardProcessingData.setTrackDataEncrypted(true);
                // If two payments share the same token, the later one in getPayments overwrites
                // the earlier entry.
                tracks.put(method.getPaymentMethod().getValueFromSecurePaymentTemplate("Token"), creditCardProcessingData);
            }
        }

        // The map is attached only when it has at least one entry, so a cart without swiped
        // payments leaves the field unset.
        if (!tracks.isEmpty()) {
            request.setCreditCardProcessingData(tracks);
        }

        final NotificationCheckoutSettings notificationCheckoutSettings = new NotificationCheckoutSettings();
        final HashMap<String, NotificationConfigurationOverrides> notificationTypeSettings = new HashMap<>();
        final NotificationConfigurationOverrides overrides = new NotificationConfigurationOverrides();
        overrides.setEmailMode(2);
        overrides.setSmsMode(2);
        // Only the PurchaseReceipt notification type is overridden; the same mode value is applied
        // to both email and SMS.
        notificationTypeSettings.put("PurchaseReceipt", overrides);
        notificationCheckoutSettings.setNotificationTypeSettings(notificationTypeSettings);
        request.setNotificationCheckoutSettings(notificationCheckoutSettings);


        ArrayList<SecurePaymentMethodReference> securePaymentMethodReferenceArrayList = new ArrayList<>();
        for (ExpressPaymentMethod expressPaymentMethod : expressCart.getPayments()) {
            // Each payment the customer chose to keep adds a token and type reference, so the
            // processed method can be stored permanently.
            if (expressPaymentMethod.isStoringPayment()) {
                SecurePaymentMethodReference securePaymentMethodReference = new SecurePaymentMethodReference();
                securePaymentMethodReference.setToken(expressPaymentMethod.getPaymentMethod().getToken());
                securePaymentMethodReference.setType(expressPaymentMethod.getPaymentMethod().getType());
                securePaymentMethodReferenceArrayList.add(securePaymentMethodReference);
            }
        }

        // The interaction is logged once per checkout, however many payments are being stored.
        if (!securePaymentMethodReferenceArrayList.isEmpty()) {
            BehaviorLogger.logInteraction("Retail", "Checkout: Storing Payment");
            request.setSecurePaymentMethodsIntendedForPermanentStorageAfterProcessing(securePaymentMethodReferenceArrayList.toArray(new SecurePaymentMethodReference[securePaymentMethodReferenceArrayList.size()]));
        }


        // If every item in the cart is a pay-later contract, bypass the hanging payment validation
        CartItem[] cartItems = expressCart.getCart().getItems();


        // An item counts as pay-later only if its ContractItem template has PayNow metadata whose
        // value does not parse as true. Boolean.parseBoolean returns false for anything but a
        // case-insensitive "true", so "false" and "no" both count. Items with no such metadata are
        // not counted.
        int payLaterCount = 0;
        for (CartItem cartItem : cartItems) {
            final ItemMetadata contractPayNow = CartItemUtil.getMetadataFromTemplate(CartItemUtil.getTemplate(cartItem.getItem().getTemplates(), "ContractItem"), "PayNow");
            if (contractPayNow != null && !Boolean.parseBoolean(contractPayNow.getValue()))
                payLaterCount++;
        }

        // Example: a cart with two contract items, PayNow "false" and "true", gives a count of 1,
        // which is not 2, so the flag stays unset. With both set to "false" the count is 2 and the
        // hanging-payment check is bypassed.
        if (payLaterCount == expressCart.getCartItemCount())
            request.setBypassHangingPaymentsValidationForContracts(true);

        return request;
    }

    //Add discount item to cart
    public void addDiscountToCart(ExpressCart expressCart, IDiscountItem discountItem, final SDKUtilities.CompletionListener listener) {
        // The discount applies to the cart items whose IDs it lists; getCartItemIDs must not be
        // null, since it is read twice to size and fill the array.
        final AddDiscountItemRequest request = new AddDiscountItemRequest();
        //Convert cart items IDs list to string array
        request.setCartItemIds(discountItem.getCartItemIDs().toArray(new String[discountItem.getCartItemIDs().size()]));
        request.setCatalogDiscountItem(discountItem.getCatalogDiscountItem());
        MBSubscriberApi.addDiscountItem(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), request,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * A null consumption leaves the request without one, and the server decides how much of the
     * method to use.
     */
    public void addPaymentToCart(ExpressCart expressCart, ExpressPaymentMethod paymentMethod,  CartPaymentConsumption consumption, final SDKUtilities.CompletionListener listener) {
        final AddPaymentItemRequest request = new AddPaymentItemRequest();
        request.setPaymentMethod(paymentMethod.getPaymentMethod());
        if(consumption != null)
            request.setConsumption(consumption);
        MBSubscriberApi.addPaymentItem(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), request,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    public void addPromoToCart(ExpressCart expressCart, String code, final SDKUtilities.CompletionListener listener) {
        MBSubscriberApi.addPromotionCodeDiscount(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), code,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * The request path uses the cart's current location, and the body carries the target location.
     * forceChangeLocation is passed to the server as is.
     */
    public void changeLocation(ExpressCart expressCart, int siteLocationId, boolean forceChangeLocation, final SDKUtilities.CompletionListener listener) {
        final ChangeCartLocationRequest request = new ChangeCartLocationRequest();
        request.setForceChange(forceChangeLocation);
        request.setLocationId(siteLocationId);
        MBSubscriberApi.changeLocation(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), request,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * Asks the server for a new gift card id for the configured site; the listener receives it as
     * a String.
     */
    public void generateGiftCardId(final SDKUtilities.CompletionListener<String> listener) {
        MBSubscriberApi.generateGiftCardId(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()),
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * Uses the configured location rather than any cart's location, so the listed methods follow
     * the app's current location setting.
     */
    public void getConsumerPaymentMethods(Client client, final SDKUtilities.CompletionListener listener) {
        MBSubscriberApi.getConsumerPaymentMethods(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()), Integer.parseInt(SDKMBOConfigProvider.getInstance().getLocation().getId()), Integer.parseInt(client.getID()),
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * Resolves a gift card number into a PaymentMethod that can then be added with
     * addPaymentToCart.
     */
    public void getGiftCardPaymentMethod(String giftCardID, final SDKUtilities.CompletionListener<PaymentMethod> listener) {
        MBSubscriberApi.getGiftCardPaymentItem(Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId()), giftCardID,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * For a plain cart item the listener gets the removed item back, not the server reply. Package
     * and schedule-payment removals forward the server reply instead.
     */
    public void removeItemFromCart(ExpressCart expressCart, ICartItem item, final SDKUtilities.CompletionListener listener) {
        if (item instanceof ExpressCartItem) {
            MBSubscriberApi.deleteItemInCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), item.getID(),
                    object -> listener.onData(item), listener::onErrorResponse).setShouldCache(false);
        } else if (item instanceof ExpressCartPackage) {
            MBSubscriberApi.deletePackageInCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), item.getID(),
                    listener::onData, listener::onErrorResponse).setShouldCache(false);
        } else if(item instanceof ExpressAccountScheduleItemPayment) {
            MBSubscriberApi.deleteScheduleItemPaymentFromCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), item.getID(),
                    listener::onData, listener::onErrorResponse).setShouldCache(false);
        } else {
            // Unsupported item types fail right away on the calling thread with an empty
            // VolleyError, and no request is made.
            listener.onErrorResponse(new VolleyError());
        }
    }

    public void removePaymentFromCart(ExpressCart expressCart, CartPaymentItem paymentItem, final SDKUtilities.CompletionListener listener) {
        MBSubscriberApi.deletePaymentItem(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), paymentItem.getId(),
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    public void removeScheduleItemFromCart(ExpressCart expressCart, CartScheduleItem item, final SDKUtilities.CompletionListener<Void> listener) {
        // A null item sends nothing and never calls the listener; on success the listener receives
        // null.
        if (item != null) {

            MBSubscriberApi.deleteScheduleItemFromCart(expressCart.getSubscriberId(), expressCart.getLocationId(),
                    expressCart.getCartId(), item.getId(),
                    object -> listener.onData(null), listener::onErrorResponse).setShouldCache(false);

        }
    }

    public void resetCart(ExpressCart expressCart, final SDKUtilities.CompletionListener listener) {
        // The cart is abandoned on the server with a reset reason; the ExpressCart held by the
        // caller is not changed here.
        final CartAbandonReason cartAbandonReason = new CartAbandonReason().setAsReset("Resetting subscriber cart in Express");
        MBSubscriberApi.abandonCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), cartAbandonReason,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    public void submitCart(ExpressCart expressCart, final SDKUtilities.CompletionListener listener) {
        // The checkout body is built on the calling thread before the request is sent. Its changes
        // to payment type and track data stay on the cart's payment objects even if checkout then
        // fails.
        final SubscriberCheckoutRequest checkoutRequest = createSubscriberCheckoutRequest(expressCart);
        MBSubscriberApi.checkOutCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), checkoutRequest,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    public void updateItemInCart(ExpressCart expressCart, ICartItem item, final SDKUtilities.CompletionListener<ICartItem> listener) {

        // Uses the same type dispatch as addItemToCart: anything that is not a package is cast to
        // ExpressCartItem, so other ICartItem types throw ClassCastException. The reply is
        // rewrapped, so the listener gets a new object rather than the one passed in.
        if (item instanceof ExpressCartPackage) {
            MBSubscriberApi.updatePackageInCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), (ExpressCartPackage) item,
                    object -> listener.onData(new ExpressCartPackage(object)), listener::onErrorResponse).setShouldCache(false);
        } else {
            MBSubscriberApi.updateItemInCart(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), (ExpressCartItem) item,
                    object -> listener.onData(new ExpressCartItem(object)), listener::onErrorResponse).setShouldCache(false);
        }
    }

    public void updatePaymentInCart(ExpressCart expressCart, CartPaymentItem paymentItem, final SDKUtilities.CompletionListener listener) {
        MBSubscriberApi.updatePaymentItem(expressCart.getSubscriberId(), expressCart.getLocationId(), expressCart.getCartId(), paymentItem,
                listener::onData, listener::onErrorResponse).setShouldCache(false);
    }

    /**
     * Not tied to a cart: it takes raw ids and plain Volley listeners and sends the signature
     * image bytes for the given account contract.
     */
    public void uploadSignatureForContract(int subscriberId, int accountContractId, byte[] contractImageBytes, Response.Listener listener, Response.ErrorListener errorListener) {
        MBSubscriberApi.attachAccountContractSignature(subscriberId, accountContractId, contractImageBytes, listener, errorListener).setShouldCache(false);
    }
}
