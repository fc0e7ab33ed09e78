/*
 * Binder callback that reports a player status code together with an optional Song. The stub
 * decodes code 1 into onStatusChanged. asInterface hands back the local object for an in-process
 * binder, or wraps a remote one in a proxy that writes the status, a presence flag and the Song in
 * the order the stub reads them. When the remote side reports the transaction unhandled, the proxy
 * passes the call to a static default implementation if one is set.
 */
package cn.mellator.dofunmusic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.mellator.dofunmusic.bean.mp3.Song;

/**
 * 播放器状态回调
 */

public interface PlayerStatusListener extends IInterface {
    // 播放器状态变化时触发
    abstract void onStatusChanged(int status, Song music) throws RemoteException;

    abstract static class PlayerStatusListenerStub extends Binder implements PlayerStatusListener {

        public PlayerStatusListenerStub() {
            // Registers this object so that queryLocalInterface with the same descriptor returns
            // it in-process.
            this.attachInterface(this, "cn.mellator.dofunmusic.PlayerStatusListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads the status, then the presence flag and the Song it announces, as the proxy writes
         * them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("cn.mellator.dofunmusic.PlayerStatusListener");
                    return true;
                case 1:
                    data.enforceInterface("cn.mellator.dofunmusic.PlayerStatusListener");
                    int status = data.readInt();
                    // A nonzero flag means a Song follows: a 1 followed by the Song fields gives a
                    // Song, while a 0 gives null and nothing more is read.
                    Song music = data.readInt() != 0 ? Song.CREATOR.createFromParcel(data) : null;
                    this.onStatusChanged(status, music);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
        public static PlayerStatusListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("cn.mellator.dofunmusic.PlayerStatusListener");
                // The instanceof check guards against a local interface registered under this
                // descriptor but of another type.
                return iin != null && iin instanceof PlayerStatusListener ?
                        (PlayerStatusListener) iin : new PlayerStatusListenerProxy(
                        obj);
            }
        }

        private static class PlayerStatusListenerProxy implements PlayerStatusListener {
            /**
             * Shared static fallback, consulted only when transact returns false.
             */
            public static PlayerStatusListener defaultImpl;
            private IBinder binder;

            PlayerStatusListenerProxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void onStatusChanged(int status, Song music) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("cn.mellator.dofunmusic.PlayerStatusListener");
                    _data.writeInt(status);
                    if (music != null) {
                        _data.writeInt(1);
                        // Flags 0 here, unlike the return-value flag the music service stub uses
                        // when it writes a Song reply.
                        music.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Synchronous call; a false result skips readException when the default
                    // implementation takes over.
                    boolean _status = this.binder.transact(1, _data, _reply, 0);
                    if (!_status && PlayerStatusListenerStub.getDefaultImpl() != null) {
                        PlayerStatusListenerStub.getDefaultImpl().onStatusChanged(status, music);
                        return;
                    }

                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the fallback return and a
                    // thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }

        public static PlayerStatusListener getDefaultImpl() {
            return PlayerStatusListenerStub.PlayerStatusListenerProxy.defaultImpl;
        }
    }
}
