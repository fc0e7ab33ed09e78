/*
 * Binder callback through which a service pushes lyric updates to a client. The stub unpacks code
 * 1 into onLyricsFound, which takes a lyric and a string list, and code 2 into onLyricChanged,
 * which takes a single lyric. asInterface returns the local object for an in-process binder and
 * otherwise wraps it in a proxy that writes the same arguments in the same order. A proxy call
 * whose transaction reports no handling falls back to a static default implementation when one is
 * set.
 */
package cn.mellator.dofunmusic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface LyricCallback extends IInterface {
   void onLyricChanged(String lyric);

   void onLyricsFound(
         String lyric,
         List<String> lyricList
   );


   abstract static class LyricCallbackStub extends Binder implements LyricCallback {

      /**
       * Registers this object under the descriptor so that queryLocalInterface in the same process
       * can return it directly.
       */
      public LyricCallbackStub() {
         this.attachInterface(this, "cn.mellator.dofunmusic.LyricCallback");
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      /**
       * Reads each transaction's arguments in the order the proxy writes them and calls the
       * implementation.
       */
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch (code) {
            // Descriptor query: it is answered with the interface name and no exception header.
            case INTERFACE_TRANSACTION:
               reply.writeString("cn.mellator.dofunmusic.LyricCallback");
               return true;
            case 1:
               data.enforceInterface("cn.mellator.dofunmusic.LyricCallback");
               String lyric = data.readString();
               // The string list is read after the lyric, matching the proxy's write order;
               // reordering either side breaks decoding.
               this.onLyricsFound(lyric, data.createStringArrayList());
               reply.writeNoException();
               return true;
            case 2:
               data.enforceInterface("cn.mellator.dofunmusic.LyricCallback");
               this.onLyricChanged(data.readString());
               reply.writeNoException();
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * A null binder gives null, and a local implementation is returned as is, so its calls skip
       * marshalling; any other binder becomes a new proxy.
       */
      public static LyricCallback asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("cn.mellator.dofunmusic.LyricCallback");
            return iin != null && iin instanceof LyricCallback ? (LyricCallback) iin : new LyricCallbackProxy(obj);
         }
      }

      private static class LyricCallbackProxy implements LyricCallback {
         /**
          * Static fallback shared by every proxy instance, used only when a transaction returns
          * false.
          */
         public static LyricCallback defaultImpl;
         private IBinder binder;

         LyricCallbackProxy(IBinder remote) {
            this.binder = remote;
         }


         @Override
         public IBinder asBinder() {
            return this.binder;
         }

         @Override
         public void onLyricsFound(
               String lyric,
               List<String> lyricList
         ) {
            try {
               Parcel _data = Parcel.obtain();
               Parcel _reply = Parcel.obtain();

               try {
                  _data.writeInterfaceToken("cn.mellator.dofunmusic.LyricCallback");
                  _data.writeString(lyric);
                  _data.writeStringList(lyricList);
                  // Flags 0 make this a synchronous call that waits for the reply.
                  boolean _status = this.binder.transact(1, _data, _reply, 0);
                  // A false result means the remote side did not handle code 1; the default
                  // implementation, if set, then gets the call and readException is skipped.
                  if (!_status && LyricCallbackStub.getDefaultImpl() != null) {
                     LyricCallbackStub.getDefaultImpl().onLyricsFound(lyric, lyricList);
                     return;
                  }

                  // Rethrows an exception the remote side wrote into the reply.
                  _reply.readException();
               } finally {
                  // Runs on every path, including the early return, so both parcels go back to the
                  // pool.
                  _reply.recycle();
                  _data.recycle();
               }
            } catch (Throwable throwable) {
               // Passes RemoteException and any other throwable through unchanged, even though the
               // method declares none.
               throw sneakyThrow(throwable);
            }

         }

         @Override
         public void onLyricChanged(String lyric) {
            try {
               Parcel _data = Parcel.obtain();
               Parcel _reply = Parcel.obtain();

               try {
                  _data.writeInterfaceToken("cn.mellator.dofunmusic.LyricCallback");
                  _data.writeString(lyric);
                  boolean _status = this.binder.transact(2, _data, _reply, 0);
                  if (!_status && LyricCallbackStub.getDefaultImpl() != null) {
                     LyricCallbackStub.getDefaultImpl().onLyricChanged(lyric);
                     return;
                  }

                  _reply.readException();
               } finally {
                  _reply.recycle();
                  _data.recycle();
               }
            } catch (Throwable throwable) {
               throw sneakyThrow(throwable);
            }

         }

         // Rethrows checked exceptions (e.g. RemoteException) without declaring them
         @SuppressWarnings("unchecked")
         private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }

      public static LyricCallback getDefaultImpl() {
         return LyricCallbackProxy.defaultImpl;
      }
   }
}
