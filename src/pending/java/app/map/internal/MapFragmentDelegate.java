/*
 * Declares the fragment lifecycle calls that are forwarded to the map implementation, plus
 * getMapAsync, which delivers the map later through OnMapReadyCallback. onInflate and onCreateView
 * receive Android objects wrapped as l5.b_2, and onCreateView returns the created view wrapped the
 * same way.
 */
package app.map.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.maps.GoogleMapOptions;

public interface MapFragmentDelegate extends IInterface {
   void onInflate(@RecentlyNonNull l5.b_2 activity, GoogleMapOptions options, @RecentlyNonNull Bundle savedInstanceState) throws RemoteException;

   void onResume() throws RemoteException;

   void onStart() throws RemoteException;

   void onStop() throws RemoteException;

   void onDestroyView() throws RemoteException;

   void onDestroy() throws RemoteException;

   /**
    * Implementations may write saved state back into the given outState, as MapFragmentProxy does,
    * so the caller must pass a Bundle it keeps.
    */
   void onSaveInstanceState(@RecentlyNonNull Bundle outState) throws RemoteException;

   void onCreate(@RecentlyNonNull Bundle savedInstanceState) throws RemoteException;

   @RecentlyNonNull
   l5.b_2 onCreateView(@RecentlyNonNull l5.b_2 inflater, @RecentlyNonNull l5.b_2 container, @RecentlyNonNull Bundle savedInstanceState) throws RemoteException;

   void onLowMemory() throws RemoteException;

   void onPause() throws RemoteException;

   void getMapAsync(OnMapReadyCallback callback) throws RemoteException;
}
