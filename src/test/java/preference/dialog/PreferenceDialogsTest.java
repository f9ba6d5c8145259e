package preference.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import cn.talvelio.xposed.noregionlimits.R;
import cn.talvelio.xposed.noregionlimits.SettingsActivity;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDialogsTest {
    private static final CharSequence[] ENTRIES = {"One", "Two"};
    private SettingsActivity.SettingsFragment fragment;

    @Before
    public void start() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragment = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    private <P extends DialogPreference> P add(P preference) {
        preference.setKey("key" + fragment.getPreferenceScreen().getPreferenceCount());
        preference.setDialogTitle("Pick");
        preference.setPositiveButtonText("Yes");
        preference.setNegativeButtonText("No");
        fragment.getPreferenceScreen().addPreference(preference);
        return preference;
    }

    @SuppressWarnings("deprecation")
    private Dialog show(PreferenceDialogFragmentCompat dialogFragment, DialogPreference preference) {
        Bundle args = new Bundle();
        args.putString("key", preference.getKey());
        dialogFragment.setArguments(args);
        dialogFragment.setTargetFragment(fragment, 0);
        dialogFragment.show(fragment.getParentFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialogFragment.getDialog();
    }

    private static void assertTitleAndButtons(AlertDialog dialog) {
        assertEquals("Pick", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void listDialogShowsIconAndEntriesAndStoresPick() {
        ListPreference preference = new ListPreference(fragment.requireContext());
        preference.setEntries(ENTRIES);
        preference.setEntryValues(new CharSequence[] {"1", "2"});
        BitmapDrawable icon = new BitmapDrawable(fragment.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        preference.setDialogIcon(icon);
        AlertDialog dialog = (AlertDialog) show(new DeferredPreferenceDialog(), add(preference));
        assertTitleAndButtons(dialog);
        assertSame(icon, ((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        assertEquals(2, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", preference.getValue());
    }

    @Test
    public void multiSelectDialogShowsCheckBoxesAndStoresChecked() {
        MultiSelectListPreference preference = new MultiSelectListPreference(fragment.requireContext());
        preference.setEntries(ENTRIES);
        preference.setEntryValues(new CharSequence[] {"1", "2"});
        AlertDialog dialog = (AlertDialog) show(new HookedPreferenceDialog(), add(preference));
        assertTitleAndButtons(dialog);
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(2, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("1"), preference.getValues());
    }

    @Test
    public void editTextDialogShowsFieldAndStoresText() {
        EditTextPreference preference = new EditTextPreference(fragment.requireContext());
        preference.setText("old");
        AlertDialog dialog = (AlertDialog) show(new ReflectivePreferenceDialog(), add(preference));
        assertTitleAndButtons(dialog);
        EditText field = dialog.findViewById(android.R.id.edit);
        assertEquals("old", field.getText().toString());
        field.setText("new");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new", preference.getText());
    }

    @Test
    public void failureGivesBareDialog() {
        EditTextPreference preference = new EditTextPreference(fragment.requireContext());
        // A dialog layout without the edit field makes binding the view throw
        preference.setDialogLayoutResource(R.layout.settings_activity);
        assertFalse(show(new ReflectivePreferenceDialog(), add(preference)) instanceof AlertDialog);
    }
}
