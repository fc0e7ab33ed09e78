/*
 * Client-side binder proxy for the advertising-ID service: each method builds a request through
 * ProxyBase, sends it with a fixed transaction code and reads one result from the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends ProxyBase implements AdvertisingIdService{

   AdvertisingIdProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }

   @Override
   public final String getAdvertisingId() throws RemoteException {
      // transactForParcel recycles the request itself, so only the returned reply is recycled
      // here.
      Parcel parcel2 = this.transactForParcel(1, this.obtainRequestParcel());
      String string = parcel2.readString();
      parcel2.recycle();
      return string;
   }
   @Override
   public final boolean isLimitAdTrackingEnabled() throws RemoteException {
      Parcel parcel2 = this.transactForParcel(6, this.obtainRequestParcel());
      boolean beh = ParcelUtils.readBoolean(parcel2);
      parcel2.recycle();
      return beh;
   }

   @Override
   public final boolean updateLimitAdTracking(boolean limit) throws RemoteException {
      Parcel parcel2 = this.obtainRequestParcel();
      ParcelUtils.writeBoolean(parcel2, limit);

      // Code 2 carries the interface token, then the flag; the reply holds the boolean result.
      parcel2 = this.transactForParcel(2, parcel2);
      boolean beh = ParcelUtils.readBoolean(parcel2);
      parcel2.recycle();
      return beh;
   }
   
}
