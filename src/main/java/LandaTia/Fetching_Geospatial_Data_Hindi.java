package LandaTia;

import Data.Geospatial_Data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ndem.nrsc.gov.in.ndem_merged.R;

/**
 * Binds Geospatial_Data rows into the geospatial_data_summary_hindi layout. It differs from the
 * English adapter only in the layout it inflates.
 */
public class Fetching_Geospatial_Data_Hindi extends ArrayAdapter<Geospatial_Data> {
    // declaring our ArrayList of items
    private List<Geospatial_Data> data;
    /* the list of objects to display is handed to ArrayAdapter
    */
    public Fetching_Geospatial_Data_Hindi(Activity activity, int resource, int textViewResourceId, List<Geospatial_Data> geospatial_info) {
        // resource and textViewResourceId serve only ArrayAdapter's own views. getView inflates
        // its own layout.
        super(activity, resource, textViewResourceId, geospatial_info);
        this.activity = activity;
    }

    private Activity activity;

    /**
     * Caches five child views per inflated row. The Hindi layout must define the same ids, or
     * setText throws.
     */
    private static class ViewHolder {

        private TextView date1, facility_name, attribute_name, lat,data_status;

        public ViewHolder(View v) {

            date1 = (TextView) v.findViewById(R.id.date);
            lat = (TextView) v.findViewById(R.id.latitude);
            facility_name = (TextView) v.findViewById(R.id.facility_name);
            attribute_name = (TextView) v.findViewById(R.id.attribute_name);
            data_status= (TextView) v.findViewById(R.id.data_status);

        }
    }


    @Override
    //sets view of a geospatial data row
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (
                LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // first check to see if the view is null. if so, we have to inflate it.
        // to inflate it basically means to render, or show, the view.


        ViewHolder holder; // to reference the child views for later actions

        if (convertView == null) {
            // Passing parent with false takes its layout params without attaching the row.
            convertView = inflater.inflate(R.layout.geospatial_data_summary_hindi, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set above, so the cast holds.
            holder = (ViewHolder) convertView.getTag();
        }

        Geospatial_Data item = this.getItem(position);
        holder.date1.setText(item.getDate1());
        holder.lat.setText(item.getLat());
        holder.attribute_name.setText(item.getAttribute_name());
        holder.facility_name.setText(item.getFacility_name());

        // getData_status() must not be null. It matches the English value "Approved" exactly for
        // blue, and anything else is red. Both branches set a colour, so recycled rows never keep
        // a stale one.
        if(item.getData_status().equals("Approved")) {
            Log.d("status in blue","" + item.getData_status());
            holder.data_status.setTextColor(Color.BLUE);
        }
        else {
            Log.d("status in red","" + item.getData_status());
            holder.data_status.setTextColor(Color.RED);
        }

        holder.data_status.setText(item.getData_status());

        // finally we return the view


        return convertView;

    }
}
