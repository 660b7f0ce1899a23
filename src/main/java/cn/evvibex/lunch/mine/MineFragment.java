/*
 * Shows the signed-in user's account page: name and phone, message badge, stored card amount,
 * points and coupons, plus rows that each open another screen. InitView binds the layout's views
 * through ButterKnife and onDestroyView unbinds them. In between, onResume refreshes the page by
 * requesting the user record over the network and filling the text views when the reply's code is
 * 0. All bound rows share onClick, which picks a target Activity by view id and opens the login
 * screen where a user is required. Two further request methods follow the same NetHelper3 pattern
 * for points and available cards.
 */
package cn.evvibex.lunch.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.LoginActivity;
import cn.evvibex.lunch.MainActivity;
import cn.evvibex.lunch.MessageListActivity;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.WebViewActivity;
import cn.evvibex.lunch.bean.CheckCard;
import cn.evvibex.lunch.bean.Integral;
import cn.evvibex.lunch.bean.My;
import cn.evvibex.lunch.bean.User;
import cn.evvibex.lunch.g;

import com.app.BaseFragment;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-visible so MineFragment$$ViewBinder can assign them; they are null
 * before InitView and after onDestroyView.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.item_message)
    LinearLayout itemMessage;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_userphone)
    TextView tvUserphone;
    @Bind(R.id.item_myorder)
    LinearLayout itemMyorder;
    @Bind(R.id.item_mycollection)
    LinearLayout itemMycollection;
    @Bind(R.id.item_secrecysetting)
    LinearLayout itemSecrecysetting;
    @Bind(R.id.item_invoicesetting)
    LinearLayout itemInvoicesetting;
    @Bind(R.id.item_helpingcenter)
    LinearLayout itemHelpingcenter;
    @Bind(R.id.item_customercare)
    LinearLayout itemCustomercare;
    @Bind(R.id.item_more)
    LinearLayout itemMore;
    @Bind(R.id.tv_pre_card)
    TextView tvPreCard;
    @Bind(R.id.t_pre_card)
    LinearLayout tPreCard;
    @Bind(R.id.tv_member_points)
    TextView tvMemberPoints;
    @Bind(R.id.t_member_points)
    LinearLayout tMemberPoints;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.t_coupon)
    LinearLayout tCoupon;
    @Bind(R.id.t_message_bubble)
    TextView tMessageBubble;
    @Bind(R.id.layout_message)
    RelativeLayout layoutMessage;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls every bound field, so any later code touching
        // them needs the view to be bound again first.
        ButterKnife.unbind(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        // Runs each time the fragment returns to the foreground, so the user data and badge are
        // refetched on every resume rather than once.
        super.onResume();

        User user = UserServer.getUser();
        if (user != null) {
            // The request and the avatar load run only when a user is stored; with none, the text
            // views keep whatever they last showed.
            requestNetData_selectUserLists();
            // 加载用户头像
            g.loadImageCircle_glide_userlogo(activity, ivAvatar, UserServer.getUser().getLogoUrl(), R.mipmap.default_userimg);
        }

        // The cast requires the hosting Activity to be MainActivity, otherwise a
        // ClassCastException is thrown; the badge is fed from that Activity's messageCount field.
        g.updateMessage(tMessageBubble, ((MainActivity) getActivity()).messageCount);

    }

    @Override
    public Integer InitLayout() {
        // The returned layout must contain all nineteen ids bound by the binder, or binding in
        // InitView throws.
        return R.layout.fragment_mine;
    }

    @Override
    public void InitView(View view) {
        // Calls MineFragment$$ViewBinder.bind with this view as source, which also attaches the
        // click listeners.
        ButterKnife.bind(this, view);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }

    /**
     * The annotation's id list says which views the binder routes here; a case in the switch only
     * acts for an id that is also in this list.
     */
    @OnClick({R.id.item_message, R.id.iv_avatar, R.id.tv_username, R.id.tv_userphone, R.id.item_myorder, R.id.item_mycollection, R.id.item_secrecysetting, R.id.item_invoicesetting, R.id.item_helpingcenter, R.id.item_customercare, R.id.item_more, R.id.t_pre_card, R.id.t_member_points, R.id.t_coupon})
    @Override
    public void onClick(View v) {
        // Ids with no case fall out of the switch and do nothing.
        switch (v.getId()) {
            case R.id.item_message:
                // 消息中心
                startActivity(new Intent(activity, MessageListActivity.class));
                break;
            case R.id.iv_avatar:
                //头像
                //获取是否登录
                if (UserServer.isLogin()) {
                    // A logged-in user goes to the profile screen; anyone else is sent to
                    // LoginActivity.
                    Intent intent = new Intent(getActivity(), MineinfoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.t_pre_card:
                //预存卡
                Intent intent1 = new Intent(getActivity(), PrecardActivity.class);
                startActivity(intent1);
                break;
            case R.id.t_member_points:
                //会员积分
                Intent intent2 = new Intent(activity, MemberpointsActivity.class);
                startActivity(intent2);
                break;
            case R.id.t_coupon:
                //优惠券
                Intent intent4 = new Intent(activity, CouponActivity.class);
                startActivity(intent4);
                break;
            case R.id.item_mycollection:
                //我的收藏
                Intent intent5 = new Intent(activity, CollectActivity.class);
                startActivity(intent5);
                break;
            case R.id.item_secrecysetting:
                //安全设置
                Intent intent3 = new Intent(getActivity(), SafesettingsActivity.class);
                startActivity(intent3);
                break;
            case R.id.item_invoicesetting:
                //发票设置
                Intent intent7 = new Intent(getActivity(), InvoicesettingActivity.class);
                startActivity(intent7);
                break;
            case R.id.item_helpingcenter:
                //帮助中心
                Intent i = new Intent(getActivity(), WebViewActivity.class);
                i.putExtra("title", "帮助中心");
                // The page address is the fixed H5 host with a page name appended, passed to
                // WebViewActivity together with its title.
                i.putExtra("url", ApiConfig.WEB_HOST_H5 + "my_bjAPP.jsp");
                startActivity(i);
                break;
            case R.id.item_customercare:
                //客服
                Intent intent8 = new Intent(getActivity(), CustomercareActivity.class);
                startActivity(intent8);
                break;
            case R.id.item_more:
                // The placeholders are swapped by plain String.replace, so a logged-in user is
                // needed; without one the login screen opens instead.
                // Example: userId "42" gives "...gengduoAPP.jsp?userId=42&token=<token>".
                if (!UserServer.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                String url = ApiConfig.WEB_HOST_H5 + "gengduoAPP.jsp?userId={userId}&token={token}";
                url = url.replace("{userId}", UserServer.getUser().getUserId());
                url = url.replace("{token}", UserServer.getLoginResult().getFToken());
                Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                webViewIntent.putExtra("title", "更多功能");
                webViewIntent.putExtra("url", url);
                startActivity(webViewIntent);
                break;

        }
    }

    /**
     * 获取用户账号信息
     */
    void requestNetData_getUserIntegral(String userId) {
        // thread_init is given the request's parameter map to fill and returns the endpoint URL;
        // userId is captured from the method argument.
        NetHelper3 mNetHelper = new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("userId", userId);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/getUserIntegral";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                Log.e("NetHelper3", result);
                JSONObject jsonObject = new JSONObject(result);
                // getInt throws JSONException when "code" is missing or not a number, which
                // OnComplete declares rather than catches.
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    Integral integral = g.parse(result, Integral.class);
                } else {
                    // On any non-zero code the server's msg text is shown as a short toast.
                    Utils.showToastShort(activity, jsonObject.getString("msg"));
                }
            }
        };
        mNetHelper.start_POST();
    }

    /**
     * 查询用户可用卡信息
     */
    void requestNetData_getAvailableCard() {
        NetHelper3 mNetHelper = new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // The user id goes into the path, not the parameters, so a logged-in user is
                // required; for userId "42" the path ends in "/webapp/card/getAvailableCard/42".
                return ApiConfig.WEB_HOST + "/webapp/card/getAvailableCard/{userId}".replace("{userId}", UserServer.getUser().getUserId());
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                switch (code) {
                    case 0:
                        CheckCard checkCard = g.parse(result, CheckCard.class);
                        // isA and isC are compared as strings with "true", case-sensitive, and a
                        // null value would throw here. Both "true" give "2张"; exactly one gives
                        // "1张"; for example isA "true" and isC "false" give "1张"; neither gives
                        // "0张".
                        if (checkCard.getData().getIsA().equals("true") || checkCard.getData().getIsC().equals("true")) {
                            if (checkCard.getData().getIsA().equals("true") && checkCard.getData().getIsC().equals("true")) {
                                if (checkCard.getData().getIsA().equals("true") && checkCard.getData().getIsC().equals("true")) {
                                    tvPreCard.setText("2张");
                                } else {
                                    tvPreCard.setText("无");
                                }
                            } else {
                                tvPreCard.setText("1张");

                            }
                        } else {
                            tvPreCard.setText("0张");

                        }
                        break;
                    // Any non-zero code leaves tvPreCard untouched, with no message to the user.
                    default:
                        break;
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
            }
        };
        // Unlike the other two requests this one is sent as GET, since its only input is in the
        // path.
        mNetHelper.start_GET();

    }

    /**
     * 查询用户基本信息接口
     */
    void requestNetData_selectUserLists() {
        NetHelper3 mNetHelper = new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // The server identifies the user by fId, set from the stored user's id, so a
                // stored user is required.
                params.put("fId", UserServer.getUser().getUserId());
                Log.e("fId", UserServer.getUser().getUserId());
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/selectUserLists";
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                Log.e("result", result);
                int code = obj.getInt("code");
                switch (code) {
                    case 0:
                        My my = g.parse(result, My.class);
                        tvUsername.setText(my.getData().getNickName());
                        tvUserphone.setText(UIHelper.obfuscate_phone(my.getData().getTelephone()));
                        if (my.getData().getLogoUrl() != null) {

                        }
                        tvMemberPoints.setText(my.getData().getIntegral());
                        tvCoupon.setText(my.getData().getCoupon() + "张");
                        // A null money value shows "0元"; otherwise the amount is followed by 元, so
                        // money "12.5" shows "12.5元". tvPreCard is also written by
                        // requestNetData_getAvailableCard, and whichever reply is handled last
                        // decides its text.
                        tvPreCard.setText(my.getData().getMoney() == null ? "0元" : (my.getData().getMoney() + "元"));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
            }
        };
        // Sent as POST so that fId travels in the parameter map filled by thread_init.
        mNetHelper.start_POST();

    }
}
