/*
 * Converts tip-recipient data between catalog item options, TipStaff entries, ExpressStaffUser
 * wrappers and cached Staff records. Option items become TipStaff values. Each TipStaff is then
 * matched against StaffCache by its numeric id turned into a string. When no cached record exists,
 * fallback builds a Staff from the TipStaff name. The methods share no state beyond StaffCache.
 */
package com.galrelor.express.arch.mappers;

import com.galrelor.android.api.sales.model.pos.StaffUser;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOption;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.express.arch.datamodel.TipStaff;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TipStaffMapper {

    /**
     * Only the first option whose metadata type is StaffRecipientId is read. Each of its items
     * yields a TipStaff from the item name and its value parsed as a long, so a non-numeric value
     * throws NumberFormatException. With no matching option the list is empty.
     */
    public static List<TipStaff> map(ItemOption[] staffRecipientIdOptions){
        List<TipStaff> mapped = new ArrayList<>(staffRecipientIdOptions.length);
        for (ItemOption option : staffRecipientIdOptions) {
            if ("StaffRecipientId".equals(option.getMetadataType())) {
                ItemOptionItem[] items = option.getItems();
                for (ItemOptionItem item : items) {
                    mapped.add(new TipStaff(item.getName(), Long.parseLong(item.getValue())));
                }
                break;
            }
        }
        return mapped;
    }

    /**
     * Id and display name always come from the TipStaff. First name, last name and tip eligibility
     * come from the cached record or, when the id is absent from the cache, from fallback.
     * Example: id 42 is looked up under the key "42".
     */
    public static List<ExpressStaffUser> map(List<TipStaff> staff) throws SQLException {
        List<ExpressStaffUser> mapped = new ArrayList<>(staff.size());

        Map<String, Staff> allStaffById = StaffCache.getAllStaffById();
        for(TipStaff tipStaff : staff){
            Staff staffDetail = allStaffById.get(String.valueOf(tipStaff.staffRecipientId));
            if(staffDetail == null) {
                staffDetail = TipStaffMapper.fallback(tipStaff);
            }
            StaffUser staffUser = new StaffUser();

            staffUser.setId(tipStaff.staffRecipientId);
            staffUser.setDisplayName(tipStaff.staffName);
            staffUser.setFirstName(staffDetail.firstName);
            staffUser.setLastName(staffDetail.lastName);
            staffUser.setReceivesTips(staffDetail.earnsTips);
            mapped.add(new ExpressStaffUser(staffUser));
        }
        return mapped;
    }

    public static Staff map(TipStaff tipStaff){
        Staff staff = null;
        List<Staff> staffList = StaffCache.getAllStaff();

        for (Staff testStaff : staffList) {
            if (testStaff.id.equals("" + tipStaff.staffRecipientId)) {
                staff = testStaff;
                break;
            }
        }
        if(staff == null) {
            staff = TipStaffMapper.fallback(tipStaff);
        }

        return staff;
    }

    /**
     * Splits the name on single spaces: "Ann Lee" gives Ann and Lee, and "Ann" gives Ann with an
     * empty last name. Words past the second are dropped.
     */
    private static Staff fallback(TipStaff tipStaff)
    {
        Staff testStaff;
        testStaff = new Staff();
        testStaff.name = tipStaff.staffName;
        testStaff.id = ""+ tipStaff.staffRecipientId;
        String[] nameSplit = tipStaff.staffName.split(" ");

        testStaff.firstName = nameSplit[0];
        testStaff.lastName = nameSplit.length>1 ? nameSplit[1] : "";
        return testStaff;
    }
}
