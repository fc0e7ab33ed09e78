/*
 * Binder interface for reading the advertising ID and the limit-ad-tracking flag, and for changing
 * that flag.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService  extends IInterface {
    
   public abstract String getAdvertisingId()
   throws RemoteException;


   public abstract boolean isLimitAdTrackingEnabled()
   throws RemoteException;
   
   public abstract boolean updateLimitAdTracking(boolean limit)
   throws RemoteException;
}
