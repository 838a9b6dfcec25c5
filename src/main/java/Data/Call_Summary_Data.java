package Data;

/**
 * Plain holder for one relief call row. Every field is kept as the String it was given, and no
 * setter checks for null or format.
 */
public class Call_Summary_Data {

    private String id;
    private String lat;
    private String status;
    private String action;
    private String calltype;
    private String callDate;


    public void setId(String id) {
        this.id = id;
    }


    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }


    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }
}
