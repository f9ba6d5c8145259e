package app.shape;

import com.google.android.material.shape.ShapePath;

/**
 * Material's ShapePath under the calls that the edges make.
 */
public class PathBuilder extends ShapePath {
   /** Starts the path at (x, y) with the given shadow start and sweep angles. */
   public void arcTo(float x, float y, float startAngle, float sweepAngle) {
      reset(x, y, startAngle, sweepAngle);
   }
}
