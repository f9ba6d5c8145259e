/*
 * Per-item click listener that forwards a click to the adapter's click listener, together with the
 * locale it was built for and the clicked view.
 */
package app.localepicker;

import android.view.View;

import cn.talvelio.xposed.noregionlimits.LocaleAdapter;

import java.util.Locale;

public final class LocaleClickListener implements View.OnClickListener {
   public final LocaleAdapter localeAdapter;
   public final Locale locale;

   public LocaleClickListener(LocaleAdapter localeAdapter, Locale locale) {
      this.localeAdapter = localeAdapter;
      this.locale = locale;
   }

   @Override
   public final void onClick(View view) {
      this.localeAdapter.clickListener.onLocaleClick(this.locale, view);
   }
}
