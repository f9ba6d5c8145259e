/*
 * Builds the main screen: it inflates the layout, checks that every required view is present, then
 * wraps the root, button and toolbar in a holder before using them as content and action bar.
 * Picking a row in the locale list saves that locale's language, country and variant to the "conf"
 * preferences. Text typed in the search field filters the list. Status.moduleEnabled decides the
 * status card's colors, icon and texts, whether a warning dialog appears, and whether the settings
 * menu item opens SettingsActivity.
 */
package cn.talvelio.xposed.noregionlimits

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import app.localepicker.ActionClickListener
import app.localepicker.DismissClickListener
import app.toolbar.ToolbarHolder
import cn.talvelio.xposed.noregionlimits.ModuleStatus.INSTANCE as Status
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class MainActivity : AppCompatActivity() {
    /** Told of the locale in a tapped row of the list. */
    fun interface LocaleSelectedListener {
        fun onLocaleClick(locale: Locale, view: View)
    }

    companion object {
        /**
         * Same value as Context's private file mode.
         */
        const val NONE = MODE_PRIVATE

        /**
         * One foreground color shared by the status icon, status text, version text and framework
         * text, so all four switch together when moduleEnabled changes.
         */
        @JvmStatic
        fun statusColor(activity: MainActivity, enabled: Boolean): Int =
            activity.getColor(
                if (enabled) R.color.moduleCardViewForegroundEnabled
                else R.color.moduleCardViewForegroundNotEnabled
            )
    }

    /**
     * Assigned in onCreate before setSupportActionBar reads it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarHolder

    /**
     * Needed because the preferences are opened with MODE_WORLD_READABLE.
     */
    @SuppressLint("WorldReadableFiles")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lay the content out behind the status bar and navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView attaches it later.
        val root = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Fails with the resource name of the first required view the layout lacks
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        // These calls only check that the view exists and discard the result; the first missing id
        // aborts onCreate with its resource name.
        requiredView<AppBarLayout>(R.id.appBarLayout)
        requiredView<ConstraintLayout>(R.id.cardContent)
        requiredView<ConstraintLayout>(R.id.content)
        val fab = requiredView<FloatingActionButton>(R.id.fab)
        requiredView<ListView>(R.id.langSelListView)
        requiredView<TextView>(R.id.moduleFrameworkInfoText)
        requiredView<MaterialCardView>(R.id.moduleStatusCard)
        requiredView<TextView>(R.id.moduleStatusText)
        requiredView<TextView>(R.id.moduleVersionText)
        requiredView<TextInputLayout>(R.id.searchInput)
        requiredView<ImageView>(R.id.statusIcon)
        val toolbar = requiredView<MaterialToolbar>(R.id.toolbar)

        // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
        val layout = root as CoordinatorLayout
        binding = ToolbarHolder(layout, fab, toolbar)
        setContentView(layout)
        setSupportActionBar(binding.toolbar)

        // On Android versions that reject MODE_WORLD_READABLE this throws SecurityException, so
        // pref becomes null and picking a locale then saves nothing and shows no toast.
        val pref: SharedPreferences? = try {
            getSharedPreferences("conf", MODE_WORLD_READABLE)
        } catch (e: SecurityException) {
            null
        }

        // Picking a locale stores it in the shared preferences
        val langSelListView = findViewById<ListView>(R.id.langSelListView).apply {
            // These findViewById lookups search the content set at the setContentView line, so
            // they must stay after it.
            adapter = LocaleAdapter(this@MainActivity) { item: Locale, _: View ->
                pref?.edit {
                    // For example, picking Locale("pt", "BR") stores language "pt" and country
                    // "BR" and shows "Selected: pt-BR!"; the toast runs inside the edit block,
                    // before the changes are applied.
                    putString("language", item.language)
                    putString("country", item.country)
                    putString("variant", item.variant)

                    "Selected: ${item.language}-${item.country}!".also {
                        Toast.makeText(this@MainActivity, it, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Update Module Status UI
        findViewById<MaterialCardView>(R.id.moduleStatusCard).apply {
            // The card background uses the background color pair, while the views inside use
            // statusColor's foreground pair.
            setCardBackgroundColor(
                getColor(
                    if (Status.moduleEnabled) R.color.moduleCardViewBackgroundEnabled
                    else R.color.moduleCardViewBackgroundNotEnabled
                )
            )

            findViewById<ImageView>(R.id.statusIcon).apply {
                setColorFilter(statusColor(this@MainActivity, Status.moduleEnabled))

                setImageResource(
                    if (Status.moduleEnabled) R.drawable.ic_verified
                    else R.drawable.ic_error
                )
            }

            findViewById<TextView>(R.id.moduleStatusText).apply {
                setText(
                    if (Status.moduleEnabled) R.string.module_status_enabled
                    else R.string.module_status_not_enabled
                )

                setTextColor(statusColor(this@MainActivity, Status.moduleEnabled))
            }

            findViewById<TextView>(R.id.moduleVersionText).apply {
                // A quantity of 2 selects the plural form the current language uses for two, and
                // the remaining arguments fill that form's placeholders.
                text = resources.getQuantityString(
                    R.plurals.module_version_format, 2,
                    "v1.2.12",
                    1212
                )

                setTextColor(statusColor(this@MainActivity, Status.moduleEnabled))
            }

            findViewById<TextView>(R.id.moduleFrameworkInfoText).apply {
                this.text =
                    resources.getQuantityString(
                        R.plurals.module_activator_format, 2,
                        Status.executorName,
                        Status.apiLevel
                    )

                setTextColor(
                    statusColor(this@MainActivity, Status.moduleEnabled)
                )

                if (!Status.moduleEnabled) {
                    // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
                    visibility = View.INVISIBLE
                }
            }
        }

        // If the input layout has no EditText, no watcher is added and the list is never filtered.
        findViewById<TextInputLayout>(R.id.searchInput).editText?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                (langSelListView.adapter as LocaleAdapter)
                    .localeFilter.filter(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.fab.setOnClickListener(ActionClickListener(0, this))

        // Runs on every onCreate, so the warning appears again whenever the activity is recreated
        // while the module is disabled.
        if (!Status.moduleEnabled) {
            MaterialAlertDialogBuilder(this).apply {
                    setTitle(R.string.module_not_enable_alert_title)
                    setMessage(R.string.module_not_enabled_alert_message)

                    DismissClickListener().also {
                        setPositiveButton(android.R.string.ok, it)
                    }
                }.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.top_app_bar, menu)

        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_settings -> {
                if (Status.moduleEnabled) {
                    val intent = Intent(this, SettingsActivity::class.java)
                    startActivity(intent)
                    true
                } else
                    return false
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
