package com.beltetec.allinone.messageallinone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * The end of BeautyActivity: type 0 starts the app of "package" by its launch intent. Every type
 * then finishes here.
 */
public class EndActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("type", 0) == 0) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getIntent().getStringExtra("package"));
            if (launch != null) {
                startActivity(launch);
            }
        }
        finish();
    }
}
