/*
 * Static helper that stores a binder in a bundle under a key.
 */
package app.bundle;

import android.os.Bundle;
import android.os.IBinder;

public final class BinderBundle {
   public static final void putBinder(Bundle bundle, String key, IBinder value) {
      bundle.putBinder(key, value);
   }
}
