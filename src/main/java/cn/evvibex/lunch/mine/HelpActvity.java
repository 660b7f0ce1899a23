/*
 * Shows the help screen from a fixed layout, with a title bar whose left action finishes the
 * activity; the listener and process hooks are empty, so nothing else runs here.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;

import com.app.BaseActivity;

/**
 * @desc 帮助中心界面
 */
public class HelpActvity extends BaseActivity {

    @Override
    public Object InitLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void InitView() {
        UIHelper.initTitleBar(activity, "", "帮助中心", "", new View.OnClickListener() {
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
