package com.dev.vulpes.alientransformation;

import android.os.Bundle;

/**
 * This screen only sets its layout, without the g_2.x() and z() steps the other screens run.
 */
public class Call_Menu extends d.d_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.dev.vulpes.alientransformation.R.layout.activity_call_menu);
    }
}
