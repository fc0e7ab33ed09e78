package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * A {@link CornerSize} that represents a size that is a percent relative to the height of the
 * given rectangular bounds.
 */
public final class PercentCornerSize implements CornerSize {
  private final float percent;

  public PercentCornerSize(float percent) {
    this.percent = percent;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // Only the height is used, and there is no clamping. A percent of 0.5 on a rect 40 high gives
    // 20, and 2 gives 80.
    return percent * bounds.height();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PercentCornerSize)) {
      return false;
    }

    PercentCornerSize that = (PercentCornerSize) o;

    return percent == that.percent;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {percent});
  }
}
