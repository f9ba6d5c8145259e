/*
 * Builds the list preference dialog by hand, reading the base fragment's private title, icon,
 * button labels and message through reflection and feeding them to an AlertDialog.Builder with the
 * fragment as click listener. Any Exception along the way, such as a field that is not found, is
 * printed and replaced by a bare Dialog in the fragment's theme.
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
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceDialogFragmentCompat;

import java.lang.reflect.Field;

public final class DeferredPreferenceDialog extends ListPreferenceDialogFragmentCompat {
	@SuppressLint("RestrictedApi")
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog;
		try {
			Field whichButton = PreferenceDialogFragmentCompat.class.getDeclaredField("mWhichButtonClicked");
			whichButton.setAccessible(true);
			// The recorded button starts as negative before the dialog exists; the fragment
			// registered below as listener is what receives the button clicks.
			whichButton.setInt(this, DialogInterface.BUTTON_NEGATIVE);

			Field dialogTitle = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogTitle");
			dialogTitle.setAccessible(true);
			final CharSequence title = (CharSequence) dialogTitle.get(this);

			Field dialogIcon = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogIcon");
			dialogIcon.setAccessible(true);
			// Only a BitmapDrawable or null passes this cast; any other Drawable throws into the
			// catch and yields the fallback dialog.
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
			// Without a dialog view the private message text fills the body instead; with one, the
			// view is bound before it is attached to the builder.
			if (content != null) {
				onBindDialogView(content);
				builder.setView(content);
			} else {
				Field message = PreferenceDialogFragmentCompat.class.getDeclaredField("mDialogMessage");
				message.setAccessible(true);
				builder.setMessage((CharSequence) message.get(this));
			}
			// Title, icon, buttons and either the view or the message are already on the builder
			// when onPrepareDialogBuilder runs.
			onPrepareDialogBuilder(builder);
			PreferenceDialogFragmentCompat.class.getDeclaredMethod("requestInputMethod", Dialog.class).setAccessible(true);
			dialog = builder.create();
		} catch (Exception e) {
			e.printStackTrace();
			// This fallback carries no title, buttons or content.
			dialog = new Dialog(requireContext(), getTheme());
		}
		return dialog;
	}
}
