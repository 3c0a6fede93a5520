package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.ViewModelStore. */
public class ViewModelStore {
}
