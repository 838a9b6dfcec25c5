/*
 * Binds each Summary_Data element of a list to a row inflated from the summary_data_eng layout and
 * copies ten of its values into matching text views. The constructor passes the list to
 * ArrayAdapter, and getView takes elements back with getItem(position), so with three elements
 * positions 0 to 2 fill three rows in list order. Rows are recycled. A ViewHolder stored in each
 * row's tag keeps the ten looked-up views, so reusing a row skips findViewById.
 */
package LandaTia;

import Data.Summary_Data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ndem.nrsc.gov.in.ndem_merged.R;

public class Fetching_Summary_Data extends ArrayAdapter<Summary_Data> {

    private List<Summary_Data> data;
    /**
     * Used only to fetch the layout inflater in getView.
     */
    private Activity activity;


    public Fetching_Summary_Data(Activity activity, int resource, int textViewResourceId, List<Summary_Data> summary_info) {
        super(activity, resource, textViewResourceId, summary_info);
        this.activity = activity;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no row is free for reuse, so a new one is inflated and given a
        // holder. Otherwise the holder stored on the recycled row is read back.
        if (convertView == null) {
            // The false argument gives the row its layout params from parent without attaching it,
            // because the list attaches the returned view itself.
            convertView = inflater.inflate(R.layout.summary_data_eng, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();


        Summary_Data item = getItem(position);

        // All ten views are written on every call, so a recycled row shows none of the values from
        // the element it held before.
        viewHolder.date1.setText(item.getDate1());
        viewHolder.lat.setText(item.getLat());
        viewHolder.people_affected.setText(item.getPeople_affected());
        viewHolder.people_injured.setText(item.getPeople_injured());
        viewHolder.people_died.setText(item.getPeople_died());
        viewHolder.people_yet_to_be_rescued.setText(item.getPeople_yet_to_be_rescued());
        viewHolder.food_packets.setText(item.getFood_packets());
        viewHolder.medical_kits.setText(item.getMedical_kits());
        viewHolder.water_bottles.setText(item.getWater_bottles());
        viewHolder.disaster_type.setText(item.getDisaster_type());

        return convertView;
    }




    /**
     * Caches the ten views found once per inflated row. Each id must exist in the inflated layout
     * as a TextView, or the cast fails or setText later meets null.
     */
    private static class ViewHolder {

        private TextView date1;
        private TextView lat;
        private TextView people_affected;
        private TextView people_injured;
        private TextView people_died;
        private TextView people_yet_to_be_rescued;
        private TextView food_packets;
        private TextView medical_kits;
        private TextView water_bottles;
        private TextView disaster_type;

        public ViewHolder(View v)
        {
            // Field names and ids differ here (date1 reads R.id.date and lat reads R.id.latitude),
            // so a renamed layout id has to be changed in these lookups by hand.
            date1 = (TextView) v.findViewById(R.id.date);
            lat = (TextView) v.findViewById(R.id.latitude);
            people_affected = (TextView) v.findViewById(R.id.affected_people1);
            people_injured = (TextView) v.findViewById(R.id.injured_people1);
            people_died = (TextView) v.findViewById(R.id.died_people1);
            people_yet_to_be_rescued = (TextView) v.findViewById(R.id.people_yet_to_be_rescued1);
            food_packets = (TextView) v.findViewById(R.id.food_packets1);
            medical_kits = (TextView) v.findViewById(R.id.medical_kits1);
            water_bottles = (TextView) v.findViewById(R.id.water_bottles1);
            disaster_type = (TextView) v.findViewById(R.id.disaster_type);


        }
    }




}
