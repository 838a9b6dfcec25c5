/*
 * Holds one geotagged facility report as nine strings. Several setters have short names that
 * differ from their getters, such as setFacName feeding getFacility_name and setDate feeding
 * getDate1. Reading the facility type, setting it and setting the reporter name also write the
 * value to the debug log. The Fetching_Geotag_Data adapters show the date and time together, plus
 * the area, status, facility name and facility type.
 */
package Data;

import android.util.Log;

public class Geotagging_Data {

    private String date1;
    private String time1;
    private String reporter_name;
    private String reporter_no;
    private String duration;
    private String status;
    private String area;
    private String facility_name;
    private String facility_type;

    public String getArea() {
        return area;
    }

    public String getStatus() {
        return status;
    }



    public String getFacility_name() {
        return facility_name;
    }


    public String getFacility_type() {
        // Each read is logged, so every row the adapters draw logs the type here as well as in the
        // adapter; an unset type prints as "..null", because string concatenation turns null into
        // that text.
        Log.d("return fac tyep",".."+facility_type);
        return facility_type;
    }

    public String getDate1() {
        return date1;
    }

    /**
     * The adapters append this after date1 with two spaces between them, so date "d" and time "t"
     * are shown as "d  t".
     */
    public String getTime1() {
        return time1;
    }


    public String getReporter_name() {
        return reporter_name;
    }


    public String getReporter_no() {
        return reporter_no;
    }




    public String getDuration() {
        return duration;
    }



    //setters

    public void setArea(String area){
        this.area=area;
    }


    public void setStatus(String status){
        this.status=status;
    }


    public void setFacName(String fname){
        this.facility_name=fname;
    }


    public void setDate(String date){
        this.date1 = date;
    }

    public void setTime(String time){
        this.time1 = time;
    }

    public void setFacType(String fac_type){
        this.facility_type = fac_type;
        // The log call comes after the assignment, so it shows the value now stored.
        Log.d("facility type set",".."+facility_type);
    }

    public void setDuration(String dur){
        this.duration = dur;
    }


    public void setReportName(String r_name) {
        this.reporter_name = r_name;
        Log.d("repoerter name set", ".." + reporter_name);
    }

    public void setReportNo(String r_no) {
        this.reporter_no = r_no;
    }
}
