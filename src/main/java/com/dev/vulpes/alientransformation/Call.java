package com.dev.vulpes.alientransformation;

import android.os.Bundle;

import d.g_2;

public class Call extends d.d_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same setup order as MainActivity: layout first, then g_2.x(), then the z() result.
        this.setContentView(com.dev.vulpes.alientransformation.R.layout.activity_call);

        g_2.x();

        // z() can return null, so a() runs only when something came back.
        d.a_2 bar = this.z();
        if (bar != null) {
            bar.a();
        }
    }
}
