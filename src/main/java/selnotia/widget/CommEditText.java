package selnotia.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

/**
 * The editor's text box, which takes emoji as their text tags (such as "[smile]") at the cursor.
 */
public class CommEditText extends EditText {

    public CommEditText(Context context) {
        super(context);
    }

    public void insertEmoji(String tag) {
        // With a selection, the tag replaces it; otherwise it goes in at the cursor.
        getText().replace(getSelectionStart(), getSelectionEnd(), tag);
    }

    /** Removes the emoji tag, or else the one character, before the cursor. */
    public void deleteEmoji() {
        Editable text = getText();
        int end = getSelectionStart();
        // With nothing before the cursor, there is nothing to delete.
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        int open = text.toString().lastIndexOf('[', start);
        // The tag is removed whole only when ']' sits just before the cursor and is the first ']'
        // after the last '['. "hi[smile]" loses "[smile]", while "a]b]" loses just one ']'.
        if (text.charAt(start) == ']' && open >= 0 && text.toString().indexOf(']', open) == start) {
            start = open;
        }
        text.delete(start, end);
    }
}
