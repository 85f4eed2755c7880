/*
 * Handles a map click that arrives over Binder. For code 1 it consumes the optional LatLng from
 * the incoming Parcel, then runs the click action of the MapComponent reached through the
 * ComponentHolder on this object. Any other code returns false.
 */
package app.map.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import app.mapping2.ComponentHolder;
import alvotor.mobile.android.core.ui.MapComponent;

public abstract class OnMapClickListenerStub extends t5.a_2 implements OnMapClickListener {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 0);
    }

    @Override
    public final boolean j(int code, Parcel in, Parcel out, int flags) {

        if (code == 1) {
            Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
            int unused = t5.b_2.a;
            // The Parcel starts with an int presence flag. A value of 0 means no position and
            // gives null; any other value means a LatLng follows, which LatLng.CREATOR builds.
            LatLng latLng = in.readInt() == 0 ? null : creator.createFromParcel(in);
            // the clicked position is read but not used; the component's click action runs instead
            MapComponent component = (MapComponent) ((ComponentHolder) ((x5.o_2) this).b).component;
            int stability = MapComponent.stability;
            t3.b_2.i(component, "this$0");
            component.getOnClick().d();
            out.writeNoException();
            return true;
        }

        return false;
    }
}
