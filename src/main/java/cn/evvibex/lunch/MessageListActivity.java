/*
 * Lists the user's messages with paged pull-to-refresh loading, plus an edit mode for marking
 * selected messages read or deleting them. The messages live in the static listdata, which
 * MessageActivity also updates, so onResume redraws the rows after returning from a message. The
 * inner Adapter tracks selection as a map from row index to checked flag. getListDataChecked turns
 * that map into listdata_check, which the read and delete handlers use both for the id string they
 * send and for the local update they apply on success. The title bar's right-hand text doubles as
 * the edit-mode state that the flip animation reads.
 */
package cn.evvibex.lunch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvibex.lunch.bean.Message;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity {
    PullToRefreshListView listview;
    Adapter adapter;
    /**
     * Static so that MessageActivity can set status on the same Message objects; the adapter shows
     * this list, and Refresh receives it in OnComplete.
     */
    public static List<Message> listdata = new ArrayList<Message>();
    private LinearLayout layout_message_bottom;
    private RelativeLayout layout_bottom_left;
    private RelativeLayout layout_bottom_right;

    private TextView tv_left;
    private TextView tv_right;

    /**
     * Holds the rows parsed from the latest page; it is cleared before each response is read, so a
     * response with a non-zero code hands Refresh an empty page.
     */
    List<Message> listdata_temp = new ArrayList<>();
    Refresh refresh = new Refresh();
    boolean bChange = false;

    @Override
    public Object InitLayout() {
        return R.layout.activity_message_list;
    }


    @Override
    public void InitView() {


        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);


        layout_message_bottom = (LinearLayout) findViewById(R.id.layout_message_bottom);
        layout_bottom_left = (RelativeLayout) layout_message_bottom.findViewById(R.id.layout_bottom_left);
        layout_bottom_right = (RelativeLayout) layout_message_bottom.findViewById(R.id.layout_bottom_right);

        // Mark-read button. getListDataChecked first rebuilds listdata_check from the flag map,
        // and then the ids are joined with commas; for example, ids 4 and 9 give "4,9," and
        // cutting the last character leaves "4,9".
        layout_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.getListDataChecked();
                String messid = "";
                for (int i = 0; i < adapter.listdata_check.size(); i++) {
                    Message message = adapter.listdata_check.get(i);
                    messid = messid + message.getId() + ",";
                }

                // The trim only runs when something is checked, since substring(0, -1) on the
                // empty string would throw; with nothing checked, a toast asks for at least one
                // choice.
                if (adapter.listdata_check.size() > 0) {
                    messid = messid.substring(0, messid.length() - 1);
                    requestNetData_readMessage(messid);
                } else {
                    Utils.showToastShort(activity, "至少选择一项");
                }
            }
        });

        // Builds the id string the same way as the mark-read button, but sends it to
        // deleteMessages.
        layout_bottom_right.setOnClickListener(new View.OnClickListener() {            // 删除
            @Override
            public void onClick(View v) {

                adapter.getListDataChecked();
                String messid = "";
                for (int i = 0; i < adapter.listdata_check.size(); i++) {
                    Message message = adapter.listdata_check.get(i);
                    messid = messid + message.getId() + ",";
                }

                if (adapter.listdata_check.size() > 0) {
                    messid = messid.substring(0, messid.length() - 1);
                    requestNetData_deleteMessages(messid);
                } else {
                    Utils.showToastShort(activity, "至少选择一项");
                }
            }
        });

        UIHelper.initTitleBar(
                activity,
                "",
                "消息",
                "编辑",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mode switch runs when the flip animation ends, and the current
                        // right-hand text decides the direction: "编辑" enters edit mode and slides
                        // the bottom bar in, while any other text leaves edit mode and slides the
                        // bar out.
                        UIHelper.flip(tv_right, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                if (tv_right.getText().toString().equals("编辑")) {
                                    adapter.setEdit(true);
                                    tv_right.setText("完成");

                                    layout_message_bottom.setVisibility(View.VISIBLE);
                                    layout_message_bottom.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_bottom_enter));

                                } else {
                                    adapter.setEdit(false);
                                    tv_right.setText("编辑");

                                    layout_message_bottom.setVisibility(View.GONE);
                                    layout_message_bottom.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_bottom_exit));
                                }
                            }
                        });
                    }
                }
        );

        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // The adapter shares the static listdata, so its flag map starts with one false entry per
        // message already held; returning with three cached messages gives keys 0 to 2.
        adapter = new Adapter(activity, listdata, R.layout.layout_message_item);
        // Refresh calls back into requestNetData_selectMessages, and its pageNo and pageSize
        // supply that request's page and rows values.
        refresh.init(
                activity,
                listview,
                adapter,
                new Refresh.Action() {
                    @Override
                    public void requestNetData() {
                        requestNetData_selectMessages();
                    }
                }
        );
        listview.setMode(PullToRefreshBase.Mode.BOTH);

    }

    @Override
    public void InitListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Message message = (Message) parent.getItemAtPosition(position);

                // In edit mode a tap toggles the row's checkbox instead of opening the message.
                // The tapped position is shifted down by one to get the flag map's index; position
                // 3 gives index 2, and a negative result is raised to 0, so positions 0 and 1 both
                // map to index 0.
                if (adapter.bEdit) {
                    // 第一个位置也算
                    int position_real = position - 1;
                    if (position_real < 0) {
                        position_real = 0;
                    }
                    // The checkbox is reached through the ViewHolder stored as the row view's tag.
                    // Its toggled state is written to the map so that convert shows it again when
                    // the rows are redrawn.
                    CheckBox cb_check = ((ViewHolder) view.getTag()).getView(R.id.cb_check);
                    Log.e(TAG, "onItemClick: " + position_real);
                    Log.e(TAG, "message id: " + message.getId());
                    Log.e(TAG, "cb_check: " + cb_check.toString());
                    cb_check.toggle();
                    adapter.listdata_check_b.put(position_real, cb_check.isChecked());
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode the message is serialized to JSON and passed as the "data"
                    // extra, which MessageActivity parses back.
                    Intent intent = new Intent(activity, MessageActivity.class);
                    intent.putExtra("data", g.parse2String(message));
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void InitProcess() {
        requestNetData_selectMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on return, picking up status changes that MessageActivity's read
        // request made on the shared list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the comma-joined ids to deleteMessages behind a loading dialog, which OnFinal
     * dismisses.
     */
    void requestNetData_deleteMessages(final String messageIds) {
        Utils.showLoadingDialog(activity, "加载中~");
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> args) {
                args.put("messageIds", messageIds);
                args.put("fId", UserServer.getUser().getUserId());
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/deleteMessages";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                if (obj.getInt("code") == 0) {
                    Utils.showToastShort(activity, "删除成功");

                    // On success, each entry of listdata whose id matches a checked message is
                    // dropped through the iterator, which permits removal during the walk; the
                    // rows are then redrawn and all selection flags are cleared.
                    Iterator<Message> iter = listdata.iterator();
                    while (iter.hasNext()) {
                        Message message = iter.next();
                        for (int i = 0; i < adapter.listdata_check.size(); i++) {
                            Message message_del = adapter.listdata_check.get(i);
                            if (message.getId() == message_del.getId()) {
                                iter.remove();
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    adapter.resetSelect();


                } else {
                    Utils.showToastShort(activity, "删除失败");
                }


            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

    /**
     * Posts the comma-joined ids to readMessage behind a loading dialog, which OnFinal dismisses.
     */
    void requestNetData_readMessage(final String messageIds) {
        Utils.showLoadingDialog(activity, "加载中~");
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> args) {
                args.put("messageIds", messageIds);
                args.put("fId", UserServer.getUser().getUserId());
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/readMessage";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                if (obj.getInt("code") == 0) {
                    Utils.showToastShort(activity, "操作成功");
                    // Sets status 1 on every listed message whose id matches a checked one, so the
                    // rows show it as read.
                    for (int i = 0; i < listdata.size(); i++) {
                        Message message = listdata.get(i);
                        for (int j = 0; j < adapter.listdata_check.size(); j++) {
                            Message message_check = adapter.listdata_check.get(j);
                            if (message.getId() == message_check.getId()) {
                                message.setStatus(1);
                            }
                        }

                    }
                    adapter.resetSelect();
                    // Leaves edit mode directly instead of through the title button.
                    // setEdit(false) also redraws the rows, and the bottom bar is hidden here
                    // without the exit animation.
                    adapter.setEdit(false);
                    tv_right.setText("编辑");

                    layout_message_bottom.setVisibility(View.GONE);


                } else {
                    Utils.showToastShort(activity, "操作失败");
                }


            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

    /**
     * Requests one page for the current user, using refresh.pageNo and refresh.pageSize, behind a
     * loading dialog.
     */
    void requestNetData_selectMessages() {
        Utils.showLoadingDialog(activity, "加载中~");
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> args) {
                args.put("page", refresh.pageNo + "");
                args.put("rows", refresh.pageSize + "");
                args.put("fId", UserServer.getUser().getUserId());
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/selectMessages";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                listdata_temp.clear();
                JSONObject obj = new JSONObject(result);
                // On code 0, the rows array under data is parsed into listdata_temp, and one false
                // flag per new row is appended to the adapter's map. refresh.OnComplete then
                // receives listdata and this page whatever the code was.
                if (obj.getInt("code") == 0) {
                    JSONObject data = obj.getJSONObject("data");
                    JSONArray arr = data.getJSONArray("rows");
                    listdata_temp = g.parse2List(arr.toString(), Message.class);
                    adapter.AddListDataStatus(listdata_temp);

                }
                refresh.OnComplete(activity, listdata, listdata_temp);

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
                refresh.OnFinal();
            }
        }.start_POST();

    }

    void requestNetData_delete() {
        Utils.showLoadingDialog(this.activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> args) {

                String collectId = "";
                for (int i = 0; i < adapter.listdata_check.size(); i++) {
                    collectId = collectId + adapter.listdata_check.get(i).getId() + ",";
                }
                collectId = collectId.substring(0, collectId.length() - 1);


                args.put("fId", UserServer.getUser().getUserId());
                args.put("collectId", collectId);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/deleteUserCollect";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

    /**
     * Renders message rows and keeps the edit-mode selection. listdata_check_b, keyed by data
     * index, decides what each checkbox shows. listdata_check is derived from it:
     * getListDataChecked rebuilds it, and resetSelect and setEdit empty it.
     */
    class Adapter extends CommonAdapter<Message> {
        private RelativeLayout layout_logo;
        private RelativeLayout layout_edit;
        boolean bEdit;
        private List<Message> listdata_check = new ArrayList<Message>();

        // position -> checked
        Map<Integer, Boolean> listdata_check_b = new LinkedHashMap<Integer, Boolean>();

        public Adapter(Context context, List<Message> datas, int layoutId) {
            super(context, datas, layoutId);
            // 初始化数据
            for (int i = 0; i < datas.size(); i++) {
                listdata_check_b.put(i, false); // 初始化值
            }

        }

        /**
         * Empties the derived list and sets every key from 0 to size-1 back to false; the number
         * of keys stays the same.
         */
        public void resetSelect() {
            listdata_check.clear();

            for (int i = 0; i < listdata_check_b.size(); i++) {
                listdata_check_b.put(i, false); // 初始化值
            }
        }

        /**
         * Walks the keys in index order and collects the item at the same index in mDatas for each
         * true flag; flags {0:false, 1:true, 2:true} give items 1 and 2. It relies on the map
         * holding a key for every index below its size, which the constructor and
         * AddListDataStatus keep by numbering entries consecutively from zero.
         */
        public List<Message> getListDataChecked() {
            listdata_check.clear();
            for (int i = 0; i < listdata_check_b.size(); i++) {
                if (listdata_check_b.get(i)) {
                    listdata_check.add(mDatas.get(i));
                }
            }
            return listdata_check;
        }

        /**
         * Appends false flags numbered on from the current size; with 10 keys and a page of 5
         * rows, keys 10 to 14 are added.
         */
        public void AddListDataStatus(List<Message> datas) {

            int startIndex = listdata_check_b.size();

            for (int i = 0; i < datas.size(); i++) {
                listdata_check_b.put(startIndex + i, false); // 初始化值
            }
        }

        /**
         * In edit mode the logo area is swapped for the edit area, and INVISIBLE keeps the hidden
         * area's space in the row layout. The edit checkbox shows the flag stored for postion.
         */
        @Override
        public void convert(ViewHolder holder, Message bean) {
            layout_logo = holder.getView(R.id.layout_logo);
            layout_edit = holder.getView(R.id.layout_edit);

            if (bEdit) {
                layout_logo.setVisibility(View.INVISIBLE);
                layout_edit.setVisibility(View.VISIBLE);
            } else {
                layout_logo.setVisibility(View.VISIBLE);
                layout_edit.setVisibility(View.INVISIBLE);
            }

            CheckBox cb_logo = holder.getView(R.id.cb_logo);
            CheckBox cb_check = holder.getView(R.id.cb_check);

            if (bEdit) {
                Log.e(MessageListActivity.this.TAG, "" + listdata_check_b.toString());
                cb_check.setChecked(listdata_check_b.get(postion));
                cb_check.setVisibility(View.VISIBLE);
            } else {
                cb_check.setVisibility(View.INVISIBLE);

            }

            // cb_logo is checked for any non-zero status, which is how rows marked read with
            // status 1 are shown.
            if (bean.getStatus() == 0) {
                cb_logo.setChecked(false);
            } else {
                cb_logo.setChecked(true);
            }

            holder.setText(R.id.tv_name, bean.getTitle());// 标题
            holder.setText(R.id.tv_time, bean.getCreateTime());// 时间
            TextView tv_content = holder.getView(R.id.tv_content);
            // The body is stored as HTML, so Html.fromHtml turns it into styled text for the
            // preview.
            tv_content.setText(Html.fromHtml(bean.getContent()));

        }

        /**
         * Clears the derived selection list and redraws every row so that convert applies the new
         * mode; the flag map is left unchanged.
         */
        public void setEdit(boolean edit) {
            listdata_check.clear();
            bEdit = edit;
            notifyDataSetChanged();
        }

    }


}
