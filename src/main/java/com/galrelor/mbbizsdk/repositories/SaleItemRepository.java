/*
 * Builds and grows a Sale model from flat XML rows, where each row repeats the sale header next to
 * one payment and one sold item. The first call passes a null sale, so the header, client and
 * staff are read from that row. Later calls pass the returned sale back in, so only payment, item
 * and return data are added. The catalog-interface pricing and unpaid lookups throw immediately,
 * so callers must get that data elsewhere.
 */
package com.galrelor.mbbizsdk.repositories;

import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.pos.schedule.FindAccountScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.FindScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemAccountPaymentSearchRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.interfaces.ICatalogRepository;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.galrelor.mbbizsdk.models.soap.SoldItem;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.Calendar;

@Deprecated
public class SaleItemRepository extends Repository implements ICatalogRepository {

    @Override
    public void getContract(ISaleItem iSaleItem, Client _client, SDKUtilities.TaggedCompletionListener<ISaleItem> completionListener) {

    }

    @Override
    public void getFavoriteProducts(int locationId, Client client, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> completionListener) {

    }

    /**
     * Throws UnsupportedOperationException on every call and never invokes the listener, so
     * callers must not depend on a callback here.
     */
    @Override
    public void getUnpaids(int siteId, int locationId, int startDateRangeDays, String clientId, Calendar startDate, Calendar endDate, SDKUtilities.TaggedCompletionListener<ScheduleItem[]> completionListener) {
        throw new UnsupportedOperationException("This class is deprecated and you should feel deprecated");
    }

    @Override
    public void getPricingOptions(int siteId, String clientId, int locationId, ScheduleItem[] itemsToCheckout, SDKUtilities.TaggedCompletionListener<FindScheduleItemPaymentsResponse> completionListener) {
        throw new UnsupportedOperationException("This class is deprecated, please stahp");
    }

    @Override
    public void getAccountScheduleItemPricingOptions(int siteId, String clientId, int locationId,
                                                     ScheduleItemAccountPaymentSearchRequest[] scheduleItemAccountPaymentSearchRequests,
                                                     SDKUtilities.TaggedCompletionListener<FindAccountScheduleItemPaymentsResponse> completionListener) {
        throw new UnsupportedOperationException("This class is deprecated and you should feel deprecated");
    }

    /**
     * Expects one row per call with the previous result passed back in. For a sale spread over
     * three rows, the first call with null creates the sale and the next two calls add any new
     * payments and items to that same object.
     */
    public Sale createOrUpdateSaleFromXmlData(final XmlNode node, Sale sale) {
        // Header fields, client and staff are read only when a new sale is created, so on later
        // rows those values are ignored even if they differ.
        if (sale == null) {
            sale = new Sale();

            sale.setId(node.getLong("SaleID"));

            // A present SaleTime is combined with SaleDate. Without it, only the date part is
            // stored.
            if (node.getCalendar("SaleTime") != null) {
                sale.setSaleDate(node.getCalendar("SaleDate"), node.getCalendar("SaleTime"));
            } else {
                sale.setSaleDate(node.getCalendar("SaleDate"));
            }

            sale.setPaymentAmount(node.getFloat("SalePaymentAmount"));
            sale.setTaxAmount(node.getFloat("Tax"));
            // A row with no locationid yields -1 rather than a real location id.
            sale.setLocationId(node.getInt("locationid", -1));

            String locationName = node.getString("LocationName");
            // An empty or missing name leaves the Sale's own default in place instead of
            // overwriting it with an empty string.
            if (!Strings.isNullOrEmpty(locationName)) {
                sale.setLocationName(locationName);
            }

            Client client = new Client();
            client.setID(node.getString("ClientID"));
            client.setFirstName(node.getString("FirstName"));
            client.setLastName(node.getString("LastName"));
            client.setRSSID(node.getString("RSSID"));
            client.setEmail(node.getString("EmailName"));

            sale.setClient(client);

            Staff staff = new Staff();
            staff.setId(node.getString("StaffID"));
            staff.setFirstName(node.getString("TrFirstName"));
            staff.setLastName(node.getString("TrLastName"));

            sale.setStaff(staff);
        }

        // Each row describes a payment, but the contains check keeps repeated rows from adding the
        // same payment twice. That test relies on the equality rules of SalePayment.
        SalePayment newPayment = new SalePayment();
        newPayment.setId(node.getInt("PaymentID"));
        newPayment.setAmount(node.getFloat("PaymentAmount"));
        newPayment.setTax(node.getFloat("PaymentTax"));
        newPayment.setDiscount(node.getFloat("PaymentDiscount"));
        newPayment.setNotes(node.getString("PaymentNotes"));
        newPayment.setCashEquivalent(node.getBoolean("CashEQ"));
        newPayment.setType(node.getInt("PaymentMethod"));
        // The numeric PaymentMethod is mapped to the enum through SalePaymentType.get, so the type
        // field must be set before this line.
        newPayment.setPaymentType(SalePayment.SalePaymentType.get(newPayment.getType()));

        if (!sale.getPaymentsCollection().contains(newPayment)) {
            sale.addPayment(newPayment);
        }

        // The item keeps a back-reference to the sale it belongs to, and it is deduplicated the
        // same way as payments.
        SoldItem newItem = new SoldItem();
        newItem.setId(node.getInt("SDID"));
        newItem.setParentSale(sale);
        newItem.setProductId(node.getInt("ProductID"));
        newItem.setDescription(node.getString("Description"));
        newItem.setUnitPrice(node.getFloat("UnitPrice"));
        newItem.setQuantity(node.getInt("Quantity"));
        newItem.setDiscountAmount(node.getFloat("DiscAmt"));
        newItem.setItemTax1(node.getFloat("ItemTax1"));
        newItem.setItemTax2(node.getFloat("ItemTax2"));
        newItem.setItemTax3(node.getFloat("ItemTax3"));
        newItem.setItemTax4(node.getFloat("ItemTax4"));
        newItem.setItemTax5(node.getFloat("ItemTax5"));
        newItem.setReturned(node.getBoolean("Returned"));
        newItem.setPaymentRefNo(node.getInt("PmtRefNo"));
        newItem.setCategoryID(node.getInt("CategoryID"));
        newItem.setItemTypeID(node.getInt("ItemTypeID"));


        if (!sale.getItemsCollection().contains(newItem)) {
            sale.addItem(newItem);
        }

        // A non-empty ReturnID from any row overwrites the stored value, so the last such row
        // wins.
        String returnId = node.getString("ReturnID");
        if (!Strings.isNullOrEmpty(returnId)) {
            sale.setReturnID(returnId);
        }

        return sale;
    }
}
