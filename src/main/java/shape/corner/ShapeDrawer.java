/*
 * drawEdgeWithCornerSize turns a CornerSize into a radius for the given bounds and passes it to
 * drawEdge, together with the length and size.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.g_2;

public class ShapeDrawer {
    public void drawEdgeWithCornerSize(@NonNull g_2 edge, float length, float size, @NonNull RectF bounds, @NonNull CornerSize cornerSize) {
        drawEdge(edge, length, size, cornerSize.getCornerSize(bounds));
    }
    public void drawEdge(@NonNull g_2 edge, float length, float size, float cornerRadius) {
        // No default implementation.
        throw null;
    }
}
