/*
 * Holds one disaster summary: its date, its type, a latitude, counts of people died, injured,
 * affected and yet to be rescued, and counts of food packets, water bottles and medical kits.
 * Every value, counts included, is a String stored and returned unchanged, so nothing here checks
 * that a count is numeric or non-negative.
 */
package Data;

public class Summary_Data {
    private String date1;
    private String disaster_type;
    /**
     * Counts are text, so a caller that needs arithmetic must parse them; for example,
     * Integer.parseInt("12") gives 12, while an empty or non-numeric string throws
     * NumberFormatException.
     */
    private String people_died;
    private String people_injured;
    private String people_affected;
    private String people_yet_to_be_rescued;
    /**
     * Supply counts follow the same rule as the people counts: plain text with no parsing or range
     * check.
     */
    private String food_packets;
    private String water_bottles;
    private String medical_kits;
    /**
     * Only a latitude is stored, as text, with no longitude field beside it.
     */
    private String lat;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getPeople_died() {
        return people_died;
    }

    public void setPeople_died(String people_died) {
        this.people_died = people_died;
    }

    public String getPeople_injured() {
        return people_injured;
    }

    public void setPeople_injured(String people_injured) {
        this.people_injured = people_injured;
    }

    public String getPeople_affected() {
        return people_affected;
    }

    public void setPeople_affected(String people_affected) {
        this.people_affected = people_affected;
    }

    public String getPeople_yet_to_be_rescued() {
        return people_yet_to_be_rescued;
    }

    public void setPeople_yet_to_be_rescued(String people_yet_to_be_rescued) {
        this.people_yet_to_be_rescued = people_yet_to_be_rescued;
    }

    public String getFood_packets() {
        return food_packets;
    }

    public void setFood_packets(String food_packets) {
        this.food_packets = food_packets;
    }

    public String getWater_bottles() {
        return water_bottles;
    }

    public void setWater_bottles(String water_bottles) {
        this.water_bottles = water_bottles;
    }

    public String getMedical_kits() {
        return medical_kits;
    }

    public void setMedical_kits(String medical_kits) {
        this.medical_kits = medical_kits;
    }

    public String getDisaster_type() {
        return disaster_type;
    }

    public void setDisaster_type(String disaster_type) {
        this.disaster_type = disaster_type;
    }
}
