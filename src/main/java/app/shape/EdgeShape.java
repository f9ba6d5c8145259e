/*
 * The default edge draws a straight line to the end of the edge; isSharpCorner is true only for
 * CornerEdge instances.
 */
package app.shape;

import com.google.android.material.shape.ShapePath;

public class EdgeShape {
   public void addEdge(float length, float center, float interpolation, ShapePath pathBuilder) {
      pathBuilder.lineTo(length, 0.0F);
   }

   public boolean isSharpCorner() {
      return this instanceof CornerEdge;
   }
}
