package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

/**
 * View binding of {@code R.layout.layout_map_component} inside a {@code MapComponent}: the map
 * (id {@code map}) and the pin over its centre.
 */
public final class LayoutMapComponentBinding implements ViewBinding {
    public final View rootView;
    public final MapView mapView;
    public final ImageView mapLocationPin;

    public LayoutMapComponentBinding(View rootView, MapView mapView, ImageView mapLocationPin) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.mapLocationPin = mapLocationPin;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
