/*
 * Builds sale view models, each with a title joined from its sold item descriptions and a staff
 * label chosen from the sale's location and staff. The list overload stores the client and owner
 * labels in static fields that the single-sale map reads. The single-sale map therefore relies on
 * an earlier list call, and every caller shares the stored labels until the next list call
 * replaces them.
 */
package com.galrelor.express.ui.mappers;

import com.galrelor.express.ui.viewmodels.SaleVM;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.SoldItem;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class SaleMapper {

    /**
     * Sales at this location ID get the client label instead of a staff name.
     */
    private static final int onlineStoreLocationId = 98;
    /**
     * A staff ID equal to this value, compared as the string "0", gets the owner label.
     */
    private static final int ownerStaffId = 0;

    private static CharSequence ownerString;
    private static CharSequence clientString;

    public static void map(List<Sale> sales, List<SaleVM> saleVms, CharSequence clientString, CharSequence ownerString) {
        SaleMapper.clientString = clientString;
        SaleMapper.ownerString = ownerString;
        for(Sale sale : sales) {
            SaleVM vm = new SaleVM();
            map(sale, vm);
            saleVms.add(vm);
        }
    }

    public static void map(Sale sale, SaleVM viewModel) {
        viewModel.saleTitle.set(getSaleTitle(sale));
        viewModel.saleId = sale.getId();
        // The sale date is copied into a new Calendar, so changing the view model's date leaves
        // the sale's Calendar untouched.
        viewModel.saleDate = Calendar.getInstance();
        viewModel.saleDate.setTimeInMillis(sale.getSaleDate().getTimeInMillis());
        viewModel.purchaseTotal.set(BigDecimal.valueOf(sale.getPaymentAmount()));
        viewModel.locationName.set(sale.getLocationName());
        viewModel.locationId = sale.getLocationId();
        viewModel.isReturn = sale.isReturn();
        viewModel.hasReturn = sale.hasReturn();
        viewModel.returnId.set(sale.getReturnID());
        viewModel.soldItems = sale.getItemsCollection();
        viewModel.payments = sale.getPaymentsCollection();
        viewModel.client = sale.getClient();
        // Location 98 gives the client label whatever the staff. Otherwise, a staff member who is
        // not the default owner and whose ID is not "0" gives that staff name; a null staff, the
        // default owner or ID "0" gives the owner label.
        if (sale.getLocationId() == onlineStoreLocationId) {
            viewModel.staffName.set(clientString.toString());
        }
        else if (sale.getStaff() != null
            && !sale.getStaff().superficiallyEquals(Staff.getDefaultOwner())
            && !sale.getStaff().getId().equals(Integer.toString(ownerStaffId))) {
            viewModel.staffName.set(sale.getStaff().getName());
        }
        else {
            viewModel.staffName.set(ownerString.toString());
        }
    }

    /**
     * Joins the sold item descriptions with ", " between them and none after the last: "Yoga" and
     * "Mat" give "Yoga, Mat", and an empty item list gives an empty string.
     */
    public static String getSaleTitle(Sale sale) {
        StringBuilder sb = new StringBuilder();
        List<SoldItem> soldItems = sale.getItems();
        for(int index=0;index<soldItems.size();index++) {
            sb.append(soldItems.get(index).getDescription());
            if(index < soldItems.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }
}
