/*
 * Observable view model for one formula note: a bindable id, note text and expanded flag, plus a
 * fixed date shown in the device locale's short date format. Copies and equality go by id.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FormulaNoteVM extends ExpressViewModel {

	public static final String UNSAVED_FORMULA_NOTE = "-1337";

	public final ObservableField<String> id = new ObservableField<>();
	public final ObservableField<String> note = new ObservableField<>();
	public final ObservableBoolean expanded = new ObservableBoolean(false);

	public final Calendar rawDate;

	public FormulaNoteVM(String id, String note, Calendar rawDate) {
		this.id.set(id);
		this.note.set(note);

		this.rawDate = rawDate;
	}

	@Override
	public Object clone() {
		// The copy shares the same mutable Calendar object and starts with expanded reset to
		// false.
		FormulaNoteVM clone = new FormulaNoteVM(id.get(), note.get(), rawDate);

		return clone;
	}

	public String getDate() {
		return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(rawDate.getTime());
	}

	@Override
	public boolean equals(Object o) {
		// equality is based on the id only
		if (o instanceof FormulaNoteVM) {
			return ((FormulaNoteVM) o).id.get().equals(id.get());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hashes the same id that equals compares, with a null id hashing to 0, so equal notes
		// hash alike.
		String value = id.get();
		return value == null ? 0 : value.hashCode();
	}
}
