/*
 * Holds one field report as five strings, each stored and returned unchanged by its setter and
 * getter, with no checks or conversion. The Fetching_FIR_Data adapters put all five into the text
 * views of one list row, so any value left unset shows up there as null.
 */
package Data;

public class FIR_Data {

    private String date1;
    private String immediate_need;
    private String disaster_type;
    private String field_situation;
    /**
     * Only a latitude is kept, with no longitude field beside it, so the rows show this text alone
     * as the location.
     */
    private String lat;


    public String getField_situation() {
        return field_situation;
    }

    public void setField_situation(String field_situation) {
        this.field_situation = field_situation;
    }



    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }


    public String getDisaster_type() {
        return disaster_type;
    }

    public void setDisaster_type(String disaster_type) {
        this.disaster_type = disaster_type;
    }



    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }


    public String getImmediate_need() {
        return immediate_need;
    }

    public void setImmediate_need(String immediate_need) {
        this.immediate_need = immediate_need;
    }
}
