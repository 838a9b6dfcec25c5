package lorveza;

import android.os.Bundle;

import ndem.nrsc.gov.in.ndem_merged.BaseScreen;

/**
 * The relief summary part: its submitted list, and home. SubmittedSummaryData goes Back here.
 */
public class SummaryCall extends BaseScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showModule(SubmittedSummaryData.class);
    }
}
