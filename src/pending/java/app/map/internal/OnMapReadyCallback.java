/*
 * Declares the callback that receives the map delegate once the map is ready.
 */
package app.map.internal;

import android.os.IInterface;

public interface OnMapReadyCallback extends IInterface {
   void onMapReady(GoogleMapDelegate map);
}
