package base;

import android.os.Bundle;

import d.f_2;

import tunnel.CrashHandler;

public class BaseActivity extends f_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }
}
