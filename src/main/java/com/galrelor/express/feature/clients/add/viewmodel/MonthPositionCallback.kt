/*
 * Reacts to a change of the add-client month spinner. When a real month is picked, it resets the
 * chosen day to 1 if that day does not exist in the month, then rebuilds the day list.
 */
package com.galrelor.express.feature.clients.add.viewmodel

import androidx.databinding.Observable
import androidx.databinding.ObservableInt

class MonthPositionCallback(
    private val monthPosition: ObservableInt,
    private val viewModel: AddClientViewModel
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (monthPosition.get() > 0) {
            val currentMonth = monthPosition.get() - 1
            if (!viewModel.doesCurrentDateExist(
                    viewModel.getYear(),
                    currentMonth,
                    viewModel.getDay()
                )
            ) {
                // For example, day 31 with April picked (position 4, month 3) fails the check.
                viewModel.getDayPosition().set(1)
            }
            viewModel.getDayObjects()
                .set(viewModel.generateDayObjects(viewModel.getYear(), viewModel.getMonth()))
        }
    }
}
