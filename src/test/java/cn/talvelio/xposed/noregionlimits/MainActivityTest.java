package cn.talvelio.xposed.noregionlimits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private LocaleAdapter adapter;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        adapter = (LocaleAdapter) ((ListView) activity.findViewById(R.id.langSelListView)).getAdapter();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithToolbarAsActionBarAndContentBelowIt() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.getSupportActionBar().setTitle("shown");
        assertEquals("shown", toolbar.getTitle().toString());
        assertTrue(activity.findViewById(R.id.content).getTop() >= activity.findViewById(R.id.appBarLayout).getBottom());
    }

    @Test
    public void statusCardShowsModuleNotEnabled() {
        assertFalse(ModuleStatus.INSTANCE.getModuleEnabled());
        assertEquals(-1, ModuleStatus.INSTANCE.getApiLevel());
        assertEquals("unknown", ModuleStatus.INSTANCE.getExecutorName());
        MaterialCardView card = activity.findViewById(R.id.moduleStatusCard);
        assertEquals(activity.getColor(R.color.moduleCardViewBackgroundNotEnabled), card.getCardBackgroundColor().getDefaultColor());
        ImageView icon = activity.findViewById(R.id.statusIcon);
        assertEquals(R.drawable.ic_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
        TextView status = activity.findViewById(R.id.moduleStatusText);
        assertEquals("Module not enabled", status.getText().toString());
        assertEquals(activity.getColor(R.color.moduleCardViewForegroundNotEnabled), status.getCurrentTextColor());
        assertEquals("Version v1.2.12 (1212)", ((TextView) activity.findViewById(R.id.moduleVersionText)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.moduleFrameworkInfoText).getVisibility());
    }

    @Test
    public void notEnabledAlertClosesOnOk() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Module not enabled", text(alert, androidx.appcompat.R.id.alertTitle));
        assertEquals(activity.getString(R.string.module_not_enabled_alert_message), text(alert, android.R.id.message));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void listShowsEveryLocaleWithItsNames() {
        assertEquals(Locale.getAvailableLocales().length, adapter.getCount());
        View row = adapter.getView(adapter.locales.indexOf(Locale.GERMANY), null, null);
        String[] expected = {"DE", "de", Locale.GERMANY.getDisplayCountry(), Locale.GERMANY.getDisplayLanguage(), "de-DE"};
        int[] ids = {R.id.lslv_item_country, R.id.lslv_item_lang, R.id.lslv_item_country_display,
                R.id.lslv_item_lang_display, R.id.lslv_item_ltag};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
    }

    /** Types into the search field and waits for the filter's results to reach the adapter. */
    private List<Locale> search(String query) throws InterruptedException {
        List<Locale> before = adapter.locales;
        EditText field = ((TextInputLayout) activity.findViewById(R.id.searchInput)).getEditText();
        field.setText(query);
        for (int i = 0; i < 500 && adapter.locales == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adapter.locales;
    }

    @Test
    public void searchFiltersIgnoringCaseAndClearingShowsAll() throws InterruptedException {
        List<Locale> found = search("de");
        assertTrue(found.contains(Locale.GERMAN));
        assertTrue(found.contains(Locale.GERMANY));
        assertFalse(found.contains(Locale.JAPANESE));
        assertEquals(found, search("DE"));
        assertEquals(Locale.getAvailableLocales().length, search("").size());
    }

    @Test
    public void pickStoresLocaleInConf() {
        SharedPreferences conf = activity.getSharedPreferences("conf", Context.MODE_PRIVATE);
        adapter.getView(adapter.locales.indexOf(Locale.GERMANY), null, null).performClick();
        assertEquals("Selected: de-DE!", ShadowToast.getTextOfLatestToast());
        adapter.getView(adapter.locales.indexOf(Locale.JAPAN), null, null).performClick();
        assertEquals("ja", conf.getString("language", null));
        assertEquals("JP", conf.getString("country", null));
        assertEquals("", conf.getString("variant", null));
    }

    @Test
    public void fabShowsAbout() {
        activity.findViewById(R.id.fab).performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name), text(about, androidx.appcompat.R.id.alertTitle));
        assertEquals(activity.getString(R.string.app_desc) + "\nAuthor: " + activity.getString(R.string.author),
                text(about, android.R.id.message));
    }

    @Test
    public void settingsMenuStartsNothingWhileNotEnabled() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_settings));
        assertFalse(shadowOf(activity).clickMenuItem(R.id.menu_settings));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
