package Download_Task;

import geo_spatial.SubmittedAttributeData_Hindi;

/**
 * Downloads the rows of SubmittedAttributeData_Hindi and hands them to its parseJsonResponse.
 */
public class Download_Geospatial_Task_Hindi extends Download_Json_Task {

    private final SubmittedAttributeData_Hindi screen;

    public Download_Geospatial_Task_Hindi(SubmittedAttributeData_Hindi screen, String url) {
        super(screen, url, FAILED_HINDI);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
