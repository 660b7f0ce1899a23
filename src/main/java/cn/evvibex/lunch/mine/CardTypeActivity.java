/*
 * Lists two kinds of stored-value card and sends each tap to the add or detail screen for that
 * card. The A card row reads the string extras "nstatus" and "status" from the launching intent.
 * An nstatus of "0" opens the add form; otherwise status picks a toast and, in one case, also
 * reopens the form. The C card row and both detail links open their screens without any check.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

public class CardTypeActivity extends BaseActivity {
    @Bind(R.id.card_A)
    LinearLayout cardA;
    @Bind(R.id.card_C)
    LinearLayout cardC;
    @Bind(R.id.tv_a_detail)
    TextView tvADetail;
    @Bind(R.id.tv_c_detail)
    TextView tvCDetail;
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

    @Override
    public Object InitLayout() {
        return R.layout.activity_card_type;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);

        // The back action goes through onBackPressed, while the right action has an empty listener
        // and empty text, so it does nothing.
        UIHelper.initTitleBar(activity, "", "添加储值卡", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void InitProcess() {

    }

    @Override
    public void InitListener() {
        cardA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断相应状态
                if(getIntent().getStringExtra("nstatus").equals("0")){
                    startActivity(new Intent(CardTypeActivity.this, ACardAddActivity.class));

                }else {
                    // Codes "1" to "5" each map to a toast. For example, status "3" shows the
                    // rejection message and also starts ACardAddActivity so the user can apply
                    // again, while "4" only reports that the card is already usable. Any other
                    // code shows the "default~" toast.
                    switch (getIntent().getStringExtra("status")){
                        case "5":
                            Utils.showToastShort(activity,"您申请的卡片已经被禁用，请联系客服哦~");
                            break;
                        case "4":
                            Utils.showToastShort(activity,"您已经申请过该卡了，当前可用哦~");
                            break;
                        case "3":
                            Utils.showToastShort(activity,"您申请的卡片已经被拒绝了，请重新申请哦~");
                            startActivity(new Intent(CardTypeActivity.this, ACardAddActivity.class));
                            break;
                        case "2":
                            Utils.showToastShort(activity,"您申请的卡片已经审核，请稍候~");
                            break;
                        case "1":
                            Utils.showToastShort(activity,"您申请的卡片正在审核，请耐心等待审核~");
                            break;
                        default:
                            Utils.showToastShort(activity,"default~");
                            break;

                    }

                }

            }
        });
        cardC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The C card's add screen opens without reading any intent extra.
                startActivity(new Intent(CardTypeActivity.this, CcardAddActivity.class));

            }
        });

        tvADetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screens for both cards open without checking the card status.
                startActivity(new Intent(CardTypeActivity.this, ACardetailActivity.class));

            }
        });
        tvCDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardTypeActivity.this, CcardetailActivity.class));

            }
        });
    }
}
