package com.belnono.tunnel.activities;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override // base.BaseActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startActivity(new Intent(this, OpenVPNClient.class));
        finish();
    }
}
