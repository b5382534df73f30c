package app.comment;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only the characters a password may hold into a field: printable ASCII (letters, digits,
 * punctuation), no spaces. Other characters are dropped from what is typed or pasted.
 */
public class PasswordCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > ' ' && c < 0x7f) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? kept : null;
    }
}
