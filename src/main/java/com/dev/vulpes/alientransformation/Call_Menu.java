package com.dev.vulpes.alientransformation;

import android.os.Bundle;

import compat.CompatActivity;

/**
 * This screen only sets its layout, without the CompatDelegate.applyDefaults() and
 * getCompatActionBar() steps the other screens run.
 */
public class Call_Menu extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_call_menu);
    }
}
