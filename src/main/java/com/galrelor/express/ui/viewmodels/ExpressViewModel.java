/*
 * Base for copyable view models: cloneVmList clones each element in iteration order, and if one
 * throws CloneNotSupportedException it returns only the copies made before it.
 */
package com.galrelor.express.ui.viewmodels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExpressViewModel {
	public static <T extends ExpressViewModel> List<T> cloneVmList(Collection<T> collectionToClone) {
		List<T> clonedList = new ArrayList<>();

		try {
			for (T viewModel : collectionToClone) {
				clonedList.add((T) viewModel.clone());
			}
		} catch (CloneNotSupportedException ignored) {

		}

		return clonedList;
	}
}
