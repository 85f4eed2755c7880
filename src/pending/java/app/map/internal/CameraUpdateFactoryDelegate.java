/*
 * Declares the factory call that turns a LatLng and a zoom level into an l5.b_2 camera update, the
 * type that GoogleMapDelegate.moveCamera and animateCamera accept.
 */
package app.map.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.maps.model.LatLng;

public interface CameraUpdateFactoryDelegate extends IInterface {
   @RecentlyNonNull
   l5.b_2 newLatLngZoom(@RecentlyNonNull LatLng latLng, float zoom) throws RemoteException;
}
