/*
 * Creates the edit-text preference dialog itself: private fields of PreferenceDialogFragmentCompat
 * give the title, icon, button labels and, when no view is made, the message, all set on an
 * AlertDialog.Builder with this fragment as listener. After create(), the private
 * requestInputMethod is called reflectively with the new dialog. An Exception at any step prints
 * its trace and returns a plain themed Dialog.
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
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceDialogFragmentCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectivePreferenceDialog extends EditTextPreferenceDialogFragmentCompat {
	@SuppressLint("RestrictedApi")
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog;
		try {
			Field whichButton = PreferenceDialogFragmentCompat.class.getDeclaredField("mWhichButtonClicked");
			whichButton.setAccessible(true);
			// Before the dialog is built, the clicked-button record is set to negative.
			whichButton.setInt(this, DialogInterface.BUTTON_NEGATIVE);

			Field dialogTitle = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogTitle");
			dialogTitle.setAccessible(true);
			final CharSequence title = (CharSequence) dialogTitle.get(this);

			Field dialogIcon = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogIcon");
			dialogIcon.setAccessible(true);
			// A non-bitmap icon fails this cast and leads to the fallback; null passes.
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
			// mDialogMessage is read only without a dialog view, so the builder never gets both a view and a
			// message.
			if (content != null) {
				onBindDialogView(content);
				builder.setView(content);
			} else {
				Field message = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogMessage");
				message.setAccessible(true);
				builder.setMessage((CharSequence) message.get(this));
			}
			final Method requestInputMethod = PreferenceDialogFragmentCompat.class.getDeclaredMethod("requestInputMethod", Dialog.class);
			requestInputMethod.setAccessible(true);
			dialog = builder.create();
			// The call needs the created dialog, so it must follow create(); if it throws, the
			// catch overwrites the built dialog with the fallback.
			requestInputMethod.invoke(this, dialog);
		} catch (Exception e) {
			e.printStackTrace();
			// The fallback dialog shows none of the title, buttons or edit view gathered above.
			dialog = new Dialog(requireContext(), getTheme());
		}
		return dialog;
	}
}
