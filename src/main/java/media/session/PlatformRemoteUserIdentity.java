/*
 * Holds a remote controller's package name, pid and uid on API 28 and above, built either from
 * those three values or from a platform RemoteUserInfo. Both constructors pass the values up to
 * CompatRemoteUserIdentity.
 */
package media.session;

import android.media.session.MediaSessionManager;

import androidx.annotation.RequiresApi;

@RequiresApi(28)
final class PlatformRemoteUserIdentity extends CompatRemoteUserIdentity {
    PlatformRemoteUserIdentity(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
    PlatformRemoteUserIdentity(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
    static String packageNameOf(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        return remoteUserInfo.getPackageName();
    }
}
