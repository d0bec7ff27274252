package androidx.databinding.library.baseAdapters;

/**
 * Bindable property ids of the binding-adapters library, which declares none of its own.
 */
public class BR {
  public static final int _all = 0;
}
