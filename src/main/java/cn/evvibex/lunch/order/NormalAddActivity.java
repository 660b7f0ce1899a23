/*
 * A form screen with two parts. A type checkbox shows or hides a panel of three labels, and
 * picking a label writes its text onto the checkbox. A grid shows three media slots; tapping one
 * opens a bottom dialog that starts an image or video pick through MediaHelper. Two fields carry
 * state from the tap to the result. cur_bean holds the tapped slot and cur_type holds the kind of
 * pick. onActivityResult writes both into that slot and redraws the grid, and the adapter draws
 * each slot according to its type.
 */
package cn.evvibex.lunch.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.MediaHelper;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;

import com.app.BaseActivity;
import com.app.util.Utils_Hardware;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NormalAddActivity extends BaseActivity {
    @Bind(R.id.cb_type)
    CheckBox cbType;
    @Bind(R.id.layout_part_one_a)
    LinearLayout layoutPartOneA;
    @Bind(R.id.tv_type_one)
    TextView tvTypeOne;
    @Bind(R.id.tv_type_two)
    TextView tvTypeTwo;
    @Bind(R.id.tv_type_three)
    TextView tvTypeThree;
    @Bind(R.id.layout_part_one_b)
    LinearLayout layoutPartOneB;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.btn_save_local)
    Button btnSaveLocal;
    @Bind(R.id.btn_upload)
    Button btnUpload;

    /**
     * Created in InitProcess over listdata; onActivityResult calls notifyDataSetChanged on it
     * after a slot changes, so it must exist before any pick result arrives.
     */
    Adapter adapter;

    /**
     * One Bean per grid slot; InitProcess fills it with three empty slots and hands it to the
     * adapter.
     */
    List<Bean> listdata = new ArrayList<>();
    /**
     * The slot tapped last, taken from the grid in the item click handler and written to by
     * onActivityResult when a pick succeeds.
     */
    Bean cur_bean;
    /**
     * The type of the picker opened last; it becomes the slot's type only when a file is picked.
     */
    int cur_type;

    @Override
    public Object InitLayout() {
        return R.layout.activity_normal_add;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields from the layout; InitListener uses those fields, so the binding
        // has to be in place before listeners are attached.
        ButterKnife.bind(this);
        // The back action of the title bar only finishes this activity; no right-side listener is
        // passed.
        UIHelper.initTitleBar(activity, "", "编辑日常执法", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE rather than INVISIBLE, so the hidden label panel takes no space in the
                // layout.
                if (isChecked) {
                    layoutPartOneB.setVisibility(View.VISIBLE);
                } else {
                    layoutPartOneB.setVisibility(View.GONE);
                }
            }
        });
        tvTypeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the checkbox text changes; its checked state is untouched, so the label
                // panel stays open after a choice.
                cbType.setText("发明");
            }
        });
        tvTypeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbType.setText("实用新型");
            }
        });
        tvTypeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbType.setText("外观设计");
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the Bean behind the slot. It is kept before the dialog opens because
                // the pick result comes back later in onActivityResult, which has no position to
                // look it up by.
                cur_bean = (Bean) parent.getItemAtPosition(position);
                final Dialog dialog = new Dialog(activity, R.style.dialog_content);
                Window window = dialog.getWindow();

                //设置Content前设定
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_anim);   //添加动画

                dialog.setContentView(R.layout.dialog_choose_media);

                //初始化弹出框的大小
                WindowManager.LayoutParams params = window.getAttributes();
                // Index 0 of getScreenSize is used as the dialog width, so the bottom dialog spans
                // the screen width.
                params.width = Utils_Hardware.getScreenSize(activity)[0];
                dialog.findViewById(R.id.layout_camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Noted before picking, so convert() will know whether to load the path as
                        // an image or build a video thumbnail.
                        cur_type = 0;
                        MediaHelper.PickMedia(activity, "image/*");
                        dialog.dismiss();
                    }
                });
                // Despite the view id, this option requests video files and marks the pick as type
                // 1.
                dialog.findViewById(R.id.layout_local_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cur_type = 1;
                        MediaHelper.PickMedia(activity, "video/*");
                        dialog.dismiss();
                    }
                });
                // Cancel only closes the dialog; cur_type and the slot keep their earlier values.
                dialog.findViewById(R.id.layout_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void InitProcess() {
        // Three slots start with type -1 and an empty path; convert draws neither branch for type
        // -1, so a fresh slot shows whatever the item layout shows by default.
        listdata.add(new Bean());
        listdata.add(new Bean());
        listdata.add(new Bean());
        // Each grid cell is inflated from this item layout, which must contain the three view ids
        // convert reads.
        adapter = new Adapter(activity, listdata, R.layout.layout_normal_add_media);
        gridview.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked path replaces the path and type of the last tapped slot. Redrawing the grid shows
        // it. A cancelled pick leaves the slot as it was.
        String path = MediaHelper.PickMedia_onActivityResult(activity, requestCode, resultCode, data);
        if (path == null) {
            return;
        }
        cur_bean.type = cur_type;
        cur_bean.path = path;
        adapter.notifyDataSetChanged();
    }

    /**
     * A grid slot: type stays -1 until a pick succeeds, then becomes 0 for an image or 1 for a
     * video, and path holds the file path MediaHelper returned.
     */
    class Bean {
        int type = -1;//   0图片  1视频
        String path = "";

    }

    class Adapter extends CommonAdapter<Bean> {

        public Adapter(Context context, List<Bean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Bean bean) {
            ImageView iv_item_pic = holder.getView(R.id.iv_item_pic);
            VideoView viewvideo = holder.getView(R.id.iv_item_video);
            ImageView iv_item_video_flag = holder.getView(R.id.iv_item_video_flag);
            if (bean.type == 0) {
                iv_item_video_flag.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("file://" + bean.path, iv_item_pic);
            } else if (bean.type == 1) {
                iv_item_video_flag.setVisibility(View.VISIBLE);
                // The thumbnail is decoded synchronously while the row is drawn; if decoding fails
                // the call returns null and setImageBitmap(null) leaves the view empty.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(bean.path, MediaStore.Images.Thumbnails.MINI_KIND);
                iv_item_pic.setImageBitmap(bitmap);
            }
        }
    }
}
