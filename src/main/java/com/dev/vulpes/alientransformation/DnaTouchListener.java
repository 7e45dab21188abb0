package com.dev.vulpes.alientransformation;

import android.content.Context;

import app.timer.GestureTouchListener;

/**
 * All three callbacks are empty, so taps and swipes on the DNA screen have no effect.
 */
public final class DnaTouchListener extends GestureTouchListener
{

    public DnaTouchListener(Context context)
    {
        super(context);
    }

    @Override
    public final void onTap()
    {

    }

    @Override
    public final void onSwipeLeft()
    {

    }

    @Override
    public final void onSwipeRight()
    {

    }
}
