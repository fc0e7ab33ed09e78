package media.session;

import android.media.session.MediaSessionManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.util.Objects;

/**
 * Identifies a remote controller by {@code packageName}, {@code pid} and {@code uid}.
 */
public final class RemoteUserIdentity {
    /**
     * Assigned once in each constructor. equals and hashCode depend entirely on it.
     */
    RemoteUserIdentityDelegate delegate;

    /**
     * Creates a remote user identity.
     *
     * @param packageName package name of the remote media controller
     * @param pid pid of the remote media controller
     * @param uid uid of the remote media controller
     */
    public RemoteUserIdentity(@NonNull String packageName, int pid, int uid) {
        // A null name fails here with NullPointerException. Without this check, isEmpty would
        // treat null as empty and throw IllegalArgumentException instead.
        Objects.requireNonNull(packageName, "package shouldn't be null");
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName should be nonempty");
        }

        // API 28 and above use the platform-backed delegate, and older versions use the compat
        // one.
        if (Build.VERSION.SDK_INT >= 28) {
            delegate = new PlatformRemoteUserIdentity(packageName, pid, uid);

        } else {
            delegate = new CompatRemoteUserIdentity(packageName, pid, uid);
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserIdentity)) {
            return false;
        }

        RemoteUserIdentity other = (RemoteUserIdentity) obj;
        // Two identities are equal exactly when their delegates are equal.
        return delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();

    }

    @RequiresApi(28)
    @RestrictTo
    public RemoteUserIdentity(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        // The name is checked the same way as in the public constructor, so both paths reject null
        // and empty names with the same exceptions.
        String packageName = PlatformRemoteUserIdentity.packageNameOf(remoteUserInfo);
        if (packageName == null) {
            throw new NullPointerException("package shouldn't be null");
        } else if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName should be nonempty");
        }

        delegate = new PlatformRemoteUserIdentity(remoteUserInfo);
    }
}
