// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry serves.
package androidx.databinding;

/** Hands instance binding adapters to the bindings; the app's layouts use none. */
public interface DataBindingComponent {
}
