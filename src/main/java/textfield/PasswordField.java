/*
 * Binds an end icon to a password field. Clicks go to a FieldActionListener created with action 0
 * and this field. refreshState marks the icon activated while the text shows unmasked.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.input.FieldActionListener;

/**
 * A text field whose end icon masks and unmasks its text.
 */
public class PasswordField {
    public final EditText textView;
    public final View endIcon;

    public PasswordField(EditText textView, View endIcon) {
        this.textView = textView;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new FieldActionListener(0, this));
        refreshState();
    }

    /**
     * The icon is activated while the text shows unmasked.
     */
    public void refreshState() {
        // A null text view leaves the icon inactive; any PasswordTransformationMethod subclass
        // also counts as masked.
        endIcon.setActivated(textView != null
                && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
