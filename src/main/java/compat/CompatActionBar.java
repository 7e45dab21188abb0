/*
 * Abstract action bar that can be hidden, with layout parameters that carry a child gravity
 * alongside the margins.
 */
package compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class CompatActionBar {
    public interface Listener {
        void onChanged();
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity;

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
            // The default gravity places the child at the start edge, centered vertically.
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.layout_gravity});
            // Reads layout_gravity from XML, giving 0 when the attribute is absent; recycle
            // returns the array to the framework.
            this.gravity = obtainStyledAttributes.getInt(0, 0);
            obtainStyledAttributes.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            // A plain ViewGroup source carries no gravity, so the gravity starts at 0.
            this.gravity = 0;
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }
    }

    public abstract void hide();
}
