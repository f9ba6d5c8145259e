/*
 * Corner shape whose addArc restarts the path at (0, size × interpolation) facing 180° with a 90°
 * sweep. It then draws a straight line to (size × interpolation, 0), since sin 90° is 1 and sin 0°
 * is 0.
 */
package app.shape;

import com.google.android.material.shape.ShapePath;

public final class ArcEdge extends CornerShape {
   public final float radius;

   public ArcEdge() {
      this.radius = -1.0F;
   }

   @Override
   public final void addArc(float interpolation, float size, ShapePath pathBuilder) {
      pathBuilder.reset(0.0F, size * interpolation, 180.0F, 90.0F);
      pathBuilder.lineTo((float) (Math.sin(Math.toRadians(90.0F)) * size * interpolation),
            (float) (Math.sin(Math.toRadians(0.0F)) * size * interpolation));
   }
}
