package Download_Task;

import lorveza.SubmittedSummaryData_Hindi;

/**
 * Downloads the rows of SubmittedSummaryData_Hindi and hands them to its parseJsonResponse.
 */
public class Download_Summary_Task_Hindi extends Download_Json_Task {

    private final SubmittedSummaryData_Hindi screen;

    public Download_Summary_Task_Hindi(SubmittedSummaryData_Hindi screen, String url) {
        super(screen, url, FAILED_HINDI);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
