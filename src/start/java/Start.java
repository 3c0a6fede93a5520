/*
 * Launches the app under Robolectric as Android would, going from the splash activity to the main
 * screen, then prints what that screen shows, one value per line in view-tree order.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command of the app (not a test): launches it as Android does and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The main screen is built from the intent the splash activity started, so it gets the
            // same extras.
            Intent next = shadowOf(splash).getNextStartedActivity();
            OpenVPNClient activity = Robolectric.buildActivity(OpenVPNClient.class, next).setup().get();
            // Runs the work posted to the main looper during setup before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            print(activity.getWindow().getDecorView());
        } finally {
            // Clears any default uncaught-exception handler the activities installed, so that it
            // does not outlive the run.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    private static void print(View view) {
        // A hidden view, and everything inside it, prints nothing.
        if (!view.isShown()) {
            return;
        }
        Object shown = null;
        // Spinner is tested first because it is also a ViewGroup; this way its selection prints
        // instead of its child views. Buttons and edit fields print as TextViews, falling back to
        // the hint when empty.
        if (view instanceof Spinner) {
            shown = ((Spinner) view).getSelectedItem();
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            shown = text.getText().length() > 0 ? text.getText() : text.getHint();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
        if (shown != null) {
            System.out.println(shown);
        }
    }
}
