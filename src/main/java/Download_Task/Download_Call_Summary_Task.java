package Download_Task;

import lorveza.CallSummaryList;

/**
 * Downloads the rows of CallSummaryList and hands them to its parseJsonResponse.
 */
public class Download_Call_Summary_Task extends Download_Json_Task {

    private final CallSummaryList screen;

    public Download_Call_Summary_Task(CallSummaryList screen, String url) {
        super(screen, url, FAILED);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
