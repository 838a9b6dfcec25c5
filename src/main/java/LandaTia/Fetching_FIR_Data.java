package LandaTia;

import Data.FIR_Data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ndem.nrsc.gov.in.ndem_merged.R;

/**
 * Binds FIR_Data rows into the fir_summary_eng layout. The Hindi adapter differs only in the
 * layout it inflates.
 */
public class Fetching_FIR_Data extends ArrayAdapter<FIR_Data> {
    // declaring our ArrayList of items
    private List<FIR_Data> FIR_Data;
    /* the list of objects to display is handed to ArrayAdapter
    */
    public Fetching_FIR_Data(Activity activity, int resource, int textViewResourceId, List<FIR_Data> fir_info) {
        // resource and textViewResourceId serve only ArrayAdapter's own views. getView inflates
        // its own layout.
        super(activity, resource, textViewResourceId, fir_info);
        this.activity = activity;
    }

    private Activity activity;

    /**
     * Caches the five child views per inflated row. The layout must define every id looked up
     * here, or setText throws on a null field.
     */
    private static class ViewHolder {

        private TextView date1, disaster_type ,lat, field_situation,immediate_need;

        public ViewHolder(View v) {

            date1 = (TextView) v.findViewById(R.id.date);
            lat = (TextView) v.findViewById(R.id.latitude);
            immediate_need = (TextView) v.findViewById(R.id.immediate_need);
            field_situation = (TextView) v.findViewById(R.id.field_situation);
            disaster_type = (TextView) v.findViewById(R.id.disaster_type);



        }
    }


    @Override
    //sets view of an FIR summary row
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (
                LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // first check to see if the view is null. if so, we have to inflate it.
        // to inflate it basically means to render, or show, the view.


        ViewHolder holder; // to reference the child views for later actions

        if (convertView == null) {
            // Passing parent with false takes its layout params without attaching the row.
            convertView = inflater.inflate(R.layout.fir_summary_eng, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set above, so the cast holds.
            holder = (ViewHolder) convertView.getTag();
        }

        FIR_Data item = this.getItem(position);
        // Values are shown as stored. A null field gives an empty TextView, not an error.
        holder.date1.setText(item.getDate1());
        holder.lat.setText(item.getLat());
        holder.immediate_need.setText(item.getImmediate_need());
        holder.field_situation.setText(item.getField_situation());
        holder.disaster_type.setText(item.getDisaster_type());

        // finally we return the view


        return convertView;

    }
}
