/*
 * Describes one service category with its type header text, and flattens a list of categories into
 * a mixed list in which each header string is followed by its categories.
 */
package com.galrelor.express.ui.viewmodels;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceCategoryViewModel {
    public final String name;
    public final String serviceCategoryTypeHeaderText;
    public final int serviceCategoryId;

    public ServiceCategoryViewModel(String name, String serviceCategoryTypeHeaderText, int serviceCategoryId) {
        this.name = name;
        this.serviceCategoryTypeHeaderText = serviceCategoryTypeHeaderText;
        this.serviceCategoryId = serviceCategoryId;
    }

    /**
     * Groups by header text, keeping the order in which each header first appears. E.g. A(x),
     * B(y), C(x) becomes [x, A, C, y, B]. Categories with the same header that were apart end up
     * together, and the result mixes String and ServiceCategoryViewModel.
     */
    public static List<Object> insertServiceCategoryTypes(List<ServiceCategoryViewModel> serviceCategories) {
        // ArrayMap does not keep insertion order, so groupOrder records it separately.
        Map<String, List<ServiceCategoryViewModel>> serviceCategoryGroups = new ArrayMap<>();
        List<String> groupOrder = new ArrayList<>();
        for (ServiceCategoryViewModel svc: serviceCategories) {
            if (!serviceCategoryGroups.containsKey(svc.serviceCategoryTypeHeaderText)) {
                serviceCategoryGroups.put(svc.serviceCategoryTypeHeaderText, new ArrayList<>());
                groupOrder.add(svc.serviceCategoryTypeHeaderText);
            }
            serviceCategoryGroups.get(svc.serviceCategoryTypeHeaderText).add(svc);
        }

        List<Object> items = new ArrayList<>();
        for (String header: groupOrder) {
            items.add(header);
            for (ServiceCategoryViewModel svc: serviceCategoryGroups.get(header)) {
                items.add(svc);
            }
        }

        return items;
    }
}
