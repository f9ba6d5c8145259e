/*
 * Handles a click in one of two ways, chosen by the action code, which also decides what the
 * untyped target must be. Code 0 shows a dialog with the app name, description and author. Any
 * other code toggles password masking on an editor holder's text field.
 */
package app.localepicker;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import cn.talvelio.xposed.noregionlimits.MainActivity;
import cn.talvelio.xposed.noregionlimits.R;
import editor.EditorHolder;

public final class ActionClickListener implements View.OnClickListener {
   public final int action;
   /**
    * Must be a MainActivity for action 0 and an EditorHolder otherwise, or the cast in onClick
    * throws ClassCastException.
    */
   public final Object target;

   public ActionClickListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            // Shows the about dialog
            MainActivity activity = (MainActivity) target;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(activity.getString(R.string.app_desc) + "\nAuthor: " + activity.getString(R.string.author));
            builder.create().show();
            return;
         }
         default: {
            // Toggles the password visibility and keeps the cursor position
            EditorHolder holder = (EditorHolder) target;
            EditText editText = holder.editText;
            if (editText != null) {
               // Saved before the method change so the cursor can be restored afterwards; a value
               // of -1 means there is no selection, and that case is skipped.
               int selectionEnd = editText.getSelectionEnd();
               PasswordTransformationMethod method;
               // A null method shows plain text, so masked text is revealed and unmasked text
               // becomes masked.
               if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                  method = null;
               } else {
                  method = PasswordTransformationMethod.getInstance();
               }
               editText.setTransformationMethod(method);
               if (selectionEnd >= 0) {
                  editText.setSelection(selectionEnd);
               }
               holder.refreshState();
            }
            return;
         }
      }
   }
}
