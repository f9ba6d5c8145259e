/*
 * Stand-in for androidx.viewbinding's ViewBindings, which the registry does not serve: only the
 * lookup that MainActivity calls.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {}

    /** Finds the view with this id below rootView (not rootView itself), or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
