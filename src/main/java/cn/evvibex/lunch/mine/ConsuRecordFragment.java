/*
 * Fragment that inflates fragment_consu_record and leaves its view, listener and process hooks
 * empty, adding no behaviour beyond the layout.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import cn.evvibex.lunch.R;

import com.app.BaseFragment;

public class ConsuRecordFragment extends BaseFragment {

    @Override
    public Integer InitLayout() {
        return R.layout.fragment_consu_record;
    }

    @Override
    public void InitView(View view) {

    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }
}
