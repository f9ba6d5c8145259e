package preference.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.app.AlertController;

import java.lang.reflect.Field;

import alert.AlertDialogBuilder;
import preference.ListDialogFragment;

/**
 * Any lookup or cast that throws below sends the method to the catch, which returns a bare Dialog
 * without title, buttons or content.
 */
public final class DeferredPreferenceDialog extends ListDialogFragment {
	@SuppressLint("RestrictedApi")
	@Override
	public final Dialog Y() {
		Dialog dialog;
		try {
			// -2 equals DialogInterface.BUTTON_NEGATIVE
			Field wantResult = androidx.preference.a_2.class.getDeclaredField("r0");
			wantResult.setAccessible(true);
			// This is set first, so it already holds -2 if a later lookup fails.
			wantResult.setInt(this, -2);

			Field dialogTitle = androidx.preference.a_2.class.getDeclaredField("l0");
			dialogTitle.setAccessible(true);
			final CharSequence title = (CharSequence) dialogTitle.get(this);

			Field dialogIcon = androidx.preference.a_2.class.getDeclaredField("q0");
			dialogIcon.setAccessible(true);
			// A null icon passes this cast; a Drawable of another type throws and yields the bare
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
			if (content != null) {
				c0(content);
				builder.params.o = content;
			} else {
				Field message = androidx.preference.a_2.class.getDeclaredField("o0");
				message.setAccessible(true);
				builder.params.f = (CharSequence) message.get(this);
			}
			// Title, icon, buttons and either the view or the message are already on the builder
			// when f0 runs.
			f0(builder);
			androidx.preference.a_2.class.getDeclaredMethod("g0", Dialog.class).setAccessible(true);
			dialog = builder.create();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = new Dialog(R(), Z);
		}
		return dialog;
	}
}
