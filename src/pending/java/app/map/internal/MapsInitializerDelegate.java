/*
 * Declares the entry points that create the fragment and view delegates and the camera-update and
 * bitmap-descriptor factories, plus an initialize call that takes a wrapped context and an int
 * version.
 */
package app.map.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public interface MapsInitializerDelegate extends IInterface {
   MapFragmentDelegate getMapFragmentDelegate(l5.b_2 activity) throws RemoteException;

   MapViewDelegate getMapViewDelegate(l5.b_2 context, GoogleMapOptions options) throws RemoteException;

   void initialize(l5.b_2 context, int version) throws RemoteException;

   CameraUpdateFactoryDelegate getCameraUpdateFactory() throws RemoteException;

   t5.e_2 getBitmapDescriptorFactory() throws RemoteException;
}
