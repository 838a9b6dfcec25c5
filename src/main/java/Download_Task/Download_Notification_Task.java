package Download_Task;

import ndem.nrsc.gov.in.ndem_merged.Notification;

/**
 * Downloads the rows of Notification and hands them to its parseJsonResponse.
 */
public class Download_Notification_Task extends Download_Json_Task {

    private final Notification screen;

    public Download_Notification_Task(Notification screen, String url) {
        super(screen, url, FAILED);
        this.screen = screen;
    }

    @Override
    protected void deliver(String result) {
        screen.parseJsonResponse(result);
    }
}
