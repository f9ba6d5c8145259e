package preference.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.app.AlertController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import alert.AlertDialogBuilder;
import preference.EditTextDialogFragment;

/**
 * Any reflective lookup, cast or call that throws below lands in the catch, which returns a bare
 * Dialog with no title, buttons or content.
 */
public final class ReflectivePreferenceDialog extends EditTextDialogFragment {
	@SuppressLint("RestrictedApi")
	@Override
	public final Dialog Y() {
		Dialog dialog;
		try {
			// -2 equals DialogInterface.BUTTON_NEGATIVE
			Field wantResult = androidx.preference.a_2.class.getDeclaredField("r0");
			wantResult.setAccessible(true);
			// This is written before any other lookup, so it is already -2 when a later step
			// fails.
			wantResult.setInt(this, -2);

			Field dialogTitle = androidx.preference.a_2.class.getDeclaredField("l0");
			dialogTitle.setAccessible(true);
			final CharSequence title = (CharSequence) dialogTitle.get(this);

			Field dialogIcon = androidx.preference.a_2.class.getDeclaredField("q0");
			dialogIcon.setAccessible(true);
			// A null icon passes this cast; any other Drawable type throws and leads to the bare
			// dialog.
			final BitmapDrawable icon = (BitmapDrawable) dialogIcon.get(this);

			Field positiveLabel = androidx.preference.a_2.class.getDeclaredField("m0");
			positiveLabel.setAccessible(true);
			final CharSequence positiveText = (CharSequence) positiveLabel.get(this);

			Field negativeLabel = androidx.preference.a_2.class.getDeclaredField("n0");
			negativeLabel.setAccessible(true);
			final CharSequence negativeText = (CharSequence) negativeLabel.get(this);

			final AlertDialogBuilder builder = new AlertDialogBuilder(R());
			{
				final AlertController.AlertParams p = builder.params;
				{
					p.d = title;
					p.c = icon;
				}
				builder.setPositiveButton(positiveText, this);
				builder.setNegativeButton(negativeText, this);
			}

			R();
			final View content = d0();
			// o0 is read only when d0 returns no view, so the builder never gets both a view and a
			// message.
			if (content != null) {
				c0(content);
				builder.params.o = content;
			} else {
				Field message = androidx.preference.a_2.class.getDeclaredField("o0");
				message.setAccessible(true);
				builder.params.f = (CharSequence) message.get(this);
			}
			final Method fitKeyboard = androidx.preference.a_2.class.getDeclaredMethod("g0", Dialog.class);
			fitKeyboard.setAccessible(true);
			dialog = builder.create();
			// This call takes the created dialog, so it has to follow create().
			fitKeyboard.invoke(this, dialog);
		} catch (Exception e) {
			e.printStackTrace();
			dialog = new Dialog(R(), Z);
		}
		return dialog;
	}
}
