/*
 * Handles a click for one of two field controls, chosen by the kind code fixed at construction.
 * Kind 1 empties a search field's text, and any other kind switches a password field between
 * masked and plain text. Each branch first reads the view the target exposes and returns early
 * when it is null. Otherwise it ends by calling refreshState() on the target, so the target can
 * update after the change.
 */
package app.input;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import textfield.PasswordField;
import textfield.SearchField;

public final class FieldActionListener implements View.OnClickListener {
    /**
     * Kind 1 requires target to be a SearchField and any other value requires a PasswordField,
     * because onClick casts target by kind and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public FieldActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1: {
                // Clears the field's text
                SearchField editor = (SearchField) target;
                EditText field = editor.editText;
                if (field == null) {
                    return;
                }
                Editable text = field.getText();
                if (text != null) {
                    text.clear();
                }
                editor.refreshState();
                return;
            }
            default: {
                // Toggles password masking and keeps the cursor position
                PasswordField editor = (PasswordField) target;
                TextView field = editor.textView;
                if (field == null) {
                    return;
                }
                // getSelectionEnd() gives -1 when the text has no selection, and the check below
                // skips that case. Otherwise the position saved here is set again after the
                // switch, so a cursor at 5 in masked text is still at 5 once the text shows plain.
                int cursor = field.getSelectionEnd();
                boolean masked = false;
                TextView current = editor.textView;
                if (current != null) {
                    TransformationMethod method = current.getTransformationMethod();
                    if (method instanceof PasswordTransformationMethod) {
                        masked = true;
                    }
                }
                TransformationMethod nextMethod;
                if (masked) {
                    nextMethod = null;
                } else {
                    nextMethod = PasswordTransformationMethod.getInstance();
                }
                editor.textView.setTransformationMethod(nextMethod);
                if (cursor >= 0) {
                    editor.textView.setSelection(cursor);
                }
                editor.refreshState();
                return;
            }
        }
    }
}
