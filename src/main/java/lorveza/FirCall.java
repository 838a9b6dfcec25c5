package lorveza;

import android.os.Bundle;

import ndem.nrsc.gov.in.ndem_merged.BaseScreen;

/**
 * The FIR part: its submitted list, and home. SubmittedFirData goes Back here.
 */
public class FirCall extends BaseScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showModule(SubmittedFirData.class);
    }
}
