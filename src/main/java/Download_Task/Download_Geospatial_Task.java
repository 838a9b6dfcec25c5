package Download_Task;

import geo_spatial.SubmittedAttributeData;

/**
 * Downloads the rows of SubmittedAttributeData and hands them to its parseJsonResponse.
 */
public class Download_Geospatial_Task extends Download_Json_Task {

    private final SubmittedAttributeData screen;

    public Download_Geospatial_Task(SubmittedAttributeData screen, String url) {
        super(screen, url, FAILED);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
