package LandaTia;

import Data.Geotagging_Data;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ndem.nrsc.gov.in.ndem_merged.R;

/**
 * Binds Geotagging_Data rows into the geotag_data_summary_eng layout. The Hindi adapter differs
 * only in the layout it inflates.
 */
public class Fetching_Geotag_Data extends ArrayAdapter<Geotagging_Data> {
    // declaring our ArrayList of items
    private List<Geotagging_Data> data;
    /* the list of objects to display is handed to ArrayAdapter
    */
    public Fetching_Geotag_Data(Activity activity, int resource, int textViewResourceId, List<Geotagging_Data> geotag_info) {
        // resource and textViewResourceId serve only ArrayAdapter's own views. getView inflates
        // its own layout.
        super(activity, resource, textViewResourceId, geotag_info);
        this.activity = activity;
    }

    private Activity activity;

    /**
     * Only date1, area, status, facility_name and facility_type are looked up. The uncast lines
     * rely on the generic findViewById inferring TextView from the field type.
     */
    private static class ViewHolder {

        private TextView date1,area,status, reporter_name, reporter_no,time1,duration,facility_name,facility_type;

        public ViewHolder(View v) {

            date1 = (TextView) v.findViewById(R.id.date);
            area = (TextView) v.findViewById(R.id.area);
            status = (TextView) v.findViewById(R.id.status);
            facility_name = v.findViewById(R.id.facility_name);
            facility_type= v.findViewById(R.id.facility_type);
        }
    }


    @Override
    //sets view of a geotag data row
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (
                LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // first check to see if the view is null. if so, we have to inflate it.
        // to inflate it basically means to render, or show, the view.


        ViewHolder holder; // to reference the child views for later actions

        if (convertView == null) {
            // Passing parent with false takes its layout params without attaching the row.
            convertView = inflater.inflate(R.layout.geotag_data_summary_eng, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set above, so the cast holds.
            holder = (ViewHolder) convertView.getTag();
        }

        Geotagging_Data item = this.getItem(position);
        // Date and time are joined by two spaces, so "A" and "B" give "A  B". A null part shows as
        // the text "null" through string concatenation.
        holder.date1.setText(item.getDate1()+"  "+item.getTime1());
        holder.area.setText(item.getArea());
        holder.status.setText(item.getStatus());
        holder.facility_name.setText(item.getFacility_name());
        // getFacility_type() logs too, so each row bind logs the type twice.
        holder.facility_type.setText(item.getFacility_type());
        Log.d("fac..type..in ftdatea","is.." + item.getFacility_type());

        // finally we return the view


        return convertView;

    }
}
