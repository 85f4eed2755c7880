/*
 * Implements the UI-settings interface as a Binder proxy. Each setter writes its flag as an int
 * into a fresh Parcel and sends it through T0 with its own code, reading no reply. The code is
 * fixed inside each method body, so moving or renaming methods does not change what is sent.
 * Swapping two codes, however, would send a flag under the other setter's code.
 */
package app.map.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UiSettingsProxy extends o5.b_2 implements UiSettingsDelegate {
   public UiSettingsProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 1);
   }

   @Override
   public final void setCompassEnabled(boolean enabled) throws RemoteException {
      Parcel data = this.r();
      int unused = t5.b_2.a;
      // A boolean is sent as an int, 1 for true and 0 for false. Every setter below uses this same
      // encoding.
      data.writeInt(enabled ? 1 : 0);
      this.T0(5, data);
   }

   @Override
   public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
      Parcel data = this.r();
      int unused = t5.b_2.a;
      data.writeInt(enabled ? 1 : 0);
      this.T0(3, data);
   }

   @Override
   public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
      Parcel data = this.r();
      int unused = t5.b_2.a;
      data.writeInt(enabled ? 1 : 0);
      this.T0(2, data);
   }

   @Override
   public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
      Parcel data = this.r();
      int unused = t5.b_2.a;
      data.writeInt(enabled ? 1 : 0);
      // Tilt uses 18, while the other setters use codes from 1 to 7, so the numbers do not follow
      // declaration order and must be kept exactly as written.
      this.T0(18, data);
   }

   @Override
   public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
      Parcel data = this.r();
      int unused = t5.b_2.a;
      data.writeInt(enabled ? 1 : 0);
      this.T0(1, data);
   }

   @Override
   public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
      Parcel data = this.r();
      int unused = t5.b_2.a;
      data.writeInt(enabled ? 1 : 0);
      this.T0(7, data);
   }

   @Override
   public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
      Parcel data = this.r();
      int unused = t5.b_2.a;
      data.writeInt(enabled ? 1 : 0);
      this.T0(4, data);
   }
}
