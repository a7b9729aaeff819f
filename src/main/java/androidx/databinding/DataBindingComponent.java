package androidx.databinding;

/**
 * The app's binding adapters are all static, so a binding component supplies nothing.
 */
public interface DataBindingComponent {
}
