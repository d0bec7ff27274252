/*
 * Reacts to a change of the add-client year spinner. When a real year is picked, it resets the
 * chosen day to 1 if that day does not exist in that year's month, then rebuilds the day list.
 */
package com.galrelor.express.feature.clients.add.viewmodel

import androidx.databinding.Observable
import androidx.databinding.ObservableInt

class YearPositionCallback (
    private val yearPosition: ObservableInt,
    private val viewModel: AddClientViewModel
): Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (yearPosition.get() > 0) {
            // Position 1 gives INITIAL_BIRTH_YEAR, matching yearObjects; February 29 with a
            // non-leap year fails the check below.
            val currentYearPosition = yearPosition.get() + AddClientViewModel.INITIAL_BIRTH_YEAR - 1
            if (!viewModel.doesCurrentDateExist(
                    currentYearPosition,
                    viewModel.getMonth(),
                    viewModel.getDay()
                )
            ) {
                viewModel.getDayPosition().set(1)
            }
            viewModel.getDayObjects()
                .set(viewModel.generateDayObjects(viewModel.getYear(), viewModel.getMonth()))
        }
    }
}
