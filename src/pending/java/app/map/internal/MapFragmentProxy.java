/*
 * Implements the map-fragment interface as a Binder proxy. Each call packs its arguments into a
 * Parcel from r() and sends it with an int code that differs from method to method.
 * onSaveInstanceState and onCreateView need an answer, so they go through o and read a reply
 * Parcel, which they then recycle. The other calls go through T0 and read nothing back.
 */
package app.map.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapFragmentProxy extends o5.b_2 implements MapFragmentDelegate {
   public MapFragmentProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 1);
   }

   @Override
   public final void onInflate(l5.b_2 activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException {
      Parcel data = this.r();
      // Wrapped objects go through t5.b_2.b, while the options and the Bundle go through t5.b_2.a,
      // in this exact order. A Parcel is read back in the order it was written, so reordering
      // these lines would misalign every later argument.
      t5.b_2.b(data, activity);
      t5.b_2.a(data, options);
      t5.b_2.a(data, savedInstanceState);
      this.T0(2, data);
   }

   @Override
   public final void onResume() throws RemoteException {
      // The codes here differ from MapViewProxy for methods with the same name. For example,
      // onResume sends 16 here but 13 there, so codes cannot be copied from one proxy to the
      // other.
      this.T0(16, this.r());
   }

   @Override
   public final void onStart() throws RemoteException {
      this.T0(15, this.r());
   }

   @Override
   public final void onStop() throws RemoteException {
      this.T0(8, this.r());
   }

   @Override
   public final void onDestroyView() throws RemoteException {
      this.T0(5, this.r());
   }

   @Override
   public final void onDestroy() throws RemoteException {
      this.T0(6, this.r());
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) throws RemoteException {
      Parcel data = this.r();
      t5.b_2.a(data, outState);
      Parcel reply = this.o(10, data);
      // A non-zero int marks that a Bundle follows, and that Bundle is read into the caller's
      // outState in place. On zero, outState stays as it was passed, and the reply is recycled in
      // both cases.
      if (reply.readInt() != 0) {
         outState.readFromParcel(reply);
      }

      reply.recycle();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) throws RemoteException {
      Parcel data = this.r();
      t5.b_2.a(data, savedInstanceState);
      this.T0(3, data);
   }

   @Override
   public final l5.b_2 onCreateView(l5.b_2 inflater, l5.b_2 container, Bundle savedInstanceState) throws RemoteException {
      Parcel data = this.r();
      t5.b_2.b(data, inflater);
      t5.b_2.b(data, container);
      t5.b_2.a(data, savedInstanceState);
      // The created view comes back as a strong binder and is wrapped before the reply is
      // recycled.
      Parcel reply = this.o(4, data);
      l5.b_2 view = l5.b_2.a_2.l(reply.readStrongBinder());
      reply.recycle();
      return view;
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.T0(9, this.r());
   }

   @Override
   public final void onPause() throws RemoteException {
      this.T0(7, this.r());
   }

   @Override
   public final void getMapAsync(OnMapReadyCallback callback) throws RemoteException {
      Parcel data = this.r();
      // The callback is written as a binder and no reply is read. The map arrives later through
      // OnMapReadyCallbackStub.
      t5.b_2.b(data, callback);
      this.T0(12, data);
   }
}
