package Download_Task;

import geotagging.SubmittedGeoTagData;

/**
 * Downloads the rows of SubmittedGeoTagData and hands them to its parseJsonResponse.
 */
public class Download_Geotag_Task extends Download_Json_Task {

    private final SubmittedGeoTagData screen;

    public Download_Geotag_Task(SubmittedGeoTagData screen, String url) {
        super(screen, url, FAILED);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
