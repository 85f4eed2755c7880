/*
 * Receives the map-ready event over Binder and hands the map to onMapReady, which subclasses
 * implement. For code 1 it turns the incoming binder into a GoogleMapDelegate; any other code
 * returns false without calling onMapReady.
 */
package app.map.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnMapReadyCallbackStub extends t5.a_2 implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 0);
    }

    @Override
    public final boolean j(int code, Parcel in, Parcel out, int flags) {

        if (code == 1) {
            IBinder binder = in.readStrongBinder();
            GoogleMapDelegate delegate;
            // A null binder is passed on as a null delegate, so onMapReady implementations must
            // accept null.
            if (binder == null) {
                delegate = null;
            } else {
                // use the local object when in the same process, otherwise a remote proxy
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                delegate = local instanceof GoogleMapDelegate ? (GoogleMapDelegate) local : new GoogleMapProxy(binder);
            }
            onMapReady(delegate);
            out.writeNoException();
            return true;
        }

        return false;
    }
}
