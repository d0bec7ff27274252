/*
 * Turns a finished checkout, read from an ExpressCart, into the state that drives the prompts
 * after the sale: a stack of signatures to collect, a queue of staff still to be offered a tip,
 * and the schedule items to reconcile. The cart constructor copies the totals and payment methods.
 * It then pushes a signature entry for each payment that used a signature and for each contract
 * package. Last, it groups the tippable appointment items by staff and sums a tip amount for each
 * staff member. Callers then use up this state: getNextSignatureData and removeNextUntippedStaff
 * pop entries, and shouldShowHandToClientDialog returns true only once. The object is passed
 * between Android components as a Parcel, so the Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.packages.CartPackage;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.util.SafeGson;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.util.CartUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public class CompletedSaleData implements Parcelable {
    public static final Creator<CompletedSaleData> CREATOR = new Creator<CompletedSaleData>() {
        @Override
        public CompletedSaleData createFromParcel(Parcel in) {
            return new CompletedSaleData(in);
        }

        @Override
        public CompletedSaleData[] newArray(int size) {
            return new CompletedSaleData[size];
        }
    };

    /**
     * Entries come out last-in first-out. Contract entries are pushed after card payment entries,
     * so every contract signature pops before any card signature.
     */
    public Stack<SignatureData> signatures;
    private List<PaymentMethod> paymentMethods;
    private String cartId;
    private String clientId;
    private double changeDue;
    private double amountTendered;
    protected double cartTotal;
    protected long orderId;
    private BigDecimal accountConsumption;

    private List<CartScheduleItem> reconciliations;

    /**
     * Holds one TippableStaff for each staff member with a nonzero tip total. Callers read it from
     * the head with peek and pop.
     */
    public LinkedList<TippableStaff> staffAndAmountDue;
    /**
     * Set once to the starting size of staffAndAmountDue. Popping staff later does not lower it.
     */
    private int numUntippedStaff;
    private boolean shouldShowHandToClientDialog;

    public CompletedSaleData() {
        signatures = new Stack<>();
        paymentMethods = new ArrayList<>();
        staffAndAmountDue = new LinkedList<>();
        // A cart-less instance keeps reconciliations, accountConsumption and the ids null and the
        // numbers zero.
        shouldShowHandToClientDialog = true;
    }

    public CompletedSaleData(ExpressCart cart) {
        this();

        cartId = cart.getCartId();
        clientId = cart.getClientId();

        orderId = cart.getCart().getOrderId();
        changeDue = cart.getChangeDue().doubleValue();
        amountTendered = cart.getCartTotalCashTendered().doubleValue();
        cartTotal = cart.getCartTotal().doubleValue();

        // isTippingPossible needs this list to be non-null and non-empty.
        reconciliations = CartUtils.getScheduleItemsWithoutAspos(cart);

        List<ExpressPaymentMethod> payments = cart.getPayments();
        for (ExpressPaymentMethod payment : payments) {
            paymentMethods.add(payment.getPaymentMethod());

            if (payment.isSignatureUsed()) {
                signatures.push(new CardPaymentSignatureData(payment));
            }

            // If more than one account payment is present, the last one's consumption overwrites
            // the earlier ones.
            if (payment.getPaymentMethod().isAccount())
                accountConsumption = payment.getCartPaymentItem().getConsumption().getAmount();
        }

        // Each contract package is wrapped and checked. Contract entries land above the card
        // payment entries already on the stack.
        CartPackage[] packages = cart.getCart().getPackages();
        for (CartPackage pkg : packages) {
            ExpressCartPackage p = new ExpressCartPackage(pkg);
            if (p.isContract()) {
                signatures.push(new ContractSignatureData(p));
            }
        }

        // A set is used so a staff member with several appointments is checked only once. The ids
        // come from each appointment's "StaffId" template metadata.
        Set<String> staffIds = new HashSet<>();
        for (CartScheduleItem scheduleItem : cart.getCart().getScheduleItems()) {
            ScheduleItem item = scheduleItem.getScheduleItem();
            if (isAppointment(item))
                staffIds.add(getStaffMember(item));
        }

        // The iterator's own remove drops ids during the loop without a
        // ConcurrentModificationException.
        for (Iterator<String> iterator = staffIds.iterator(); iterator.hasNext(); ) {
            if (!isStaffTippable(iterator.next()))
                iterator.remove();
        }

        // This second pass keeps only the appointments whose metadata staff id survived the
        // tippable filter.
        Set<CartScheduleItem> tippableItems = new HashSet<>();
        for (CartScheduleItem scheduleItem : cart.getCart().getScheduleItems()) {
            if (isScheduleItemTippable(scheduleItem.getScheduleItem(), staffIds))
                tippableItems.add(scheduleItem);
        }

        // The grouping key is the schedule item's own getStaffId, not the metadata value used for
        // filtering. Because the input is a HashSet, the order inside each group is not fixed.
        Map<String, List<CartScheduleItem>> groupedTippableItems = CollectionsKt.groupBy(
            tippableItems,
            (CartScheduleItem item) -> item.getScheduleItem().getStaffId()
        );

        Map<String, BigDecimal> staffTipTotals = new HashMap<>();

        for (Map.Entry<String, List<CartScheduleItem>> entry : groupedTippableItems.entrySet()) {
            String staffId = entry.getKey();

            // The tip base for a staff member comes from the tip targets of that staff member's
            // items only.
            BigDecimal basePrice = CartUtils.getTipAmountForTipTargets(cart, CartUtils.getTipTargets(entry.getValue()));
            // Keys from groupBy are unique, so in this loop each staff id is first inserted rather
            // than added to an existing total.
            staffTipTotals = addBalanceForStaff(staffTipTotals, staffId, basePrice);
        }

        for (Map.Entry<String, BigDecimal> entry : staffTipTotals.entrySet()) {
            Staff staff = StaffCache.getStaffById(entry.getKey());
            BigDecimal amount = entry.getValue();

            // Staff missing from StaffCache, or with a zero total, get no prompt. For example,
            // staff "12" with two appointments totalling 40.00 becomes TippableStaff(staff, 40.00,
            // 2).
            if (staff != null && amount.signum() != 0) {
                int numShifts = groupedTippableItems.get(entry.getKey()).size();
                staffAndAmountDue.add(new TippableStaff(staff, entry.getValue(), numShifts));
            }
        }

        numUntippedStaff = staffAndAmountDue.size();
    }

    /**
     * Mutates the given map and returns the same map. For example, {"5": 10.00} plus 2.50 for "5"
     * gives {"5": 12.50}, and an absent id simply stores addAmt.
     */
    private Map<String, BigDecimal> addBalanceForStaff(Map<String, BigDecimal> balance, String staffId, BigDecimal addAmt) {
        if (balance.containsKey(staffId)) {
            BigDecimal current = balance.get(staffId);
            balance.put(staffId, current.add(addAmt));
        } else
            balance.put(staffId, addAmt);

        return balance;
    }

    /**
     * The field order must match writeToParcel exactly, or every later read is misaligned.
     */
    protected CompletedSaleData(Parcel in) {
        shouldShowHandToClientDialog = true;
        cartId = in.readString();
        clientId = in.readString();
        changeDue = in.readDouble();
        amountTendered = in.readDouble();
        cartTotal = in.readDouble();
        orderId = in.readLong();
        numUntippedStaff = in.readInt();
        // These casts hold only because writeToParcel writes an ArrayList, a LinkedList and a
        // BigDecimal.
        paymentMethods = (ArrayList<PaymentMethod>) in.readSerializable();
        staffAndAmountDue = (LinkedList<TippableStaff>) in.readSerializable();
        accountConsumption = (BigDecimal) in.readSerializable();

        // Reconciliations travel as JSON. A null result gives a null list, and otherwise
        // Arrays.asList gives a fixed-size list.
        CartScheduleItem[] reconciliationArray = SafeGson.fromJson(in.readString(), CartScheduleItem[].class);
        reconciliations = reconciliationArray == null ? null : Arrays.asList(reconciliationArray);

        signatures = new Stack<>();
        // The list was written from bottom to top, and addAll appends in list order, so the stack
        // keeps its original popping order.
        signatures.addAll(in.createTypedArrayList(SignatureData.CREATOR));
        shouldShowHandToClientDialog = in.readInt() == 1;
    }

    public boolean containsMultipleTippablePaymentMethods() {
        return getTippablePaymentMethods().size() > 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the first account payment method and throws when there is none, so callers must know
     * an account payment exists.
     */
    public PaymentMethod getAccount() {
        for (PaymentMethod method : paymentMethods) {
            if (method.isAccount())
                return method;
        }
        throw new RuntimeException();
    }

    public BigDecimal getAccountConsumption() {
        return accountConsumption;
    }

    public double getAmountTendered() {
        return amountTendered;
    }

    public String getCartId() {
        return cartId;
    }

    public double getCartTotal() {
        return cartTotal;
    }

    public double getChangeDue() {
        return changeDue;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Builds a new filtered list in bottom-to-top order without popping anything.
     */
    @Nullable
    public List<ContractSignatureData> getContractSignatures() {
        return kotlin.collections.CollectionsKt.filterIsInstance(
            signatures,
            ContractSignatureData.class
        );
    }

    /**
     * Removes the returned entry. Returns null once every signature has been consumed.
     */
    @Nullable
    public SignatureData getNextSignatureData() {
        if (!signatures.empty())
            return signatures.pop();

        return null;
    }

    public int getNumUntippedStaff() {
        return numUntippedStaff;
    }

    public long getOrderId() {
        return orderId;
    }

    public List<CartScheduleItem> getReconciliations() {
        return reconciliations;
    }

    /**
     * Wraps each method in ExpressPaymentMethod to ask whether tipping is allowed. Each call
     * returns a new list.
     */
    public List<PaymentMethod> getTippablePaymentMethods() {
        List<PaymentMethod> tippableMethods = new ArrayList<>();
        for (PaymentMethod pm : paymentMethods) {
            if (new ExpressPaymentMethod(pm).isTippingAllowed())
                tippableMethods.add(pm);
        }
        return tippableMethods;
    }

    public boolean hasAccountWithBalance() {
        for (PaymentMethod pm : paymentMethods) {
            if (pm.isAccount() && pm.getBalance() != null)
                return true;
        }
        return false;
    }

    public boolean hasRemainingUntippedStaff() {
        return !staffAndAmountDue.isEmpty();
    }

    /**
     * Only inspects the stack. Nothing is removed.
     */
    public boolean isAContractSignaturePromptRequired() {
        for (SignatureData signatureData : signatures) {
            if (signatureData instanceof ContractSignatureData)
                return true;
        }
        return false;
    }

    public boolean isAtLeastOneSignaturePromptRequired() {
        return !signatures.isEmpty();
    }

    /**
     * The checks short-circuit, so the config singleton is consulted only when there are
     * reconciliations.
     */
    public boolean isTippingPossible() {
        return reconciliations != null
            && reconciliations.size() > 0
            && hasTippableStaff()
            && doesSiteAllowTips();
    }

    private boolean containsTippablePaymentMethod() {
        return !getTippablePaymentMethods().isEmpty();
    }

    private boolean doesSiteAllowTips() {
        return SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isTipsEnabled();
    }

    /**
     * Returns the value of the first "StaffId" metadata entry, searching template by template, or
     * "" when none is found. Throws for anything that is not an appointment.
     */
    private static String getStaffMember(ScheduleItem item) {
        if (!isAppointment(item)) {
            throw new IllegalArgumentException("An appointment is required");
        }

        ItemMetadataTemplate[] templates = item.getTemplates();
        for (ItemMetadataTemplate template : templates) {
            for (ItemMetadata metadata : template.getMetadata()) {
                if ("StaffId".equals(metadata.getKey())) {
                    return metadata.getValue();
                }
            }
        }

        return "";
    }

    /**
     * Uses the count taken at construction, combined with the config-wide tippable-staff flag.
     */
    private boolean hasTippableStaff() {
        return SDKMBOConfigProvider.getInstance().hasTippableStaff() && numUntippedStaff > 0;
    }

    /**
     * An item counts as an appointment only when its template type string is exactly
     * "AppointmentScheduleItem".
     */
    private static boolean isAppointment(ScheduleItem item) {
        return "AppointmentScheduleItem".equals(item.getScheduleItemTemplateType());
    }

    private static boolean isScheduleItemTippable(ScheduleItem item, Set<String> tippableStaffIds) {
        if (!isAppointment(item))
            return false;

        return tippableStaffIds.contains(getStaffMember(item));
    }

    /**
     * A null tippable-staff list means nobody is tippable. Otherwise the id is parsed with
     * Long.valueOf and compared with each staff user's id.
     */
    private boolean isStaffTippable(String staffId) {
        List<ExpressStaffUser> tippableStaff = SDKMBOConfigProvider.getInstance().getTippableStaff();
        if (tippableStaff == null)
            return false;

        for (ExpressStaffUser staffUser : tippableStaff) {
            if (Long.valueOf(staffId).equals(staffUser.getStaffUser().getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Raises cartTotal by the tip, so 50.0 plus a 5.00 tip gives 55.0. It also raises the amount
     * on the first card signature with the same card type and last four digits, and stops there.
     */
    public void addTipToPayment(BigDecimal tip, PaymentMethod paymentMethod) {
        cartTotal += tip.doubleValue();

        for (SignatureData signatureData : signatures) {
            if (!(signatureData instanceof CardPaymentSignatureData)) continue;
            CardPaymentSignatureData cardSignatureData = (CardPaymentSignatureData) signatureData;
            if (cardSignatureData.getCardType().equals(paymentMethod.getCardType()) &&
                cardSignatureData.getCardLastFour().equals(paymentMethod.getCardLastFour())) {
                cardSignatureData.setPaymentAmount(cardSignatureData.getPaymentAmount() + tip.doubleValue());
                break;
            }
        }
    }

    /**
     * Returns null when no staff remain, without removing anything.
     */
    public TippableStaff getNextUntippedStaff() {
        return staffAndAmountDue.peek();
    }

    /**
     * Removes every contract entry with this id. Ids never set stay 0, so passing 0 removes all
     * such entries.
     */
    public void removeContractSignature(int accountContractId) {
        kotlin.collections.CollectionsKt.removeAll(
            signatures,
            (SignatureData signatureData) ->
                signatureData instanceof ContractSignatureData
                    && ((ContractSignatureData) signatureData).getAccountContractId() == accountContractId
        );
    }

    /**
     * LinkedList.pop throws NoSuchElementException when the queue is empty.
     */
    public void removeNextUntippedStaff() {
        staffAndAmountDue.pop();
    }

    /**
     * Clears the flag on read, so only the first call after construction or unparceling can return
     * true.
     */
    public boolean shouldShowHandToClientDialog() {
        boolean shouldShow = shouldShowHandToClientDialog;
        shouldShowHandToClientDialog = false;

        return shouldShow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cartId);
        dest.writeString(clientId);
        dest.writeDouble(changeDue);
        dest.writeDouble(amountTendered);
        dest.writeDouble(cartTotal);
        dest.writeLong(orderId);
        dest.writeInt(numUntippedStaff);
        // Copying into an ArrayList keeps the cast in the Parcel constructor valid whatever list
        // type paymentMethods holds.
        dest.writeSerializable(new ArrayList<>(paymentMethods));
        dest.writeSerializable(staffAndAmountDue);
        dest.writeSerializable(accountConsumption);

        dest.writeString(SafeGson.toJson(reconciliations));

        // Writes the stack from bottom to top so the reader can rebuild it in the same order.
        dest.writeTypedList(new ArrayList<>(signatures));
        dest.writeInt(shouldShowHandToClientDialog ? 1 : 0);
    }

    /**
     * Refreshes the order id and gives each contract signature the account contract id the
     * checkout response mapped to its cart package.
     */
    public void parsePostCheckoutCart(ExpressCart cart) {
        orderId = cart.getCart().getOrderId();

        Map<String, Integer> cartPackageToAccountContract =
            cart.getSubscriberCheckoutResponse().getCartPackageToAccountContract();
        if (cartPackageToAccountContract != null) {
            for (Map.Entry<String, Integer> expressCartPackageIDAndAccountContractID
                : cartPackageToAccountContract.entrySet()) {

                String cartPackageID = expressCartPackageIDAndAccountContractID.getKey();

                for (SignatureData signatureData : signatures) {
                    if (signatureData instanceof ContractSignatureData) {
                        ContractSignatureData contractSignatureData = (ContractSignatureData) signatureData;

                        // Only the first contract entry matching a package id is updated.
                        if (contractSignatureData.getCartPackageId().equals(cartPackageID)) {
                            contractSignatureData.setAccountContractId(
                                expressCartPackageIDAndAccountContractID.getValue()
                            );
                            break;
                        }
                    }
                }
            }
        }

        // When the order id is zero, card payment signatures are dropped and the contract
        // signatures are kept in their stack order. A copy is filtered because removing from the
        // stack while iterating over it would throw ConcurrentModificationException.
        if (orderId == 0) {
            Stack<SignatureData> copiedStack = new Stack<>();
            copiedStack.addAll(signatures);

            for (SignatureData signatureData : signatures) {
                if (signatureData instanceof CardPaymentSignatureData) {
                    copiedStack.remove(signatureData);
                }
            }

            signatures.clear();
            signatures.addAll(copiedStack);
        }
    }
}
