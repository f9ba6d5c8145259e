/*
 * Hosts a preference screen backed by the shared preferences file "conf". onCreate inflates the
 * activity layout, adds SettingsFragment to the R.id.settings container on first creation and
 * shows the up button. The fragment then points its PreferenceManager at "conf", prepares a second
 * manager for that file in world-readable mode, records a flag in a private file and installs the
 * screen.
 */
package cn.talvelio.xposed.noregionlimits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

/**
 * Launch settings
 */
public final class SettingsActivity extends AppCompatActivity {

    public static final class SettingsFragment extends PreferenceFragmentCompat {

        @SuppressLint("WorldReadableFiles")
        @SuppressWarnings("deprecation")
        @Override
        public final void onCreatePreferences(Bundle savedState, String key) {
            PreferenceManager preferenceManager = this.getPreferenceManager();
            // This must be set before any preference is read or written, so that values go to
            // "conf" rather than the default preferences file.
            preferenceManager.setSharedPreferencesName("conf");
            Context context = this.getContext();
            if (context != null) {
                // Default values are always written again into the world-readable "conf" file
                SharedPreferences sharedPreferences = context.getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE);
                PreferenceManager defaultsManager = new PreferenceManager(context);
                defaultsManager.setSharedPreferencesName("conf");
                // World-readable mode lets other processes open this file for reading; the empty
                // screen built on the next line is not kept.
                defaultsManager.setSharedPreferencesMode(Context.MODE_WORLD_READABLE);
                defaultsManager.createPreferenceScreen(context);
                sharedPreferences.edit().putBoolean("_has_set_default_values", true).apply();
            }

            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            PreferenceScreen screen = preferenceManager.createPreferenceScreen(requireContext());
            Preference preference = screen;

            // A null key uses the root screen; a non-null key must name a nested PreferenceScreen,
            // otherwise IllegalArgumentException is thrown.
            if (key != null) {
                Preference found = screen.findPreference(key);
                if (!(found instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + key + " is not a PreferenceScreen");
                }
                preference = found;
            }

            this.setPreferenceScreen((PreferenceScreen) preference);
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        this.setContentView(R.layout.settings_activity);
        // On recreation savedState is non-null and the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.settings, new SettingsFragment(), null);
            transaction.commit();
        }

        ActionBar supportActionBar = this.getDelegate().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
