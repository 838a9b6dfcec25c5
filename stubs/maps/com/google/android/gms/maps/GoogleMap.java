// Stand-in for the Maps SDK's GoogleMap: it keeps the markers it is given, clear removes them, and
// taps on its MapView reach the click listener.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final View view;
    private final List<LatLng> markers = new ArrayList<LatLng>();
    private OnMapClickListener listener;

    GoogleMap(View view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.listener = listener;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options.getPosition());
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /**
     * The stand-in's own: the positions of the markers the map shows.
     */
    public List<LatLng> markers() {
        return Collections.unmodifiableList(markers);
    }

    void click(LatLng point) {
        if (listener != null) {
            listener.onMapClick(point);
        }
    }
}
