/*
 * Launch screen that shows the splash layout and immediately hands over to HomeActivity.
 */
package com.draririo.filecontrol;

import res.LayoutRes;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.draririo.filecontrol.ui.HomeActivity;

public class SplashActivity extends AppCompatActivity {

    private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the splash from the back stack, so Back from HomeActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.splash);

        goHome();
    }
}
