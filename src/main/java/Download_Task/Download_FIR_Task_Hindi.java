package Download_Task;

import lorveza.SubmittedFirData_Hindi;

/**
 * Downloads the rows of SubmittedFirData_Hindi and hands them to its parseJsonResponse.
 */
public class Download_FIR_Task_Hindi extends Download_Json_Task {

    private final SubmittedFirData_Hindi screen;

    public Download_FIR_Task_Hindi(SubmittedFirData_Hindi screen, String url) {
        super(screen, url, FAILED_HINDI);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
