/*
 * Binds an end icon to a search field. Clicks go to a FieldActionListener created with action 1
 * and this field. A text watcher calls refreshState after every edit, so the icon is visible only
 * while the field holds text.
 */
package textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.input.FieldActionListener;

/**
 * A text field whose end icon clears its text.
 */
public class SearchField {
    public final EditText editText;
    public final View endIcon;

    public SearchField(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new FieldActionListener(1, this));
        // With no text field there is nothing to watch, but the icon still gets its click listener
        // and starts hidden.
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after any change, including one made by the clear action, so the icon
                    // hides as soon as the field is empty.
                    refreshState();
                }
            });
        }
        // Sets the starting visibility, since the watcher fires only on later edits.
        refreshState();
    }

    /**
     * The icon shows only while there is text to clear.
     */
    public void refreshState() {
        // A null field counts as empty; GONE rather than INVISIBLE means the hidden icon takes no
        // room in the layout.
        boolean hasText = editText != null && editText.length() > 0;
        endIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
