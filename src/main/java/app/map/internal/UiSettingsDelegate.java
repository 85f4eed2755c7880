/*
 * Declares the calls that switch single map controls and gestures on or off. UiSettingsProxy
 * implements each of them by sending the flag over a Binder as the int 1 or 0.
 */
package app.map.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
   void setCompassEnabled(boolean enabled) throws RemoteException;

   void setZoomControlsEnabled(boolean enabled) throws RemoteException;

   void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

   void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

   void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

   void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

   void setRotateGesturesEnabled(boolean enabled) throws RemoteException;
}
