package geo_spatial;

import android.os.Bundle;

import ndem.nrsc.gov.in.ndem_merged.BaseScreen;

/**
 * The attribute data part: its submitted list, and home. SubmittedAttributeData goes Back
 * here.
 */
public class GeoSpatialHome extends BaseScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showModule(SubmittedAttributeData.class);
    }
}
