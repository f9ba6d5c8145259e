package app.eventloop;

import app.shape.PathBuilder;

/**
 * A corner that adds its outline to a path.
 */
public abstract class ShapePath {
   public abstract void addArc(float interpolation, float size, PathBuilder pathBuilder);
}
