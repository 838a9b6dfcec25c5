package Download_Task;

import geotagging.SubmittedGeoTagData_Hindi;

/**
 * Downloads the rows of SubmittedGeoTagData_Hindi and hands them to its parseJsonResponse.
 */
public class Download_Geotag_Task_Hindi extends Download_Json_Task {

    private final SubmittedGeoTagData_Hindi screen;

    public Download_Geotag_Task_Hindi(SubmittedGeoTagData_Hindi screen, String url) {
        super(screen, url, FAILED_HINDI);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
