/*
 * Holds one geospatial data record as eight strings, stored and returned unchanged through getter
 * and setter pairs. The Fetching_Geospatial_Data adapters show date1, lat, attribute_name,
 * facility_name and data_status in one row and choose the colour of the status text from its
 * value.
 */
package Data;

public class Geospatial_Data {

    private String date1;
    private String time1;
    private String data_status;
    private String facility_name;
    private String lat;
    /**
     * Longitude is kept as text apart from lat, and no conversion to a number happens in this
     * class.
     */
    private String longi;
    private String area;
    private String attribute_name;


    /**
     * The adapters call equals on this value, so it must be set to a non-null string before a row
     * is drawn; exactly "Approved" is drawn blue, and any other text, even "approved", is drawn
     * red.
     */
    public String getData_status() {
        return data_status;
    }


    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setData_status(String data_status) {
        this.data_status = data_status;
    }

    public String getLat() {
        return lat;
    }

    public String getLongi() {
        return longi;
    }

    public String getFacility_name() {
        return facility_name;
    }

    public String getDate1() {
        return date1;
    }

    public String getTime1() {
        return time1;
    }


    public String getAttribute_name() {
        return attribute_name;
    }


    //setters


    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }


    public void setFacility_name(String facility_name) {
        this.facility_name = facility_name;
    }

    public void setDate1(String date) {
        this.date1 = date;
    }

    public void setTime1(String time) {
        this.time1 = time;
    }

    public void setAttribute_name(String attribute_name) {
        this.attribute_name = attribute_name;
    }
}
