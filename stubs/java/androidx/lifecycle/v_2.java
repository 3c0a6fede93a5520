package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.ViewModelStoreOwner as the app's build obfuscated it: g() gives the store. */
public interface v_2 {
    u_2 g();
}
