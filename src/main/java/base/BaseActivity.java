/*
 * On each activity creation, installs a CrashHandler bound to that activity as the process-wide
 * default uncaught-exception handler, replacing any earlier one.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tunnel.CrashHandler;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }
}
