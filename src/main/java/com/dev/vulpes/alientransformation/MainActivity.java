package com.dev.vulpes.alientransformation;

import android.os.Bundle;

import compat.CompatDelegate;

public class MainActivity extends compat.CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.dev.vulpes.alientransformation.R.layout.activity_main);

        CompatDelegate.applyDefaults();

        // getCompatActionBar() can return null, so hide() runs only when something came back.
        compat.CompatActionBar bar = this.getCompatActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
