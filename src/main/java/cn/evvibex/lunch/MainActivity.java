/*
 * Hosts the app's four tabs as a bottom row of radio buttons and swaps fragments into
 * layout_content through FragmentTabAdapter. InitProcess creates the four fragments and the
 * adapter, and tab clicks and onNewIntent rely on them. selectPage resets every button to its grey
 * unselected icon, shows the chosen fragment, then highlights that one button. The second and
 * fourth tabs open login instead when UserServer reports no login. Back must be pressed twice
 * within two seconds to call UserServer.exit and close.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.evvibex.lunch.mine.MineFragment;

import com.app.BaseActivity;
import com.app.util.Utils;

/*****************************************
 *  程序的主入口,处理 返回键. 请使用Support.v4包中的fragment
 ****************************************/
public class MainActivity extends BaseActivity {

    /*****************************************布局变量*******************************************/

    private LinearLayout radiogroup;
    private RadioButton rb_a;
    private RadioButton rb_b;
    private RadioButton rb_c;
    private RadioButton rb_d;
    FrameLayout layout_content;

    /*****************************************配置变量*******************************************/
    Fragment[] array_fragment = new Fragment[4];
    /**
     * Indexed by tab position 0–3, the same order as radiogroup's children and array_fragment.
     * Both icon arrays need as many entries as radiogroup has children.
     */
    private int[] unselectedIconIds = new int[]{R.mipmap.search_normal,R.mipmap.case_normal,R.mipmap.rule_normal, R.mipmap.mine_normal};
    private int[] selectedIconIds = new int[]{R.mipmap.search_pressed,R.mipmap.case_pressed, R.mipmap.rule_pressed, R.mipmap.mine_pressed};
    FragmentTabAdapter adapter;

    /*****************************************数据变量*******************************************/
    public Integer messageCount;

    /**
     * Time of the last Back press in ms. It starts at 0, so the first press always only warns.
     */
    long firstTime;

    @Override
    public Object InitLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void InitView() {
        radiogroup = (LinearLayout) findViewById(R.id.radiogroup);
        rb_a = (RadioButton) findViewById(R.id.rb_a);
        rb_b = (RadioButton) findViewById(R.id.rb_b);
        rb_c = (RadioButton) findViewById(R.id.rb_c);
        rb_d = (RadioButton) findViewById(R.id.rb_d);
        layout_content=(FrameLayout)findViewById(R.id.layout_content);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
        // An intent without cur_page shows the first tab.
        int pos= intent.getIntExtra("cur_page", 0);
        selectPage(pos);
    }

    @Override
    public void InitListener() {
        rb_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs 0 and 2 open without a login check.
                selectPage(0);
            }
        });

        rb_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserServer.isLogin()){
                    selectPage(1);
                }else{
                    UIHelper.startLoginActivity(activity);
                }
            }
        });

        rb_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage(2);
            }
        });

        rb_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserServer.isLogin()){
                    selectPage(3);
                }else{
                    UIHelper.startLoginActivity(activity);
                }
            }
        });

    }

    private void selectPage(int position) {
        // The loop indexes unselectedIconIds by child position, so a fifth child would run past
        // the four-entry array.
        for (int i = 0; i < radiogroup.getChildCount(); i++) {
            Drawable top = getResources().getDrawable(unselectedIconIds[i]);
            // setCompoundDrawables draws nothing without bounds. Using the minimum size keeps the
            // icon's natural dimensions.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            RadioButton childRadioButton = (RadioButton) radiogroup.getChildAt(i);
            childRadioButton.setCompoundDrawables(null, top, null, null);
            childRadioButton.setTextColor(getResources().getColor(R.color.color_999999));
        }

        // The adapter is created in InitProcess, so a selection before that call would reach a
        // null adapter.
        adapter.setCurrentItem(position);

        Drawable top = getResources().getDrawable(selectedIconIds[position]);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        RadioButton childRadioButton = (RadioButton) radiogroup.getChildAt(position);
        childRadioButton.setCompoundDrawables(null, top, null, null);
        childRadioButton.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void InitProcess() {

        // This order fixes the tab positions: index 3, MineFragment, is the login-guarded last
        // tab.
        array_fragment[0]=new MainActivityAFragment();
        array_fragment[1]=new MainActivityBFragment();
        array_fragment[2]=new MainActivityCFragment();
        array_fragment[3]= new MineFragment();

        adapter= new FragmentTabAdapter(activity, array_fragment,R.id.layout_content);

        /*****************************************
         *  版本检查
         ****************************************/
        checkUpdate();
    }

    void checkUpdate(){
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!UserServer.isLogin()) {
        }
    }

    @Override
    public void onBackPressed() {
        // 双击退出
        if (firstTime + 2000 > System.currentTimeMillis()) {

            // Example: presses at t and t+1500 ms exit. Presses at t and t+2500 ms only warn
            // again.
            UserServer.exit();
            finish();

        } else {
            Utils.showToastShort(activity, "再按一次退出应用~");
        }
        // Updated on every press, including the exiting one, so each warning restarts the
        // two-second window.
        firstTime = System.currentTimeMillis();

    }

    /*****************************************
     *  内部类
     ****************************************/

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Positions map straight to array_fragment. getCount returns 4, which keeps i in 0–3.
            return array_fragment[i];
        }

        @Override
        public int getCount() {
            return array_fragment.length;
        }
    }
}
