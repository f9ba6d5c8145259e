package editor;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The password-visibility end of a TextInputLayout: its field, and the toggle whose state follows
 * the field's masking.
 */
public final class EditorHolder {
   private final TextInputLayout layout;
   public final EditText editText;

   public EditorHolder(TextInputLayout layout) {
      this.layout = layout;
      this.editText = layout.getEditText();
   }

   public void refreshState() {
      layout.refreshEndIconDrawableState();
   }
}
