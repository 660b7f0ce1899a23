/*
 * Shows the sub-cards that belong to one parent card and links to screens for adding and editing
 * them. The parent id arrives as the parentId intent extra. onResume passes it to
 * requestNetData_getViceCard, which fetches the cards with a GET request, parses them into the
 * shared datas list and installs a fresh SubCardAdapter on listCard. InitView must bind the views
 * and add the blank header and footer before that. The add icon forwards the same parentId to
 * SetPhoneActivity, and a long press hands the serialized card to ModiSupCardActivity.
 */
package cn.evvibex.lunch.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.bean.CardModel;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageSupcardActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    /**
     * Only OnComplete fills this list, and it passes the list to each new adapter, so the adapter
     * and the activity share this one list.
     */
    List<CardModel> datas = new ArrayList<CardModel>();
    private SubCardAdapter adapter;

    @Bind(R.id.list_card)
    ListView listCard;

    @Override
    public Object InitLayout() {
        return R.layout.activity_manage_supcard;

    }

    @Override
    public void InitView() {
        // Must run first: listCard, ivRight and the title views stay null until the ViewBinder
        // fills them.
        ButterKnife.bind(this);

        //创建填充布局
        View v = getLayoutInflater().inflate(R.layout.layout_blank, null);
        // The header and footer are added before any adapter is set, which older ListView versions
        // require. The header also shifts every card's list position up by one.
        listCard.addFooterView(v);
        listCard.addHeaderView(getLayoutInflater().inflate(R.layout.layout_blank, null));

        UIHelper.initTitleBar(activity, "", "我的副卡", "",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ManageSupcardActivity.this.onBackPressed();
                    }
                }, null);

        // Replaces the right title icon with the add-card drawable; its click handling is attached
        // in InitListener.
        ivRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.addcard));//设置右上角添加副卡图标
    }

    @Override
    public void InitListener() {
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageSupcardActivity.this,SetPhoneActivity.class);

                // The parentId is read from this screen's own intent each time, so the add screen
                // gets the same parent id as the list request.
                intent.putExtra("parentId",getIntent().getStringExtra("parentId"));
                startActivity(intent);
            }
        });

        listCard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ManageSupcardActivity.this,ModiSupCardActivity.class);
                // getItemAtPosition goes through the list's wrapped adapter, so it accounts for
                // the header row. With the header in place, a press on the first card has position
                // 1 and still yields datas.get(0).
                intent.putExtra("item", g.parseObj((CardModel) parent.getItemAtPosition(position)));
                intent.putExtra("type", "set");
                startActivity(intent);
                return false;
            }
        });

    }

    @Override
    public void InitProcess() {

    }

    @SuppressLint("InflateParams")
    @Override
    protected void onResume() {
        super.onResume();
        //每次进入页面都刷新数据
        requestNetData_getViceCard(getIntent().getStringExtra("parentId"));
    }




    void requestNetData_getViceCard(final String parentId) {
        Utils.showLoadingDialog(activity, R.string.common_wait, true);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // Only the path carries the id: parentId "42" gives WEB_HOST +
                // "/webapp/card/getViceCard/42", and the map is left empty.
                return ApiConfig.WEB_HOST + "/webapp/card/getViceCard/{parentId}".replace("{parentId}", parentId);
            };

            @Override
            public void OnComplete(String result) throws JSONException {
                // The list is emptied before parsing so that repeated loads on each resume do not
                // append duplicates.
                datas.clear();

                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                switch (code) {
                    case 0:
                        JSONArray array = obj.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is turned back into JSON text and parsed by
                            // g.parse into a CardModel.
                            datas.add(g.parse(array.get(i).toString(), CardModel.class));
                        }
                        // A new adapter is built on every successful load. Any code other than 0
                        // adds no new items.
                        adapter = new SubCardAdapter(activity, datas, R.layout.layout_subcard_item);
                        listCard.setAdapter(adapter);
                        break;
                    default:
                        break;
                }



            };

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Closes the loading dialog opened at the start of the request.
                Utils.dismissLoadingDialog();
            };

        }.start_GET();
    }

    class SubCardAdapter extends CommonAdapter<CardModel>{

        public SubCardAdapter(Context context, List<CardModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CardModel card) {
            holder.setText(R.id.tv_cardname, "副卡");
            holder.setText(R.id.tv_moneyleft,card.getUpperLimit());
            // An empty time1 means no time limit and shows 全天. Otherwise time1 "11:00" and time2
            // "13:00", for example, give "11:00 - 13:00".
            if(card.getTime1().isEmpty()){
                holder.setText(R.id.tv_timerange,"全天");
            }else{
                holder.setText(R.id.tv_timerange, card.getTime1() + " - " + card.getTime2());
            }

            // Status "5" switches all three backgrounds to the grey set. Every other status,
            // including unknown ones, gets the blue set.
            if(card.getStatus().equals("5")){//不可用
                holder.setBackgroundRes(R.id.view_up,R.drawable.bg_card_grey);
                holder.setBackgroundRes(R.id.tv_cardname, R.drawable.bg_corner_darkgrey);
                holder.setBackgroundRes(R.id.view_down,R.drawable.bg_card_bottom_darkgrey);
            }else{
                holder.setBackgroundRes(R.id.view_up,R.drawable.bg_card_blue);
                holder.setBackgroundRes(R.id.tv_cardname, R.drawable.bg_corner_blue);
                holder.setBackgroundRes(R.id.view_down,R.drawable.bg_card_bottom_darkblue);
            }

        }


    }
}
