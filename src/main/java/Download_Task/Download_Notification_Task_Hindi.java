package Download_Task;

import ndem.nrsc.gov.in.ndem_merged.Notification_Hindi;

/**
 * Downloads the rows of Notification_Hindi and hands them to its parseJsonResponse.
 */
public class Download_Notification_Task_Hindi extends Download_Json_Task {

    private final Notification_Hindi screen;

    public Download_Notification_Task_Hindi(Notification_Hindi screen, String url) {
        super(screen, url, FAILED_HINDI);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
