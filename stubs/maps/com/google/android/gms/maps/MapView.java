// Stand-in for the Maps SDK's MapView, which needs Google Play services on a device. It shows a
// plain world: a tap gives the LatLng of that spot by a linear mapping of the view (x to longitude
// -180..180, y to latitude 90..-90), and each marker is drawn as a red dot.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint marker = new Paint();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFB3E5FC);
        marker.setColor(Color.RED);
    }

    // The lifecycle calls that the real view needs; the stand-in has nothing to start or stop.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.click(new LatLng(90 - 180.0 * event.getY() / getHeight(),
                    -180 + 360.0 * event.getX() / getWidth()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (LatLng p : map.markers()) {
            canvas.drawCircle((float) ((p.longitude + 180) / 360 * getWidth()),
                    (float) ((90 - p.latitude) / 180 * getHeight()), 12, marker);
        }
    }
}
