/*
 * Lets the user replace their avatar with a picture from the gallery. The album button opens a
 * content picker. onActivityResult takes the returned Uri, encodeImage shrinks it and turns it
 * into Base64 JPEG text, and requestNetData_userLogo posts that text with the user id. A loading
 * dialog covers the request. Only a reply with code 0 updates the cached user, sets the result and
 * closes the screen, while the cancel button just closes it.
 */
package cn.evvibex.lunch.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UserServer;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换头像: picks a picture from the gallery and uploads it as the user's avatar. On success the
 * address the server returns is handed back to MineinfoActivity as "userImg" with result code
 * 1000.
 */
public class DialogPhoto extends BaseActivity {

    /**
     * onActivityResult checks this code, so results from any other request are ignored.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * The picture is scaled down until neither side is larger than this before upload.
     */
    private static final int MAX_SIDE = 480;

    @Override
    public Object InitLayout() {
        return R.layout.activity_dialog_photo;
    }

    @Override
    public void InitView() {

    }

    @Override
    public void InitListener() {
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The chosen picture comes back to onActivityResult as a content Uri.
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves the screen open and uploads nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String image = encodeImage(data.getData());
            if (image == null) {
                Utils.showToastShort(activity, "图片读取失败~");
                return;
            }
            // Needs a logged-in user: getUser() is dereferenced here and its id is sent as fId.
            requestNetData_userLogo(UserServer.getUser().getUserId(), image);
        }
    }

    /**
     * Reads the picture, scales it down by a power of two to at most MAX_SIDE, and returns it as
     * Base64 JPEG text, or null when it cannot be read.
     */
    String encodeImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size: decodeStream returns no bitmap but fills
            // outWidth and outHeight.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int sample = 1;
            // Doubles the sample until both sides fit, using integer division. A 2000x1500 image
            // goes 1, 2, 4, 8 and stops at 8, because 2000/8 = 250 and 1500/8 = 187 are both
            // within 480.
            while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
                sample *= 2;
            }
            // A fresh Options has inJustDecodeBounds false, so this pass decodes pixels at the
            // chosen sample size.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            // The bounds pass used up the first stream, which is why a second stream is opened.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) return null;

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // The bitmap is recycled once the JPEG bytes are in out, because nothing else here
            // holds it.
            bitmap.recycle();
            // NO_WRAP keeps the Base64 text on one line, so the posted value contains no newlines.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 上传头像
     */
    void requestNetData_userLogo(final String fId, final String userLogo) {
        // Shown before the request starts; OnFinal below dismisses it.
        Utils.showLoadingDialog(activity, R.string.common_wait, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("fId", fId);
                map.put("userLogo", userLogo);
                return ApiConfig.WEB_HOST + ApiConfig.Api.userLogo;
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                if (object.getInt("code") == 0) {
                    Utils.showToastShort(activity, "头像已更新~");
                    // The new address is stored on the cached user before the screen closes. A
                    // reply without "data" throws JSONException out of OnComplete.
                    UserServer.getUser().setLogoUrl(object.getString("data"));
                    Intent intent = new Intent();
                    intent.putExtra("userImg", object.getString("data"));
                    setResult(1000, intent);
                    finish();
                } else {
                    // optString gives empty text if the reply has no msg.
                    Utils.showToastShort(activity, object.optString("msg"));
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
}
