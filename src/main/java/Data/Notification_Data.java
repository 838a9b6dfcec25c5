/*
 * Holds one notification entry as three strings: layer date, layer description and event name.
 * Each setter stores its value unchanged and the matching getter returns it, with no validation or
 * parsing.
 */
package Data;

public class Notification_Data {

    private String layer_date;
    private String layer_description;
    private String event_name;


    public String getLayer_date() {
        return layer_date;
    }

    public void setLayer_date(String layer_date) {
        this.layer_date = layer_date;
    }


    public String getLayer_description() {
        return layer_description;
    }

    public void setLayer_description(String layer_description) {
        this.layer_description = layer_description;
    }


    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }
}
