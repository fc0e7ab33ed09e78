package shape.corner;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A holder for a {@link ShapeAppearanceModel}.
 */
public interface ShapeAppearanceOwner {
    /**
     * Sets the {@link ShapeAppearanceModel}.
     */
    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
