package com.dev.vulpes.alientransformation;

import android.os.Bundle;

import d.g_2;

public class MainActivity extends d.d_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.dev.vulpes.alientransformation.R.layout.activity_main);

        g_2.x();

        // z() can return null, so a() runs only when something came back.
        d.a_2 bar = this.z();
        if (bar != null) {
            bar.a();
        }
    }
}
