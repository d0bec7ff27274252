/*
 * Groups the unpaid schedule items of one reconciliation and tracks how many are selected and
 * which pricing option pays for them. The constructor sorts the items, subscribes to each one's
 * property changes and sets the starting collapsed state. Later selection changes arrive through
 * the callback, which adjusts the count, may clear the pricing option and notifies binding. The
 * group counts as reconcilable when nothing is selected or an option is chosen.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.Observable;
import androidx.databinding.BaseObservable;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReconciliationItemViewModel extends BaseObservable {
    public final String name;

    private PricingOptionViewModel selectedPricingOption;
    private List<PricingOptionsCategoryViewModel> lastValidPricingOptions;
    private List<UnpaidScheduleItemViewModel> unpaidItems;

    private boolean collapsed = false;

    /**
     * Force-selected items come first, then later start times first; an item without a start time
     * sorts ahead of dated ones. E.g. items starting at 9:00 and 10:00 end up ordered 10:00, then
     * 9:00.
     */
    final Comparator<UnpaidScheduleItemViewModel> forceSelectedFirst = (UnpaidScheduleItemViewModel model1, UnpaidScheduleItemViewModel model2) -> {
        int compare = Boolean.compare(model2.forceSelected, model1.forceSelected);
        if(compare==0) {
            Calendar startCalendar1 = model1.scheduleItem.getStartCalendar();
            Calendar startCalendar2 = model2.scheduleItem.getStartCalendar();
            if(startCalendar1==null){
                compare = (startCalendar2==null)?0:-1;
            }else{
                if(startCalendar2==null) {
                    compare=1;
                }else{
                    compare=startCalendar2.compareTo(startCalendar1);
                }
             }
        }
        return compare;
    };

    /**
     * Kept in step with the items' selected flags by the constructor and the callback.
     */
    private int selectedUnpaidCount=0;

    // Property ids are the generated data binding ids
    final Observable.OnPropertyChangedCallback propertyChangedCallback = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            // The count moves by one per notification, so it relies on each notification
            // reflecting a real flip of the selected state.
            if(observable instanceof UnpaidScheduleItemViewModel && propertyId== 48){
                if(((UnpaidScheduleItemViewModel) observable).isSelected())selectedUnpaidCount++;
                else selectedUnpaidCount--;
                invalidateSelectedPricingOption();
                notifyPropertyChanged(56);
            }
        }
    };

    public ReconciliationItemViewModel(@NotNull List<UnpaidScheduleItemViewModel> unpaidScheduleItems){
        if (unpaidScheduleItems.isEmpty()) {
            throw new IllegalArgumentException("Reconciliation requires an Unpaid Schedule item");
        }
        // Sorts the caller's list in place; name is taken from the first item after sorting.
        Collections.sort(unpaidScheduleItems,forceSelectedFirst);
        name=unpaidScheduleItems.get(0).name;
        unpaidItems = unpaidScheduleItems;
        boolean selectedFound = false;
        for(UnpaidScheduleItemViewModel unpaid: unpaidItems){
            unpaid.addOnPropertyChangedCallback(propertyChangedCallback);
            if(unpaid.isSelected()) {
                selectedUnpaidCount++;
                // selectedFound turns true only at a selected force-selected item, and once set it
                // stays set.
                if(selectedFound||unpaid.forceSelected)selectedFound=true;
            }
        }
        setCollapsed(!selectedFound);//Start collapsed unless a force-selected item is selected
    }

    public List<PricingOptionsCategoryViewModel> getLastValidPricingOptions() {
        return lastValidPricingOptions;
    }

    public PricingOptionViewModel getSelectedPricingOption() {
        return selectedPricingOption;
    }

    public List<UnpaidScheduleItemViewModel> getUnpaidItems() {
        return unpaidItems;
    }

    public boolean hasLastValidPricingOptions() {
        return lastValidPricingOptions !=null;
    }

    public void invalidateSelectedPricingOption(){
        // Keeps the chosen option when isAspo is true or the group has at most one item; otherwise
        // clears both the option and the cached valid options.
        if(selectedPricingOption!=null&&(selectedPricingOption.isAspo()||unpaidItems.size() <=1))return;
        setSelectedPricingOption(null);
        lastValidPricingOptions=null;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isPayable() {
        return true;
    }

    public boolean isReconcilable() {
        // With nothing selected the group is always reconcilable; e.g. 2 selected and no option
        // gives false.
        return selectedUnpaidCount ==0 || selectedPricingOption!=null;
    }

    public boolean isUnpaidsSelected() {
        return selectedUnpaidCount >0;
    }

    public void setCollapsed(boolean collapsed) {
        // A group with one item can never be collapsed.
        this.collapsed = collapsed&&unpaidItems.size()>1;
    }

    public void setLastValidPricingOptions(List<PricingOptionsCategoryViewModel> validPricingOptions) {
        this.lastValidPricingOptions = validPricingOptions;
    }

    public void setSelectedPricingOption(PricingOptionViewModel selectedPricingOption) {
        this.selectedPricingOption = selectedPricingOption;
        // Notifies binding with a generated property id so bound views refresh the shown option.
        notifyPropertyChanged(49);
    }


}
