/*
 * Implements the map-view interface as a Binder proxy, built the same way as MapFragmentProxy but
 * with its own codes. Lifecycle calls send a Parcel through T0 and get no reply.
 * onSaveInstanceState and getView use o and read the reply before recycling it.
 */
package app.map.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapViewProxy extends o5.b_2 implements MapViewDelegate {
   public MapViewProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate", 1);
   }

   @Override
   public final void onResume() throws RemoteException {
      this.T0(13, this.r());
   }

   @Override
   public final void onStart() throws RemoteException {
      this.T0(12, this.r());
   }

   @Override
   public final void onStop() throws RemoteException {
      this.T0(5, this.r());
   }

   @Override
   public final void onDestroyView() throws RemoteException {
      this.T0(3, this.r());
   }

   @Override
   public final void onDestroy() throws RemoteException {
      this.T0(4, this.r());
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) throws RemoteException {
      Parcel data = this.r();
      t5.b_2.a(data, outState);
      Parcel reply = this.o(7, data);
      // A non-zero int means a Bundle follows, and it is merged into outState in place. Zero
      // leaves outState as it was passed, and the reply is recycled either way.
      if (reply.readInt() != 0) {
         outState.readFromParcel(reply);
      }

      reply.recycle();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) throws RemoteException {
      Parcel data = this.r();
      t5.b_2.a(data, savedInstanceState);
      this.T0(2, data);
   }

   @Override
   public final l5.b_2 getView() throws RemoteException {
      // getView sends an empty Parcel and takes the view from the strong binder in the reply.
      Parcel reply = this.o(8, this.r());
      l5.b_2 view = l5.b_2.a_2.l(reply.readStrongBinder());
      reply.recycle();
      return view;
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.T0(6, this.r());
   }

   @Override
   public final void getMapAsync(OnMapReadyCallback callback) throws RemoteException {
      Parcel data = this.r();
      t5.b_2.b(data, callback);
      // Only the callback binder is sent. The map reaches the callback later, through
      // OnMapReadyCallbackStub.
      this.T0(9, data);
   }
}
