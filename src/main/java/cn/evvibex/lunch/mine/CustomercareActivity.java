/*
 * Shows the customer care screen from a fixed layout, with a title bar whose left action finishes
 * the activity; the listener and process hooks are empty, so nothing else runs here.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;

import com.app.BaseActivity;

/**
 * @desc 客服中心Activity
 */
public class CustomercareActivity extends BaseActivity {
    @Override
    public Object InitLayout() {
        return R.layout.activity_customercare;
    }

    @Override
    public void InitView() {
        UIHelper.initTitleBar(activity, "", "客服中心", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }

}
