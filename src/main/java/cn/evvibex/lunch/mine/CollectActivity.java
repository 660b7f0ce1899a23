/*
 * Shows the signed-in user's saved favourites as a paged pull-to-refresh list of either products
 * or machines, fetched from the server with the chosen kind and sort order. Two title dropdowns
 * change collectiontype and sorttype, restart paging and refetch; bChange makes the next
 * successful response drop the old rows before new ones are added. The right title button flips
 * edit mode, where row taps toggle checkboxes whose state lives in the adapter's index-to-boolean
 * map. In edit mode the left title button sends the checked collect ids as one comma-separated
 * string for deletion, then removes those rows locally and clears every selection.
 */
package cn.evvibex.lunch.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.Refresh;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.Collect;
import cn.evvibex.lunch.comm_adapter.MultiItemCommonAdapter;
import cn.evvibex.lunch.comm_adapter.MultiItemTypeSupport;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;
import cn.evvibex.lunch.utils.CharacterParser;
import cn.evvibex.lunch.utils.CommonEmptyView;
import cn.evvibex.lunch.utils.PinyinComparator;
import cn.evvibex.lunch.utils.PopupWindowCollect;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends BaseActivity {

    /**
     * 初始化界面
     */
    @Override
    public Object InitLayout() {
        return R.layout.activity_collect;
    }

    private RelativeLayout layout_title_left;
    private RelativeLayout layout_title_right;
    private CheckBox cb_title_left;
    private CheckBox cb_title_right;
    private ImageView iv_left;
    private TextView tv_left,tv_right;

    @Override
    public void InitView() {
        layout_title_left = (RelativeLayout) findViewById(R.id.layout_title_left);
        layout_title_right = (RelativeLayout) findViewById(R.id.layout_title_right);
        cb_title_left = (CheckBox) findViewById(R.id.cb_title_left);
        cb_title_right = (CheckBox) findViewById(R.id.cb_title_right);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The left action does double duty: with an empty label it acts as back and closes the
        // screen, and in edit mode, when its label is "删除", it deletes the checked rows.
        UIHelper.initTitleBar(activity,"","我的收藏","编辑",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = tv_left.getText().toString();
                        if(text.isEmpty()){
                            finish();
                        }else {
                            // Rebuilds listdata_check from the checked flags first, so the ids
                            // joined below match what is ticked right now.
                            adapter.updateListDataChecked();
                            String id = "";
                            for (int i = 0; i < adapter.listdata_check.size(); i++) {
                                id += adapter.listdata_check.get(i).getCollectId() + ",";
                            }
                            if (adapter.listdata_check.size() > 0) {
                                // Cuts the trailing comma left by the loop; for example, ids 12
                                // and 7 build "12,7," and become "12,7".
                                id = id.substring(0, id.length() - 1);
                                requestNetData_delete(id);
                            } else {
                                Utils.showToastShort(activity, "至少选择一项");
                            }

                        }
                    }
                },
                new  View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read before the flip starts, because the label is only swapped when the
                        // animation ends, so the branch follows the label the user actually
                        // tapped.
                        final String  text = tv_right.getText().toString();
                        UIHelper.flip(tv_right, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if(text.equals("编辑")){
                                    adapter.setEdit(true);
                                    tv_right.setText("完成");
                                    tv_left.setText("删除");
                                    // Hides the back icon so the left side shows only the delete
                                    // label while editing.
                                    iv_left.setVisibility(View.GONE);
                                }else {
                                    adapter.setEdit(false);
                                    tv_right.setText("编辑");
                                    tv_left.setText("");
                                    iv_left.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });

       listview=(PullToRefreshListView) findViewById(R.id.listview);
        // Every row gets the same view type, collectiontype-1: 0 picks the product row layout and
        // 1 the machine row layout. Switching the kind therefore switches the layout of the whole
        // list, and two view types are declared so rows of both layouts can be recycled.
        adapter = new Adapter(activity, listdata, new MultiItemTypeSupport<Collect>() {
            @Override
            public int getLayoutId(int position,  Collect collect) {
                int type = getItemViewType(position,collect);
                return (type==0) ? R.layout.layout_collect_item : R.layout.layout_collect_item_machine;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int postion,  Collect collect) {
                return collectiontype-1;
            }
        });
        // Pull-to-refresh and paging call back into the list request with whatever kind and sort
        // are current at that moment.
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetData() {
                requestNetData_selectUserCollect(""+collectiontype,""+sorttype);
            }

            @Override
            public void dataComplete() {
                super.dataComplete();
            }
        });
        popupwindow.init(activity);
        emptyView.init(activity);
    }

    PullToRefreshListView listview;
    Adapter adapter;
    List<Collect> listdata=new ArrayList<>();
    List<Collect> listdata_temp=new ArrayList<>();
    Refresh refresh=new Refresh();

    /**
     * Fills each row's sort letters from its item name via CharacterParser, then sorts listdata in
     * place with PinyinComparator; names are logged only in debug builds.
     */
    void sortName(){
        for (int i = 0; i < listdata.size(); i++) {
            Collect collect = listdata.get(i);
            String name=CharacterParser.getInstance().getSelling(collect.getItemName());
            collect.setSortLetters(name);
        }
        // 根据a-z进行排序源数据
        Collections.sort(listdata, new PinyinComparator());
        if(g.DEBUG) {
            for (int i = 0; i < listdata.size(); i++) {
                Log.e(TAG, "" + listdata.get(i).getItemName());
            }
        }
    }

    /**
     * Same as sortName but with the caller's comparator; sort letters are filled first so a
     * comparator that reads them sees values for the current names.
     */
    void sort(Comparator<Collect> comparator) {
        for (int i = 0; i < listdata.size(); i++) {
            Collect collect = listdata.get(i);
            String name=CharacterParser.getInstance().getSelling(collect.getItemName());
            collect.setSortLetters(name);
        }
        // 按给定的比较器排序源数据
        Collections.sort(listdata, comparator);
        if(g.DEBUG) {
            for (int i = 0; i < listdata.size(); i++) {
                Log.e(TAG, "" + listdata.get(i).getItemName()+"\t"+listdata.get(i).getSortLetters());
            }
        }
    }

    PopupWindowCollect popupwindow=new PopupWindowCollect();

    boolean bEdit=false;
    private int collectiontype=1;//1:餐品 2:餐点
    private int sorttype=1;//1距离 2销量 3价格
    /**
     * Set by either dropdown so the next successful list response clears the old rows instead of
     * appending to them; reset once used.
     */
    private boolean bChange=false;

    @Override
    public void InitListener() {
        layout_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                cb_title_left.toggle();
                // The option index plus one becomes collectiontype, so this order must stay 1 =
                // "餐品", 2 = "餐点".
                final List<String> data=new ArrayList<>();
                data.add("餐品");
                data.add("餐点");
                popupwindow.showPopupWindow(v, cb_title_left,data,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String str=data.get(position);
                        bChange=true;
                        collectiontype=position+1;
                        // Machines offer no price sort: a price sort falls back to distance.
                        if(collectiontype>1&&sorttype>2){
                            sorttype=1;
                            cb_title_right.setText("距离");
                        }
                        // A new filter starts a fresh list, so paging goes back to the first page
                        // and default size before the request.
                        refresh.pageNo= g.LIST_VIEW_PAGE_NO;
                        refresh.pageSize=g.LIST_VIEW_PAGE_SIZE;
                        requestNetData_selectUserCollect(""+collectiontype,""+sorttype);
                        cb_title_left.setText(str);
                        popupwindow.dismiss();
                    }
                });
            }
        });

        layout_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                cb_title_right.toggle();
                final List<String> data=new ArrayList<>();
                        // Machines get only two options, so positions 0 and 1 map to sorttype 1
                        // and 2 and price (3) cannot be picked for them; this matches the fallback
                        // in the kind dropdown.
                        if(collectiontype>1){
                            data.add("距离");
                            data.add("销量");
                        }else{
                            data.add("距离");
                            data.add("销量");
                            data.add("价格");
                        }
                popupwindow.showPopupWindow(v, cb_title_right,data,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String str=data.get(position);
                        bChange=true;
                        sorttype=position+1;
                        refresh.pageNo= g.LIST_VIEW_PAGE_NO;
                        refresh.pageSize=g.LIST_VIEW_PAGE_SIZE;
                        requestNetData_selectUserCollect(""+collectiontype,""+sorttype);

                        cb_title_right.setText(str);
                        popupwindow.dismiss();
                    }
                });
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Collect collect= (Collect) parent.getItemAtPosition(position);
                if (adapter.bEdit){
                    // The code treats the clicked position as one past the adapter index used as
                    // the key in listdata_check_b, and clamps the result at zero.
                    position-=1;
                    if(position<0){
                        position=0;
                    }
                    // Toggles the checkbox in the tapped row's own view for immediate feedback,
                    // then records the new state and redraws so the stored flag drives later
                    // binds.
                    CheckBox cb_check=((ViewHolder)view.getTag()).getView(R.id.cb_check);
                    Log.e(TAG, "onItemClick: " + position );
                    Log.e(TAG, "collect id: " + collect.getCollectId() );
                    Log.e(TAG, "cb_check: " + cb_check.toString() );
                    cb_check.toggle();
                    adapter.listdata_check_b.put(position, cb_check.isChecked());
                    adapter.notifyDataSetChanged();
                }else{
                    // Outside edit mode a tap opens details: a product needs both machine and item
                    // ids, while a machine needs only its machine id.
                    if(collectiontype==1){
                        UIHelper.startProductDetail(activity, collect.getMachineId(), collect.getItemId());
                    }else if(collectiontype==2){
                        UIHelper.startShopDetailActivity(activity, collect.getMachineId());
                    }
                }
            }
        });
    }

    CommonEmptyView emptyView=new CommonEmptyView();

    void requestNetData_selectUserCollect(final String collectiontype,final String sorttype){
        new NetHelper3(mRequestQueue)
        {
            @Override
            public String thread_init(Map<String,String> map) {
                // page and rows come from the shared Refresh state, so the dropdowns reset them
                // before calling here.
                map.put("page",refresh.pageNo+"");
                map.put("rows",refresh.pageSize+"");
                map.put("fId", UserServer.getUser().getUserId());
                map.put("adderss",g.address);
                map.put("price","1");
                map.put("collectiontype",collectiontype);
                map.put("sorttype",sorttype);
                return ApiConfig.WEB_HOST+ "/webapp/user/user-info/selectUserCollect";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // Cleared up front so a non-zero code hands an empty page to refresh.OnComplete
                // below.
                listdata_temp.clear();
                JSONObject obj=new JSONObject(message);
                // The numeric code is turned into a string and compared with "0"; any other value
                // skips parsing.
                String code=obj.getInt("code")+"";
                if(code.equals("0")){
                    JSONArray array=obj.getJSONObject("data").getJSONArray("rows");
                    // Clears only on the first response after a filter change, so later pages of
                    // the same filter keep accumulating.
                    if(bChange) {
                        listdata.clear();
                        bChange=false;
                    }
                    listdata_temp=g.parse2List(array.toString(), Collect.class);
                    // A first page replaces the rows, so the old rows' selection flags go with them.
                    if(refresh.pageNo==1){
                        adapter.listdata_check_b.clear();
                    }
                    // Adds one unchecked flag per new row, numbered after the existing keys; for
                    // example, 10 rows on page one give keys 0–9 and 5 more on page two give
                    // 10–14.
                    adapter.AddListDataStatus(listdata_temp);

                }
                // Runs for both success and error codes, and the empty view is then updated from
                // the current listdata.
                refresh.OnComplete(activity,listdata,listdata_temp);
                emptyView.OnComplete(listview,listdata);
            }
            @Override
            public void OnError(String StatusCode)
            {
                super.OnError(StatusCode);
                // A failed request replaces the list with the error view.
                emptyView.showErrorView(listview,null);
            }
            @Override
            public void OnFinal() {
                super.OnFinal();
                refresh.OnFinal();
            }
        }.start_POST();
    }

    void requestNetData_delete(final String collectId){
        // The loading dialog shown here is dismissed in OnFinal, which runs whether the call
        // succeeds or fails.
        Utils.showLoadingDialog(activity, R.string.common_loading);
        new NetHelper3(mRequestQueue)
        {
            @Override
            public String thread_init(Map<String,String> map) {
                map.put("fId", UserServer.getUser().getUserId());
                map.put("collectId",collectId);
                return ApiConfig.WEB_HOST+ "/webapp/user/user-info/deleteUserCollect";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj=new JSONObject(message);
                String code=obj.getInt("code")+"";
                if(code.equals("0")){
                    Utils.showToastShort(activity,"删除成功");
                    Log.e("NetHelper3", "collectId: "+collectId );
                    // collectId 为逗号分隔的 id 列表，逐个精确比较
                    List<String> deletedIds=Arrays.asList(collectId.split(","));
                    // The iterator's remove is used so rows can be dropped while looping; with
                    // "12,3", rows 12 and 3 go but 123 stays, because ids are matched whole.
                    Iterator<Collect> ite=listdata.iterator();
                    while (ite.hasNext()){
                        Collect c=ite.next();
                        if(deletedIds.contains(""+c.getCollectId())){
                            ite.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Clears the selected list and sets every recorded flag back to false after
                    // the deleted rows are gone.
                    adapter.resetSelect();
                }else{
                    Utils.showToastShort(activity,"删除失败");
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
     * 初始化数据
     */
    @Override
    public void InitProcess() {
        // First load uses the default kind 1 and sort 1.
        requestNetData_selectUserCollect(""+collectiontype,""+sorttype);
    }


    /**
     * Adapter that binds either row layout and keeps edit-mode selection as a map from row index
     * to checked flag, separate from the row data.
     */
    class Adapter extends MultiItemCommonAdapter<Collect> {
        public Adapter(Context context, List<Collect> datas, MultiItemTypeSupport<Collect> multiItemTypeSupport) {
            super(context, datas, multiItemTypeSupport);
        }

        /**
         * Snapshot of the checked rows, rebuilt by updateListDataChecked and cleared on reset or
         * when edit mode changes.
         */
        List<Collect> listdata_check=new ArrayList<>();
        /**
         * Keys are row indexes 0..n-1 in arrival order, each added unchecked by AddListDataStatus.
         */
        Map<Integer,Boolean> listdata_check_b=new LinkedHashMap<>();
        /**
         * Keeps the existing keys but sets each one to false, so the map size does not change.
         */
        public void resetSelect(){
            listdata_check.clear();
            for (int i = 0; i < listdata_check_b.size(); i++) {
                listdata_check_b.put(i, false);
            }
        }
        /**
         * Walks keys 0 to size-1 and copies each checked row from mDatas; every index in that
         * range must be present, and its row must exist in mDatas.
         */
        public List<Collect> updateListDataChecked(){
            listdata_check.clear();
            Log.e(TAG, ""+listdata_check_b.toString() );
            for (int i = 0; i < listdata_check_b.size(); i++) {
                boolean checked = listdata_check_b.get(i);
                if(checked) {
                    listdata_check.add(mDatas.get(i));
                }
            }
            return listdata_check;
        }
        /**
         * Starting at the current map size continues numbering after rows already tracked.
         */
        public void AddListDataStatus(List<Collect> datas){
            int startindex =listdata_check_b.size();
            for (int i = 0; i < datas.size(); i++) {
                listdata_check_b.put(startindex+i,false);
            }
        }
        boolean bEdit;
        private RelativeLayout layout_edit;
        private RelativeLayout layout_logo;
        @Override
        public void convert(ViewHolder holder,  Collect bean) {
            // The holder's layout id, chosen from collectiontype, decides which fields are bound.
            switch (holder.getLayoutId()){
                case R.layout.layout_collect_item:
                    ImageView iv_logo=holder.getView(R.id.iv_logo);
                    g.loadImage_glide(activity,iv_logo,bean.getImgUri(),R.mipmap.icon_product_default);
                    CheckBox cb_check=holder.getView(R.id.cb_check);
                    if (bEdit){
                        Log.e(TAG, ""+listdata_check_b.toString() );
                        Log.e(TAG, "postion: "+postion );
                        // The checked state is read from the map by the inherited postion, so a
                        // recycled view shows this row's state, not the state of the row that used
                        // it before.
                        cb_check.setChecked(listdata_check_b.get(postion));
                        cb_check.setVisibility(View.VISIBLE);
                    }else{
                        // INVISIBLE rather than GONE keeps the checkbox's space, so row content
                        // does not shift when edit mode toggles.
                        cb_check.setVisibility(View.INVISIBLE);
                    }
                    holder.setText(R.id.tv_name, bean.getItemName());
                    holder.setText(R.id.tv_price,g.money_flag+ bean.getAppPrice());
                   // Stock is shown as "剩余N份".
                   holder.setText(R.id.tv_stock, "剩余" + bean.getStock() + "份");
                    holder.setText(R.id.tv_address, bean.getAddress());
                    holder.setText(R.id.tv_distance, "" + bean.getDistance() + "m");
                    break;
                case R.layout.layout_collect_item_machine:
                    cb_check=holder.getView(R.id.cb_check);
                    if (bEdit){
                        Log.e(TAG, ""+listdata_check_b.toString() );
                        Log.e(TAG, "postion: "+postion );
                        // Same map lookup as the product layout, so selection works the same for
                        // machines.
                        cb_check.setChecked(listdata_check_b.get(postion));
                        cb_check.setVisibility(View.VISIBLE);
                    }else{
                        cb_check.setVisibility(View.INVISIBLE);
                    }
                    TextView tv_title=holder.getView(R.id.tv_title);
                    TextView tv_product_count=holder.getView(R.id.tv_product_count);
                    TextView tv_distance=holder.getView(R.id.tv_distance);
                    TextView tv_address=holder.getView(R.id.tv_address);
                    tv_title.setText(bean.getMachineName());
                    tv_product_count.setText(""+bean.getItemCount());
                    tv_address.setText(bean.getAddress());
                    // Unlike the product row, which appends "m" to the raw value, the machine row
                    // passes the distance through g.formatDistance.
                    tv_distance.setText(g.formatDistance(bean.getDistance()));
                    break;
            }

        }
        /**
         * Dropping the snapshot and redrawing makes every visible row show or hide its checkbox at
         * once; the per-row flags themselves are left as they are.
         */
        public void setEdit(boolean edit){
            listdata_check.clear();
            bEdit=edit;
            notifyDataSetChanged();
        }
    }
}
