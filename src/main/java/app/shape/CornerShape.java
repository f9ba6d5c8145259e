package app.shape;

import com.google.android.material.shape.ShapePath;

/**
 * A corner that adds its outline to a path.
 */
public abstract class CornerShape {
   public abstract void addArc(float interpolation, float size, ShapePath pathBuilder);
}
