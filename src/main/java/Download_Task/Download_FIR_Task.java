package Download_Task;

import lorveza.SubmittedFirData;

/**
 * Downloads the rows of SubmittedFirData and hands them to its parseJsonResponse.
 */
public class Download_FIR_Task extends Download_Json_Task {

    private final SubmittedFirData screen;

    public Download_FIR_Task(SubmittedFirData screen, String url) {
        super(screen, url, FAILED);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
