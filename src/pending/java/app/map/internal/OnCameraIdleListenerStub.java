/*
 * Handles the camera-idle event that arrives over Binder. For code 1 it takes the MapComponent and
 * the map from a DeferredTaskCallback held on this object and marks the map idle. It then adds a
 * marker at the camera target, hides the centre pin, and reports the target to the map-change
 * listener. This reverses what OnCameraMoveListenerStub does while the camera moves, which is to
 * show the pin. Any other code returns false.
 */
package app.map.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import app.dispatch.DeferredTaskCallback;
import alvotor.mobile.android.core.ui.MapComponent;

public abstract class OnCameraIdleListenerStub extends t5.a_2 implements OnCameraIdleListener {
    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 0);
    }

    @Override
    public final boolean j(int code, Parcel in, Parcel out, int flags) {

        if (code == 1) {
            // The cast of this to x5.n_2 throws a ClassCastException unless the concrete object is
            // an x5.n_2.
            DeferredTaskCallback callback = (DeferredTaskCallback) ((x5.n_2) this).b;
            MapComponent component = (MapComponent) callback.component;
            x5.c_2 map = (x5.c_2) callback.map;
            int stability = MapComponent.stability;
            t3.b_2.i(component, "this$0");
            t3.b_2.i(map, "$map");
            component.setMapIdle(true);
            component.getMap().b();
            // once the camera stops, drop a centred marker at the camera target and hide the overlay
            z5.c_2 markerOptions = new z5.c_2();
            markerOptions.a(map.c().p);
            markerOptions.t = 0.5F;
            markerOptions.u = 0.5F;
            map.a(markerOptions);
            component.getBinding().centerPin.setVisibility(8);
            // A new LatLng is built from the target's two coordinates, so the listener receives
            // its own value.
            LatLng target = new LatLng(map.c().p.p, map.c().p.q);
            xb.l_2<LatLng, nb.p_2> onMapChangeListener = component.getOnMapChangeListener();
            // The listener is optional. When it is null, nothing is reported, but the event still
            // counts as handled and true is returned.
            if (onMapChangeListener != null) {
                onMapChangeListener.j(target);
            }
            out.writeNoException();
            return true;
        }

        return false;
    }
}
