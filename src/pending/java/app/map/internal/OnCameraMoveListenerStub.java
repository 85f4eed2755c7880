/*
 * Handles the camera-move event that arrives over Binder. For code 1 it takes the MapComponent and
 * the map from a CallbackAdapter held on this object, marks the map not idle, runs map.b(), and
 * shows the centre pin. The idle handler later reverses this. Any other code returns false.
 */
package app.map.internal;

import android.os.Parcel;

import app.dispatch.CallbackAdapter;
import alvotor.mobile.android.core.ui.MapComponent;

public abstract class OnCameraMoveListenerStub extends t5.a_2 implements OnCameraMoveListener {
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 0);
    }

    @Override
    public final boolean j(int code, Parcel in, Parcel out, int flags) {

        if (code == 1) {
            CallbackAdapter callback = (CallbackAdapter) ((x5.m_2) this).b;
            MapComponent component = (MapComponent) callback.component;
            x5.c_2 map = (x5.c_2) callback.map;
            int stability = MapComponent.stability;
            t3.b_2.i(component, "this$0");
            t3.b_2.i(map, "$map");
            // while the camera moves, clear the markers and show the overlay instead
            component.setMapIdle(false);
            map.b();
            // 0 is View.VISIBLE. OnCameraIdleListenerStub sets the same pin back to View.GONE,
            // which is 8.
            component.getBinding().centerPin.setVisibility(0);
            out.writeNoException();
            return true;
        }

        return false;
    }
}
