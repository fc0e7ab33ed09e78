/*
 * Base for steps that carry a fixed offset and count; each subclass decides how apply changes the
 * Target.
 */
package task;

import androidx.annotation.NonNull;

import target.Target;

public abstract class BaseStep {

    public final int offset;
    public final int count;

    public BaseStep(int offset, int count) {
        this.offset = offset;
        this.count = count;
    }

    public abstract void apply(@NonNull Target target);
}
