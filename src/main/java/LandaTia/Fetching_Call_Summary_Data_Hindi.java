package LandaTia;

import Data.Call_Summary_Data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ndem.nrsc.gov.in.ndem_merged.R;

/**
 * Binds Call_Summary_Data rows into the call_summary_hindi layout. It differs from the English
 * adapter only in the layout it inflates.
 */
public class Fetching_Call_Summary_Data_Hindi extends ArrayAdapter<Call_Summary_Data> {
    // declaring our ArrayList of items
    private List<Call_Summary_Data> call_summary;
    /* the list of objects to display is handed to ArrayAdapter
    */
    public Fetching_Call_Summary_Data_Hindi(Activity activity, int resource, int textViewResourceId, List<Call_Summary_Data> call_summary_info) {
        // resource and textViewResourceId serve only ArrayAdapter's own views. Rows come from the
        // layout inflated in getView below.
        super(activity, resource, textViewResourceId, call_summary_info);
        // Kept only to get the LayoutInflater in getView.
        this.activity = activity;
    }

    private Activity activity;

    /**
     * Caches the child views so findViewById runs once per inflated row. The Hindi layout must
     * define the same five ids, or setText throws on a null field.
     */
    private static class ViewHolder {

        private TextView  message ,lat, status, calltype, calldate;

        public ViewHolder(View v) {


           status = (TextView) v.findViewById(R.id.status);
            lat = (TextView) v.findViewById(R.id.latitude);
           message = (TextView) v.findViewById(R.id.action);
            calltype = (TextView) v.findViewById(R.id.callType);
            calldate = (TextView) v.findViewById(R.id.calldate);

        }
    }


    @Override
    //sets view of a call summary row
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (
                LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // first check to see if the view is null. if so, we have to inflate it.
        // to inflate it basically means to render, or show, the view.


        ViewHolder holder; // to reference the child views for later actions

        if (convertView == null) {
            // Passing parent with false takes its layout params without attaching the row, since
            // the list attaches it itself.
            convertView = inflater.inflate(R.layout.call_summary_hindi, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set above, so the cast holds.
            holder = (ViewHolder) convertView.getTag();
        }

        Call_Summary_Data item = this.getItem(position);

        holder.lat.setText(item.getLat());


        // getStatus() must not be null here. The match is exact and case-sensitive on the English
        // values "attended" and "unattended". Only "attended" shows the action text, and every
        // other status shows Yet to be taken.
        if(item.getStatus().equals("attended"))
            holder.status.setTextColor(Color.BLUE);
        else if(item.getStatus().equals("unattended"))
            holder.status.setTextColor(Color.RED);
        else
            holder.status.setTextColor(holder.calldate.getTextColors());  // a recycled row's colour is reset

        holder.status.setText(item.getStatus());


        holder.calldate.setText(item.getCallDate());
        holder.calltype.setText(item.getCalltype());

        //message display
        if (item.getStatus().equals("attended"))
            holder.message.setText(item.getAction());
        else
            holder.message.setText("Yet to be taken");

        // finally we return the view
        return convertView;

    }
}
