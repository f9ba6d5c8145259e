/*
 * Groups a floating action button and a toolbar for shared access; the coordinator layout passed
 * to the constructor is not stored.
 */
package app.toolbar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ToolbarHolder {
   public final FloatingActionButton fab;
   public final MaterialToolbar toolbar;

   public ToolbarHolder(CoordinatorLayout layout, FloatingActionButton fab, MaterialToolbar toolbar) {
      this.fab = fab;
      this.toolbar = toolbar;
   }
}
