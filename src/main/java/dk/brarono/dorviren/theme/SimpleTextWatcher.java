/*
 * Base TextWatcher that leaves the before and after hooks empty. It reduces onTextChanged to the
 * new text plus a flag for whether any characters were inserted.
 */
package dk.brarono.dorviren.theme;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    protected abstract void onTextChangedValue(String text, boolean hasInsertedText);

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String text = charSequence.toString();
        boolean hasInsertedText = false;
        // i3 is the count of new characters, so a pure deletion gives false.
        if (i3 != 0) {
            hasInsertedText = true;
        }
        onTextChangedValue(text, hasInsertedText);
    }
}
