/*
 * Shows the Java runtime's available locales in a list adapter, one row per locale with its
 * country and language codes, display names and language tag. The constructor fills locales, which
 * getCount, getItem and getView all read. getFilter returns a LocaleFilter built around this
 * adapter, and each row's click goes to a LocaleClickListener holding the adapter and that row's
 * locale.
 */
package cn.talvelio.xposed.noregionlimits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.localepicker.LocaleClickListener;
import app.localepicker.LocaleFilter;

import cn.talvelio.xposed.noregionlimits.MainActivity.LocaleSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class LocaleAdapter extends BaseAdapter implements Filterable {
    public static final int ITEM_ID_BASE = 0;

    private final Context context;
    public final LocaleSelectedListener clickListener;
    public final Object lock = new Object();
    public final LocaleFilter localeFilter;
    public final List<Locale> allLocales;
    public List<Locale> locales;

    public LocaleAdapter(Context context, LocaleSelectedListener onLocaleSelected) {
        super();
        this.context = context;
        this.clickListener = onLocaleSelected;

        Locale[] availableLocales = Locale.getAvailableLocales();

        List<Locale> list;
        // Zero locales give an immutable empty list, one locale gives an immutable singleton, and
        // two or more are copied into a mutable ArrayList.
        switch (availableLocales.length) {
            case 0:
                list = CollectionsKt.emptyList();
                break;
            case 1:
                list = Collections.singletonList(availableLocales[0]);
                break;
            default:
                list = new ArrayList<>(Arrays.asList(availableLocales));
                break;
        }
        this.locales = list;
        this.localeFilter = new LocaleFilter(this);
        // At construction this is the same list object as locales; only locales can later be
        // reassigned.
        this.allLocales = locales;
    }

    @Override
    public final int getCount() {
        return this.locales.size();
    }

    @Override
    public final Filter getFilter() {return localeFilter;}

    @Override
    public final Object getItem(int i) {return locales.get(i);}

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so it follows the current list rather than the locale.
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and view is never reused, hence the ViewHolder
        // suppression; with an English default locale, en-US shows US, en, United States, English
        // and en-US.
        View row = LayoutInflater.from(this.context).inflate(R.layout.lang_sel_lv_item, viewGroup, false);
        Locale locale = this.locales.get(i);
        ((TextView) row.findViewById(R.id.lslv_item_country)).setText(locale.getCountry());
        ((TextView) row.findViewById(R.id.lslv_item_lang)).setText(locale.getLanguage());
        ((TextView) row.findViewById(R.id.lslv_item_country_display)).setText(locale.getDisplayCountry());
        ((TextView) row.findViewById(R.id.lslv_item_lang_display)).setText(locale.getDisplayLanguage());
        ((TextView) row.findViewById(R.id.lslv_item_ltag)).setText(locale.toLanguageTag());
        row.setOnClickListener(new LocaleClickListener(this, locale));
        return row;
    }
}
