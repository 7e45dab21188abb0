/*
 * Swipe listener whose tap, left-swipe and right-swipe handlers are all empty, so gestures on the
 * view it is attached to trigger nothing.
 */
package com.dev.vulpes.alientransformation;

import android.content.Context;

import gestures.SwipeTouchListener;

public final class DnaTouchListener extends SwipeTouchListener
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
