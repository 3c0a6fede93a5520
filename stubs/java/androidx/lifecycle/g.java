package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.LifecycleOwner as the app's build obfuscated it (g). */
public interface g {
}
