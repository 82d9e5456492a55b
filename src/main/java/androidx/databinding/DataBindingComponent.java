package androidx.databinding;

/**
 * The binding component that the build tool generates; the app's layouts use no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
