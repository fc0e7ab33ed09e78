/*
 * Binder interface of a music player service: clients control playback, query repeat, shuffle,
 * playing state, position, duration and the current song, and register PlayerStatusListener and
 * LyricCallback binders. The nested stub decodes each transaction code, enforces the interface
 * token and calls the matching abstract method. It then writes a no-exception header followed by
 * any result. Listener binders arrive as strong binders and are turned into local objects or
 * proxies by their own stubs' asInterface.
 */
package cn.mellator.dofunmusic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.mellator.dofunmusic.bean.mp3.Song;

/**
 * 音乐播放器服务
 */

public interface MusicAutoSdkService extends IInterface {
   // 注册播放器状态监听
   abstract void registerListener(PlayerStatusListener listener);

   // 移除播放器状态监听
   abstract void unregisterListener(PlayerStatusListener listener);


   /**
    * Transaction code 3; the stub sends the result as an int, 1 for true and 0 for false.
    */
   abstract boolean isRepeat();

   /**
    * Code 4; it may return null, which the stub encodes as a lone 0 with no Song data.
    */
   abstract Song getCurrentSong();

   // 播放器播放状态
   abstract boolean isPlaying();

   // 获取当前时间
   abstract long getPosition();

   // LRC歌词回调
   abstract void registerLyricCallback(LyricCallback lyricCallback);

   /**
    * Codes 8 to 12 cover play, pause, next, previous and stop, in that order; they take no
    * arguments and reply with only the exception header.
    */
   abstract void play();

   abstract void pause();

   abstract void next();

   abstract void previous();

   abstract void stop();

   /**
    * Code 13; the duration is written to the reply as a long.
    */
   abstract long getDuration();

   abstract boolean isShuffle();

   abstract static class MusicAutoSdkStub extends Binder implements MusicAutoSdkService {

      public MusicAutoSdkStub() {
         // The same descriptor string is enforced in every case and returned for
         // INTERFACE_TRANSACTION; changing one copy without the others breaks clients.
         this.attachInterface(this, "cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      /**
       * Every case checks the token first, so a request carrying another descriptor fails before
       * any method runs. Results are written only after writeNoException, the order in which
       * clients read them.
       */
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch (code) {
            case INTERFACE_TRANSACTION:
               reply.writeString("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               return true;
            case 1:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               // A null binder yields a null listener, which is passed on unchanged.
               PlayerStatusListener listener = PlayerStatusListener.PlayerStatusListenerStub
                     .asInterface(data.readStrongBinder());
               this.registerListener(listener);
               reply.writeNoException();
               return true;
            case 2:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               // For a remote listener, asInterface builds a new proxy on every call, so this
               // object is not the one registerListener received; both proxies' asBinder() return
               // the underlying binder.
               listener = PlayerStatusListener.PlayerStatusListenerStub
                     .asInterface(data.readStrongBinder());
               this.unregisterListener(listener);
               reply.writeNoException();
               return true;
            case 3:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               boolean repeat = this.isRepeat();
               reply.writeNoException();
               // Booleans travel as ints: true becomes 1 and false becomes 0.
               reply.writeInt(repeat ? 1 : 0);
               return true;
            case 4:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               Song song = this.getCurrentSong();
               reply.writeNoException();
               // A leading 1 or 0 tells the client whether a Song follows, so the client must read
               // this int before unmarshalling. The flag marks the write as a return value.
               if (song != null) {
                  reply.writeInt(1);
                  song.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 5:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               boolean playing = this.isPlaying();
               reply.writeNoException();
               reply.writeInt(playing ? 1 : 0);
               return true;
            case 6:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               long position = this.getPosition();
               reply.writeNoException();
               // The position is sent as a 64-bit long after the exception header.
               reply.writeLong(position);
               return true;
            case 7:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               // Resolved like the listeners: null stays null, local callbacks are used directly
               // and remote ones are wrapped in a proxy.
               LyricCallback lyricCallback = LyricCallback.LyricCallbackStub
                     .asInterface(data.readStrongBinder());
               this.registerLyricCallback(lyricCallback);
               reply.writeNoException();
               return true;
            case 8:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               this.play();
               reply.writeNoException();
               return true;
            case 9:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               this.pause();
               reply.writeNoException();
               return true;
            case 10:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               this.next();
               reply.writeNoException();
               return true;
            case 11:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               this.previous();
               reply.writeNoException();
               return true;
            case 12:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               this.stop();
               reply.writeNoException();
               return true;
            case 13:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               long duration = this.getDuration();
               reply.writeNoException();
               reply.writeLong(duration);
               return true;
            case 14:
               data.enforceInterface("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface");
               boolean shuffle = this.isShuffle();
               reply.writeNoException();
               reply.writeInt(shuffle ? 1 : 0);
               return true;
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not know.
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

   }
}
