package com.dev.vulpes.alientransformation;

import android.os.Bundle;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

public class MainActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        CompatDelegate.applyDefaults();

        // getCompatActionBar() can return null, so hide() runs only when something came back.
        CompatActionBar bar = this.getCompatActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
