package cn.evvibex.lunch.amap.route;

import android.view.View;
import android.widget.TextView;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;

import com.app.BaseActivity;

/**
 * Stands in for the AMap route screen, whose map renderer is not part of this build: it only shows
 * the route's two ends. Extras: startX/startY (latitude/longitude of the user) and endX/endY
 * (latitude/longitude of the machine), all doubles.
 */
public class RouteActivity extends BaseActivity {

    private TextView tv_start;
    private TextView tv_end;

    @Override
    public Object InitLayout() {
        return R.layout.activity_route;
    }

    @Override
    public void InitView() {
        UIHelper.initTitleBar(activity, "", "路线", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        double startX = getIntent().getDoubleExtra("startX", 0);
        double startY = getIntent().getDoubleExtra("startY", 0);
        double endX = getIntent().getDoubleExtra("endX", 0);
        double endY = getIntent().getDoubleExtra("endY", 0);
        tv_start.setText("起点: " + startX + ", " + startY);
        tv_end.setText("终点: " + endX + ", " + endY);
    }
}
