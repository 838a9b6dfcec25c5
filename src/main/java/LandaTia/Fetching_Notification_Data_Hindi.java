/*
 * Works like the English notification adapter but inflates rows from the
 * notification_summary_hindi layout, writing each Notification_Data element's date, description
 * and event name into three text views. Elements come from the list passed to ArrayAdapter and are
 * read back with getItem(position), so position 0 shows the first element. A ViewHolder kept in
 * each row's tag caches the three views for the times the row is reused.
 */
package LandaTia;

import Data.Notification_Data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ndem.nrsc.gov.in.ndem_merged.R;

public class Fetching_Notification_Data_Hindi extends ArrayAdapter<Notification_Data> {

    private List<Notification_Data> data;
    /**
     * Held only so getView can get the layout inflater service.
     */
    private Activity activity;


    public Fetching_Notification_Data_Hindi(Activity activity, int resource, int textViewResourceId, List<Notification_Data> notification_info) {
        super(activity, resource, textViewResourceId, notification_info);
        this.activity = activity;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // The false argument keeps the inflated row detached, since the list attaches the view
            // that getView returns.
            convertView = inflater.inflate(R.layout.notification_summary_hindi, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();


        Notification_Data item = getItem(position);

        viewHolder.layer_date.setText(item.getLayer_date());
        viewHolder.layer_description.setText(item.getLayer_description());
        viewHolder.event_name.setText(item.getEvent_name());
        return convertView;
    }




    private static class ViewHolder {

        private TextView layer_date;
        private TextView layer_description;
        private TextView event_name;


        /**
         * Each id must exist in notification_summary_hindi as a TextView, or the cast fails or the
         * later setText call meets a null view.
         */
        public ViewHolder(View v)
        {
            layer_date = (TextView) v.findViewById(R.id.layer_date);
            layer_description = (TextView) v.findViewById(R.id.layer_description);
            event_name = (TextView) v.findViewById(R.id.event_name);

        }
    }




}
