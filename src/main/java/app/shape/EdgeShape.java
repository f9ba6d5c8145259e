package app.shape;

import com.google.android.material.shape.ShapePath;

public class EdgeShape {
   public void addEdge(float length, float center, float interpolation, ShapePath pathBuilder) {
      pathBuilder.lineTo(length, 0.0F);
   }

   public boolean isSharpCorner() {
      boolean notCornerEdge;
      if (this instanceof CornerEdge) {
         notCornerEdge = false;
      } else {
         notCornerEdge = true;
      }

      // XOR with true negates the flag, so only a CornerEdge reports a sharp corner.
      return notCornerEdge ^ true;
   }
}
