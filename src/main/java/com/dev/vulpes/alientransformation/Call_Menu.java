package com.dev.vulpes.alientransformation;

import android.os.Bundle;

/**
 * This screen only sets its layout, without the CompatDelegate.applyDefaults() and
 * getCompatActionBar() steps the other screens run.
 */
public class Call_Menu extends compat.CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.dev.vulpes.alientransformation.R.layout.activity_call_menu);
    }
}
