package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.ViewModelStore as the app's build obfuscated it. */
public class u_2 {
}
