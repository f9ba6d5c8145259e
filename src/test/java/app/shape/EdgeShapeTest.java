package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.shape.ShapePath;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeShapeTest {
    /** Keeps the points that lineTo is given. */
    private static final class Points extends ShapePath {
        final List<float[]> points = new ArrayList<>();

        @Override
        public void lineTo(float x, float y) {
            points.add(new float[] {x, y});
            super.lineTo(x, y);
        }
    }

    private static void assertPoint(float x, float y, float actualX, float actualY) {
        assertEquals(x, actualX, 0.01f);
        assertEquals(y, actualY, 0.01f);
    }

    @Test
    public void straightEdgeEndsAtLength() {
        Points path = new Points();
        new EdgeShape().addEdge(20, 10, 1, path);
        assertPoint(20, 0, path.endX, path.endY);
        assertFalse(new EdgeShape().isSharpCorner());
    }

    @Test
    public void cornerEdgeRisesToItsApex() {
        Points path = new Points();
        new CornerEdge(10).addEdge(40, 20, 1, path);
        assertPoint(20 - 7.07f, 2.93f, path.startX, path.startY);
        assertPoint(20, -4.14f, path.points.get(0)[0], path.points.get(0)[1]);
        assertPoint(20 + 7.07f, 2.93f, path.endX, path.endY);
        assertTrue(new CornerEdge(10).isSharpCorner());
    }

    @Test
    public void arcEdgeCutsTheCorner() {
        Points path = new Points();
        new ArcEdge().addArc(0.5f, 10, path);
        assertPoint(0, 5, path.startX, path.startY);
        assertPoint(5, 0, path.endX, path.endY);
    }
}
