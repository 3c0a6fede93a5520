package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.ViewModelStoreOwner: getViewModelStore() gives the store. */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
