/*
 * Shared base for binder proxies: it builds request parcels headed by an interface token and runs
 * synchronous transactions that hand the reply back to the caller.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase implements IInterface {
   
   private final IBinder binder;
   private final String descriptor;
   
   protected final Parcel obtainRequestParcel() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   /**
    * Always recycles the request, through the finally block; the returned reply belongs to the
    * caller, who must recycle it. readException rethrows an exception the remote side wrote into
    * the reply.
    */
   protected final Parcel transactForParcel(int what, Parcel in) throws RemoteException {
      Parcel parcel = Parcel.obtain();
      try {
         this.binder.transact(what, in, parcel, 0);
         parcel.readException();
      } catch (RuntimeException throwable) {
         parcel.recycle();
         throw throwable;
      } finally {
         in.recycle();
      }

      return parcel;
   }
   protected ProxyBase(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor="com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
