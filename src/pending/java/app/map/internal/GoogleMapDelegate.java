/*
 * Declares the operations on one map instance: camera moves and reads, marker and layer changes,
 * clearing, and registering click, move and idle listeners. Clients get an instance through
 * OnMapReadyCallback.onMapReady, which receives either a local object or a GoogleMapProxy.
 */
package app.map.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.maps.model.CameraPosition;

public interface GoogleMapDelegate extends IInterface {
   void setTrafficEnabled(boolean enabled) throws RemoteException;

   @RecentlyNonNull
   UiSettingsDelegate getUiSettings() throws RemoteException;

   void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException;

   void clear() throws RemoteException;

   void moveCamera(@RecentlyNonNull l5.b_2 cameraUpdate) throws RemoteException;

   @RecentlyNonNull
   CameraPosition getCameraPosition() throws RemoteException;

   t5.h_2 addMarker(z5.c_2 options) throws RemoteException;

   void animateCamera(@RecentlyNonNull l5.b_2 cameraUpdate) throws RemoteException;

   void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

   void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;
}
