/*
 * Robolectric tests of the end-icon actions wired by PasswordField and SearchField. The password
 * toggle switches between masked and plain text and keeps the cursor. The search clear empties the
 * field, and the icon follows the text. Fields built without a text view ignore clicks.
 */
package app.input;

import static org.junit.Assert.*;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textfield.PasswordField;
import textfield.SearchField;

@RunWith(RobolectricTestRunner.class)
public class FieldActionListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void passwordToggleUnmasksAndMasksKeepingTheCursor() {
        EditText text = new EditText(context);
        text.setText("secret");
        text.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor sits at 3 in "secret", so both clicks can be checked to leave it there.
        text.setSelection(3);
        ImageButton icon = new ImageButton(context);
        new PasswordField(text, icon);
        // The field starts masked, so refreshState in the constructor leaves the icon inactive.
        assertFalse(icon.isActivated());

        icon.performClick();
        // Unmasking sets the transformation method to null rather than to some other method.
        assertNull(text.getTransformationMethod());
        assertEquals(3, text.getSelectionEnd());
        assertTrue(icon.isActivated());

        icon.performClick();
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, text.getSelectionEnd());
        assertFalse(icon.isActivated());
    }

    @Test
    public void clearEmptiesTheSearchAndTheIconShowsOnlyWithText() {
        EditText text = new EditText(context);
        ImageButton icon = new ImageButton(context);
        new SearchField(text, icon);
        // An empty field starts with the icon GONE.
        assertEquals(View.GONE, icon.getVisibility());
        // setText fires the text watcher, which shows the icon.
        text.setText("abc");
        assertEquals(View.VISIBLE, icon.getVisibility());

        icon.performClick();
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void fieldsWithoutATextViewAreLeftAlone() {
        ImageButton toggle = new ImageButton(context);
        // A null text view must not throw on click and leaves the icon inactive.
        new PasswordField(null, toggle);
        toggle.performClick();
        assertFalse(toggle.isActivated());

        ImageButton clear = new ImageButton(context);
        new SearchField(null, clear);
        clear.performClick();
        assertEquals(View.GONE, clear.getVisibility());
    }
}
