/*
 * Declares the lifecycle calls that a map view forwards to the map implementation. getView returns
 * the rendered view wrapped as l5.b_2, and getMapAsync delivers the map through
 * OnMapReadyCallback. Unlike MapFragmentDelegate, it has no onInflate, onCreateView or onPause.
 */
package app.map.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

public interface MapViewDelegate extends IInterface {
   void onResume() throws RemoteException;

   void onStart() throws RemoteException;

   void onStop() throws RemoteException;

   void onDestroyView() throws RemoteException;

   void onDestroy() throws RemoteException;

   void onSaveInstanceState(@RecentlyNonNull Bundle outState) throws RemoteException;

   void onCreate(@RecentlyNonNull Bundle savedInstanceState) throws RemoteException;

   @RecentlyNonNull
   l5.b_2 getView() throws RemoteException;

   void onLowMemory() throws RemoteException;

   void getMapAsync(OnMapReadyCallback callback) throws RemoteException;
}
