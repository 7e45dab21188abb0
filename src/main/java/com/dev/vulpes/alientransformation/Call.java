package com.dev.vulpes.alientransformation;

import android.os.Bundle;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

public class Call extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same setup order as MainActivity: layout first, then CompatDelegate.applyDefaults(), then
        // the getCompatActionBar() result.
        this.setContentView(R.layout.activity_call);

        CompatDelegate.applyDefaults();

        // getCompatActionBar() can return null, so hide() runs only when something came back.
        CompatActionBar bar = this.getCompatActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
