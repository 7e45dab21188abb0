package com.dev.vulpes.alientransformation;

import android.os.Bundle;

import compat.CompatDelegate;

public class Call extends compat.CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same setup order as MainActivity: layout first, then CompatDelegate.applyDefaults(), then
        // the getCompatActionBar() result.
        this.setContentView(com.dev.vulpes.alientransformation.R.layout.activity_call);

        CompatDelegate.applyDefaults();

        // getCompatActionBar() can return null, so hide() runs only when something came back.
        compat.CompatActionBar bar = this.getCompatActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
