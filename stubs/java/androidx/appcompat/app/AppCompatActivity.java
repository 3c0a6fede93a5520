package androidx.appcompat.app;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity: an Activity that is also a LifecycleOwner
 * and a ViewModelStoreOwner, whose getViewModelStore() gives its store.
 */
public class AppCompatActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    /**
     * Never cleared, unlike androidx, which clears the store when the activity is finally
     * destroyed.
     */
    public final ViewModelStore store = new ViewModelStore();

    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }
}
