/*
 * Implements the camera-update factory as a Binder proxy. newLatLngZoom writes the target and the
 * zoom into a Parcel, sends it, and wraps the strong binder from the reply as an l5.b_2.
 */
package app.map.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactoryProxy extends o5.b_2 implements CameraUpdateFactoryDelegate {
   public CameraUpdateFactoryProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 1);
   }

   @Override
   public final l5.b_2 newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
      Parcel data = this.r();
      t5.b_2.a(data, latLng);
      data.writeFloat(zoom);
      // The binder is read from the reply before recycle, because a recycled Parcel must not be
      // read again.
      Parcel reply = this.o(9, data);
      l5.b_2 result = l5.b_2.a_2.l(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}
