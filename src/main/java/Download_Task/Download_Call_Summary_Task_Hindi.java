package Download_Task;

import lorveza.CallSummaryList_Hindi;

/**
 * Downloads the rows of CallSummaryList_Hindi and hands them to its parseJsonResponse.
 */
public class Download_Call_Summary_Task_Hindi extends Download_Json_Task {

    private final CallSummaryList_Hindi screen;

    public Download_Call_Summary_Task_Hindi(CallSummaryList_Hindi screen, String url) {
        super(screen, url, FAILED_HINDI);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
