package d;

import android.app.Activity;

import androidx.lifecycle.g;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v_2;

/**
 * Stand-in for the obfuscated AppCompatActivity (d.f) of the app's build: an Activity that is
 * also a LifecycleOwner (g) and a ViewModelStoreOwner (v_2), whose g() gives its store.
 */
public class f_2 extends Activity implements g, v_2 {
    public final u_2 store = new u_2();

    @Override
    public u_2 g() {
        return store;
    }
}
