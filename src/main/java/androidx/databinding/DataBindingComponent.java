package androidx.databinding;

/**
 * The app's binding component. No binding adapter of the app is an instance method, so it names no
 * adapter getters; bindings are created with the default (null) component.
 */
public interface DataBindingComponent {
}
