/*
 * Replaces the multi-select list dialog's creation with a hand-made AlertDialog whose title, icon,
 * button texts and, when there is no dialog view, message come from private fields of
 * PreferenceDialogFragmentCompat read by reflection. The fragment handles both button clicks. When
 * any reflective step or cast throws an Exception, the stack trace is printed and an empty Dialog
 * using getTheme() is returned instead.
 */
package preference.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceDialogFragmentCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class HookedPreferenceDialog extends MultiSelectListPreferenceDialogFragmentCompat {
	@SuppressLint("RestrictedApi")
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog;
		try {
			Field whichButton = PreferenceDialogFragmentCompat.class.getDeclaredField("mWhichButtonClicked");
			whichButton.setAccessible(true);
			// Negative is stored as the clicked button up front, before either button on this
			// dialog has been pressed.
			whichButton.setInt(this, DialogInterface.BUTTON_NEGATIVE);

			Field dialogTitle = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogTitle");
			dialogTitle.setAccessible(true);
			final CharSequence title = (CharSequence) dialogTitle.get(this);

			Field dialogIcon = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogIcon");
			dialogIcon.setAccessible(true);
			// The icon field is cast to BitmapDrawable, so a null icon passes but another Drawable
			// type sends creation to the fallback.
			final BitmapDrawable icon = (BitmapDrawable) dialogIcon.get(this);

			Field positiveLabel = PreferenceDialogFragmentCompat.class.getDeclaredField("mPositiveButtonText");
			positiveLabel.setAccessible(true);
			final CharSequence positiveText = (CharSequence) positiveLabel.get(this);

			Field negativeLabel = PreferenceDialogFragmentCompat.class.getDeclaredField("mNegativeButtonText");
			negativeLabel.setAccessible(true);
			final CharSequence negativeText = (CharSequence) negativeLabel.get(this);

			final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
			builder.setTitle(title);
			builder.setIcon(icon);
			builder.setPositiveButton(positiveText, this);
			builder.setNegativeButton(negativeText, this);

			final Context context = requireContext();
			final View content = onCreateDialogView(context);
			// The view from onCreateDialogView is bound before setView, and the message field is
			// looked up only when that view is null.
			if (content != null) {
				onBindDialogView(content);
				builder.setView(content);
			} else {
				Field message = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogMessage");
				message.setAccessible(true);
				builder.setMessage((CharSequence) message.get(this));
			}
			// onPrepareDialogBuilder sees the builder after title, buttons and the view or message are set.
			onPrepareDialogBuilder(builder);
			final Method requestInputMethod = PreferenceDialogFragmentCompat.class.getDeclaredMethod("requestInputMethod", Dialog.class);
			requestInputMethod.setAccessible(true);
			dialog = builder.create();
		} catch (Exception e) {
			e.printStackTrace();
			// requireContext is called again here, so the fallback also needs the fragment to be
			// attached.
			dialog = new Dialog(requireContext(), getTheme());
		}
		return dialog;
	}
}
