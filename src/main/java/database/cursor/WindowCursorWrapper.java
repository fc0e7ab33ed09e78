/*
 * Wraps a Cursor whose AbstractWindowedCursor may sit behind a chain of CursorWrapper layers, and
 * routes window operations straight to that inner cursor. Ordinary reads still go through the
 * outer cursor given to super. fillWindow, getWindow, setWindow, onMove and getWrappedCursor go to
 * the windowed cursor that the constructor finds.
 */
package database.cursor;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

@KeepForSdk
public class WindowCursorWrapper extends CursorWrapper implements CrossProcessCursor {

  /**
   * The innermost windowed cursor. The constructor either sets it or throws, and no other code
   * assigns it.
   */
  private AbstractWindowedCursor windowCursor;

  @KeepForSdk
  public WindowCursorWrapper(@NonNull Cursor cursor) {
    super(cursor);
    // unwrap up to 10 CursorWrapper instances to find the AbstractWindowedCursor
    int hops = 0;
    // With two wrapper layers the loop unwraps twice and stops. After ten unwraps it stops even if
    // another wrapper remains, and the check below then throws.
    while (hops++ < 10 && cursor instanceof CursorWrapper) {
      cursor = ((CursorWrapper) cursor).getWrappedCursor();
    }
    if (cursor instanceof AbstractWindowedCursor) {
      windowCursor = (AbstractWindowedCursor) cursor;
    } else {
      throw new IllegalArgumentException("Unknown type: " + cursor.getClass().getName());
    }
  }

  @Override
  @KeepForSdk
  public void fillWindow(int position, @NonNull CursorWindow window) {
    windowCursor.fillWindow(position, window);
  }

  @Override
  @ResultIgnorabilityUnspecified
  @Nullable
  @KeepForSdk
  public CursorWindow getWindow() {
    return windowCursor.getWindow();
  }

  @KeepForSdk
  public void setWindow(@Nullable CursorWindow window) {
    windowCursor.setWindow(window);
  }

  @Override
  @ResultIgnorabilityUnspecified
  public final boolean onMove(int oldPosition, int newPosition) {
    return windowCursor.onMove(oldPosition, newPosition);
  }

  @NonNull
  @Override
  public final Cursor getWrappedCursor() {
    // Returns the inner windowed cursor, not the cursor passed to the constructor, skipping any
    // wrapper layers between them.
    return windowCursor;
  }
}
