/*
 * Shows the geotagging map and records the point the user taps, so that AddFacility can read it
 * from ConstantValues. onCreate builds the layout and toolbar, fills the shared facility-type
 * list, wires the two buttons and asks the MapView for its map. onMapReady then publishes the map
 * in mMap and installs the tap listener. Each lifecycle call is passed on to the MapView.
 */
package geotagging;

import android.os.Bundle;
import android.view.Window;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collections;

import ndem.nrsc.gov.in.ndem_merged.BaseScreen;
import ndem.nrsc.gov.in.ndem_merged.ConstantValues;
import ndem.nrsc.gov.in.ndem_merged.R;

/**
 * The geotagging part: a tap on the map picks the point that AddFacility records and marks it,
 * a new tap replacing the mark.
 */
public class GeoTaggingHome extends BaseScreen implements OnMapReadyCallback {

    /**
     * The map of the latest map screen, cleared by the add-facility screens after an upload.
     */
    public static GoogleMap mMap;
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(hindi() ? R.layout.geotagging_home_hindi : R.layout.geotagging_home_eng);
        setUpToolbar(0);
        // fac_geotag is a static list, so it is loaded from the resource array only while it is
        // empty; reopening the screen would otherwise append every type a second time.
        if (ConstantValues.fac_geotag.isEmpty()) {
            Collections.addAll(ConstantValues.fac_geotag, getResources().getStringArray(R.array.facility_types));
        }
        openOnClick(R.id.add_facility, AddFacility.class, true);
        openOnClick(R.id.submitted, SubmittedGeoTagData.class, true);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                ConstantValues.latitude_clicked = point.latitude;
                ConstantValues.longitude_clicked = point.longitude;
                // clear() removes every marker on the map, not only the one from the last tap,
                // before the new marker is drawn.
                googleMap.clear();
                googleMap.addMarker(new MarkerOptions().position(point));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
