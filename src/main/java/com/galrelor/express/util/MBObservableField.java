package com.galrelor.express.util;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

/**
 * The observable field that view models expose to their bindings.
 */
public class MBObservableField<T> extends ObservableField<T> {

    public MBObservableField() {
        super();
    }

    public MBObservableField(T value) {
        super(value);
    }

    public MBObservableField(Observable... dependencies) {
        super(dependencies);
    }
}
