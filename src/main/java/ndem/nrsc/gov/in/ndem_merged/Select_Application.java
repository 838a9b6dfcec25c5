package ndem.nrsc.gov.in.ndem_merged;

import android.os.Bundle;
import android.view.Window;

import geo_spatial.GeoSpatialHome;
import geotagging.GeoTaggingHome;
import lorveza.CallSummaryList;
import lorveza.FirCall;
import lorveza.SummaryCall;

/**
 * The home screen: one button for each part of the app. The parts open above it, so Back from a
 * part returns here.
 */
public class Select_Application extends BaseScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(hindi() ? R.layout.select_application_hindi : R.layout.select_application_eng);
        setUpToolbar(R.id.home);
        openOnClick(R.id.geotagging, GeoTaggingHome.class, false);
        openOnClick(R.id.attribute, GeoSpatialHome.class, false);
        openOnClick(R.id.fir, FirCall.class, false);
        openOnClick(R.id.summary, SummaryCall.class, false);
        openOnClick(R.id.relief_status, CallSummaryList.class, false);
    }
}
