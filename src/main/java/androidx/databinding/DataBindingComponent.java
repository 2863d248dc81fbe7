package androidx.databinding;

/**
 * The app supplies this interface, as the data-binding build would generate it; no layout uses
 * binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
