package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

/**
 * A {@link CornerSize} that represents a size that is an absolute offset of a wrapped {@link
 * CornerSize}. A negative offset will make the {@link CornerSize} smaller, and a positive offset
 * will make the {@link CornerSize} bigger.
 */
@RestrictTo
public final class OffsetCornerSize implements CornerSize {

  private final CornerSize wrappedCornerSize;
  private final float offset;

  public OffsetCornerSize(float offset, @NonNull CornerSize wrappedCornerSize) {
    // Nested offsets are folded into one. OffsetCornerSize(2, OffsetCornerSize(3, s)) stores
    // offset 5 over s, so equals and hashCode compare flattened forms.
    while (wrappedCornerSize instanceof OffsetCornerSize) {
      OffsetCornerSize offsetCornerSize = (OffsetCornerSize) wrappedCornerSize;
      wrappedCornerSize = offsetCornerSize.wrappedCornerSize;
      offset += offsetCornerSize.offset;
    }
    this.wrappedCornerSize = wrappedCornerSize;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // The result is clamped at zero. A base size of 4 with offset -6 gives 0, not -2.
    return Math.max(0, wrappedCornerSize.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetCornerSize)) {
      return false;
    }

    OffsetCornerSize that = (OffsetCornerSize) o;

    return wrappedCornerSize.equals(that.wrappedCornerSize) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {wrappedCornerSize, offset});
  }
}
