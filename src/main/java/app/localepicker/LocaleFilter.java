/*
 * Narrows the adapter's full locale list by a text query and writes the surviving locales back
 * into the adapter for display. As with any Filter, performFiltering runs on a worker thread and
 * publishResults runs on the UI thread. performFiltering reads adapter.allLocales under
 * adapter.lock and returns either the whole list or the matches. publishResults copies the Locale
 * items into a new list, assigns it to adapter.locales and notifies the adapter.
 */
package app.localepicker;

import android.widget.Filter;

import cn.talvelio.xposed.noregionlimits.LocaleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import text.StringMatching;

public final class LocaleFilter extends Filter {
   public final LocaleAdapter adapter;

   public LocaleFilter(LocaleAdapter adapter) {
      super();
      this.adapter = adapter;
   }

   @Override
   public final Filter.FilterResults performFiltering(CharSequence constraint) {
      Filter.FilterResults results = new Filter.FilterResults();
      // A null or empty query returns the full list reference itself rather than a copy, with a
      // count of 0 when that list is null.
      if (constraint == null || constraint.length() == 0) {
         synchronized (adapter.lock) {
            List<Locale> allLocales = adapter.allLocales;
            results.values = allLocales;
            results.count = allLocales != null ? allLocales.size() : 0;
         }
      } else {
         // The query and every compared field are lowercased with the default locale, so case
         // differences between them are removed before matching.
         String query = constraint.toString().toLowerCase(Locale.getDefault());
         ArrayList<Locale> matches = new ArrayList<>();
         // The lock covers iteration so the full list is not read while other code holding the
         // same lock replaces it.
         synchronized (adapter.lock) {
            List<Locale> allLocales = adapter.allLocales;
            if (allLocales != null) {
               for (Locale item : allLocales) {
                  // A locale matches on its country, language, display names or language tag
                  if (StringMatching.contains(item.getCountry().toLowerCase(Locale.getDefault()), query)
                        || StringMatching.contains(item.getLanguage().toLowerCase(Locale.getDefault()), query)
                        || StringMatching.contains(item.getDisplayLanguage().toLowerCase(Locale.getDefault()), query)
                        || StringMatching.contains(item.getDisplayCountry().toLowerCase(Locale.getDefault()), query)
                        || StringMatching.contains(item.toLanguageTag().toLowerCase(Locale.getDefault()), query)) {
                     matches.add(item);
                  }
               }
            }
         }
         results.values = matches;
         results.count = matches.size();
      }
      return results;
   }

   @Override
   public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
      Object values;
      if (results != null) {
         values = results.values;
      } else {
         values = null;
      }

      // A null result or any non-list value leaves the adapter's current locales unchanged, and
      // elements that are not Locale are dropped from the copy.
      if (values instanceof List) {
         ArrayList<Locale> locales = new ArrayList<>();
         for (Object item : (List<?>) values) {
            if (item instanceof Locale) {
               locales.add((Locale) item);
            }
         }

         adapter.locales = locales;
         adapter.notifyDataSetChanged();
      }
   }
}
