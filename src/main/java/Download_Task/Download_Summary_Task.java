package Download_Task;

import lorveza.SubmittedSummaryData;

/**
 * Downloads the rows of SubmittedSummaryData and hands them to its parseJsonResponse.
 */
public class Download_Summary_Task extends Download_Json_Task {

    private final SubmittedSummaryData screen;

    public Download_Summary_Task(SubmittedSummaryData screen, String url) {
        super(screen, url, FAILED);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
