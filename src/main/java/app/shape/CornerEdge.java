/*
 * Edge shape that draws a pointed notch of two straight 45° segments meeting at the edge centre.
 */
package app.shape;

import com.google.android.material.shape.ShapePath;

public final class CornerEdge extends EdgeShape {
   public final float radius;

   public CornerEdge(float radius) {
      this.radius = radius - 0.001F;
   }

   @Override
   public final void addEdge(float length, float center, float interpolation, ShapePath pathBuilder) {
      float halfWidth = (float) (Math.sqrt(2.0) * radius / 2.0);
      float height = (float) Math.sqrt(Math.pow(radius, 2.0) - Math.pow(halfWidth, 2.0));
      // Each segment spans radius·√2/2 both across and down, and the tip sits at -(√2 − 1)·radius.
      // For radius 10, the path runs from (center − 7.07, 2.93) to the tip at (center, −4.14) and
      // back down.
      pathBuilder.reset(center - halfWidth, (float) -(Math.sqrt(2.0) * radius - radius) + height, 270.0F, 0.0F);
      pathBuilder.lineTo(center, (float) -(Math.sqrt(2.0) * radius - radius));
      pathBuilder.lineTo(center + halfWidth, (float) -(Math.sqrt(2.0) * radius - radius) + height);
   }
}
