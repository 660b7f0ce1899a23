/*
 * Static helpers that set up small parts of the app's screens. They fill a title bar whose left
 * and right slots take either text or a drawable resource id, and start activities with ids passed
 * as intent extras. They also show a date picker and an address dialog, build a non-cancelable
 * loading dialog, load images through Universal Image Loader and run a two-stage card flip. The
 * rest turn date strings into display forms and mask the middle of phone numbers and nicknames.
 * The static helpers share no state of their own; each works only on the activity, views or string
 * it is given.
 */
package cn.evvibex.lunch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvibex.lunch.bean.Province;
import cn.evvibex.lunch.view.CityPickerDialog;

import com.bigkoo.pickerview.TimePickerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UIHelper {
	
	ArrayList<Province> provinces = new ArrayList<Province>();
	/**
	 * 初始化标题
	 * @param activity_or_view
	 * @param left
	 * @param title
	 * @param right
	 * @param left_listener
	 * @param right_listener
	 */

	public static void initTitleBar(Object activity_or_view,Object left,String title,Object right,View.OnClickListener left_listener,View.OnClickListener right_listener){
		// The title bar root is layout_root_view when an Activity is passed, or the given View
		// itself; every child lookup below searches under that root.
		View root_view = null;
		if(activity_or_view instanceof Activity){
			root_view = ((Activity)activity_or_view).findViewById(R.id.layout_root_view);
		}else if(activity_or_view instanceof View){
			root_view = (View)activity_or_view;
		}
		
		View layout_left = root_view.findViewById(R.id.layout_left);
		View layout_right = root_view.findViewById(R.id.layout_right);
		TextView tv_left = (TextView) root_view.findViewById(R.id.tv_left);
		TextView tv_title = (TextView)root_view.findViewById(R.id.tv_title);
		TextView tv_right = (TextView)root_view.findViewById(R.id.tv_right);
		// left may be a String (label), an Integer (background drawable id on tv_left) or anything
		// else, including null, which hides tv_left with INVISIBLE, so its space stays reserved.
		if(left instanceof String){
			tv_left.setText((String)left);
		} else if(left instanceof Integer){
			tv_left.setBackgroundResource((Integer)left);
		} else{
			tv_left.setVisibility(View.INVISIBLE); 
		}
		
		// An Integer for right goes to iv_right as a background, not to tv_right; any other value
		// leaves both right-hand views as the layout defines them.
		if(right instanceof String){
			tv_right.setText((String)right);
		}else if(right instanceof Integer){
			ImageView iv_right = (ImageView)root_view.findViewById(R.id.iv_right);
			iv_right.setBackgroundResource((Integer)right);
		}
		tv_title.setText(title);
		// Listeners are set on the whole left and right layouts, not on the text views, so the tap
		// area covers label and image; a null listener leaves any earlier listener in place.
		if(left_listener!=null){
			layout_left.setOnClickListener(left_listener);
		}
		if(right_listener!=null){
			layout_right.setOnClickListener(right_listener);
		}
	}

	/**
	 * Same as initTitleBar except that the right slot is a CheckBox: a String becomes its label,
	 * and an Integer first makes layout_right_checkbox visible and then sets the drawable as the
	 * checkbox background.
	 */
	public static void initTitleBar_cb(Object activity_or_view,Object left,String title,Object right,View.OnClickListener left_listener,View.OnClickListener right_listener){
		View root_view = null;
		if(activity_or_view instanceof Activity){
			root_view = ((Activity)activity_or_view).findViewById(R.id.layout_root_view);
		}else if(activity_or_view instanceof View){
			root_view = (View)activity_or_view;
		}

		View layout_left = root_view.findViewById(R.id.layout_left);
		View layout_right = root_view.findViewById(R.id.layout_right);
		TextView tv_left = (TextView) root_view.findViewById(R.id.tv_left);
		TextView tv_title = (TextView)root_view.findViewById(R.id.tv_title);
		CheckBox cb_right = (CheckBox)root_view.findViewById(R.id.cb_right);
		if(left instanceof String){
			tv_left.setText((String)left);
		} else if(left instanceof Integer){
			tv_left.setBackgroundResource((Integer)left);
		} else{
			tv_left.setVisibility(View.INVISIBLE);
		}

		if(right instanceof String){
			cb_right.setText((String)right);
		}else if(right instanceof Integer){
			LinearLayout layout_right_checkbox = (LinearLayout)root_view.findViewById(R.id.layout_right_checkbox);
			layout_right_checkbox.setVisibility(View.VISIBLE);
			cb_right.setBackgroundResource((Integer)right);
		}
		tv_title.setText(title);
		if(left_listener!=null){
			layout_left.setOnClickListener(left_listener);
		}
		if(right_listener!=null){
			layout_right.setOnClickListener(right_listener);
		}
	}

	public static void startLoginActivity(Activity activity){
		Intent intent = new Intent(activity,LoginActivity.class);
		// With CLEAR_TOP, any activities above an existing LoginActivity in the task are finished
		// instead of a new copy being stacked on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
	public static void startMainActivity(Activity activity){
		Intent intent = new Intent(activity,MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
	/**
	 * Unlike the one-argument overload, no CLEAR_TOP flag is set; pos travels as the int extra
	 * "cur_page".
	 */
	public static void startMainActivity(Activity activity,int pos){
		Intent intent = new Intent(activity,MainActivity.class);
		intent.putExtra("cur_page", pos);
		activity.startActivity(intent);
	}
	
	public static void startShopDetailActivity(Activity activity,String machineId){
		Intent intent = new Intent(activity,ShopDetailActivity.class);
		intent.putExtra("machineId", machineId);
		activity.startActivity(intent);
	}
	
	/**
	 * The wheels do not wrap, years are limited to 1900..2550 and the picker opens at date; picks
	 * and cancels are reported only through the two listeners.
	 */
	public static void showDatePicker(Activity context,Date date,TimePickerView.OnTimeSelectListener listener,TimePickerView.OnCancelSelectListener cancelListener,TimePickerView.Type type){
		TimePickerView pickerView = new TimePickerView(context, type);
		pickerView.setTime(date);
		pickerView.setCyclic(false);
		pickerView.setCancelable(true);
		pickerView.setRange(1900, 2550);
		pickerView.setOnTimeSelectListener(listener);
		pickerView.setOnCancelSelectListener(cancelListener);
		pickerView.show();
	}
	public static void showAddressDialog(Activity activity,List<Province> provinces,CityPickerDialog.onCityPickedListener listener){
		// The three null arguments are passed through unchanged; the picked city comes back
		// through listener.
		CityPickerDialog dialog = new CityPickerDialog(activity, provinces, null, null, null, listener);
		dialog.show();
	}
	
	/**
     * 得到自定义的progressDialog
     * @param context
     * @param msg
     * @param isAnimation  true 需要动画
     * @param imageId      图片资源，0 表示使用布局中的默认图片
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean isAnimation, int imageId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        if (imageId != 0) {
            spaceshipImage.setImageResource(imageId);
        }
        if (isAnimation) {
            // 加载动画
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                    context, R.anim.loading_animation);
            // 使用ImageView显示动画
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        }
        // A null or empty msg hides the tip text with GONE, so the dialog shows only the image.
        if (TextUtils.isEmpty(msg)) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(msg);// 设置加载信息
        }

        // The dialog cannot be cancelled by back or outside touch, so the caller must dismiss it;
        // it is returned without being shown.
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }
    public static void inflateImage(ImageView iv,String url,boolean bCacheInMemory){
    	// Images are always cached on disk, and in memory only when bCacheInMemory is true. They
    	// are decoded as RGB_565 (2 bytes per pixel, no alpha) and rotated by their EXIF data. The
    	// shared ImageLoader loads asynchronously and must have been initialised with a
    	// configuration before this call.
    	DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(bCacheInMemory).cacheOnDisc(true)
		.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new SimpleBitmapDisplayer()).build();
    	ImageLoader imageLoader = ImageLoader.getInstance();
    	imageLoader.displayImage(url, iv, options);
    }
    
    public static String parseDate(String rawdate){
    	String s;
    	// A null input returns an empty string. An unparseable input returns a fixed fallback text
    	// instead of throwing.
    	if(rawdate==null){s="";}
    	else{
    		SimpleDateFormat sdf;
	        // The length test picks the pattern: "yyyy-MM-dd" is exactly 10 characters, so
	        // anything longer is read as date plus time. Either way the output is year, month and
	        // day joined by Chinese unit characters.
	        if(rawdate.length()>10){
	        	 sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINESE);
	        }else{
	        	 sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINESE);
	        }
 	        try {
 	        	long d = sdf.parse(rawdate).getTime();
 	            SimpleDateFormat sdf_simple = new SimpleDateFormat("yyyy年MM月dd日",Locale.CHINESE);
 	            s = sdf_simple.format(d);
 	        } catch (ParseException e) {
 	           e.printStackTrace();
 	           s = "无";
 	        }
    	}
	    return s;
    }
    
    public static String parseDate1(String rawdate){
    	String s = "";
    	SimpleDateFormat sdf;
	        // Only the date pattern is used; since parse reads from the start and may stop early,
	        // a longer date-time string still yields its date part. On a parse failure the initial
	        // "" is returned.
	        sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINESE);
	        try {
	        	long d = sdf.parse(rawdate).getTime();
	            SimpleDateFormat sdf_simple = new SimpleDateFormat("yyyy/MM/dd",Locale.CHINESE);
	            s = sdf_simple.format(d);
	        } catch (ParseException e) {
	           e.printStackTrace();
	        }
    	
	    return s;
    }
    
    public static void startProductDetail(Activity activity,String machineId,String itemId){
    	Intent intent = new Intent(activity,ProductDetailActivity.class);
		intent.putExtra("machineId", machineId);
		// itemId is sent as the extra "id"; the four-argument overload below also adds "status".
		intent.putExtra("id", itemId);
		activity.startActivity(intent);
    }

	public static void startProductDetail(Activity activity,String machineId,String itemId,String status){
		Intent intent = new Intent(activity,ProductDetailActivity.class);
		intent.putExtra("machineId", machineId);
		intent.putExtra("id", itemId);
		intent.putExtra("status", status);
		activity.startActivity(intent);
	}
    /**
     * 自定义翻转动画
     */
    public static void flip(final View view,AnimatorListenerAdapter listenerAdapter) {
        // Runs two 500 ms rotations about the Y axis, 1000 ms in all. The first goes 0 to 90
        // degrees while accelerating, which leaves the view edge-on. The second goes -90 to 0
        // while decelerating, so the view keeps turning the same way and seems to turn over.
        Interpolator accelerator = new AccelerateInterpolator();
        Interpolator decelerator = new DecelerateInterpolator();
        final ObjectAnimator visToInvis = ObjectAnimator.ofFloat(view,
                "rotationY", 0f, 90f);
        visToInvis.setDuration(500);
        visToInvis.setInterpolator(accelerator);
        final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(view,
                "rotationY", -90f, 0f);
        invisToVis.setDuration(500);
        invisToVis.setInterpolator(decelerator);
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                view.setVisibility(View.GONE);
                invisToVis.start();
            	view.setVisibility(View.VISIBLE); 
            }
        });
        // The caller's listener is attached only to the second half, so its onAnimationEnd fires
        // when the whole flip is finished.
        invisToVis.addListener(listenerAdapter);
        visToInvis.start();
    }
    
	public static String obfuscate_phone(String phone){
		String s;
		// Only an 11-character input is masked; any other length returns a fixed error text.
		// Indexes 3 to 6 become '*', e.g. "12345678901" gives "123****8901".
		if(phone.length()!=11){
			s = "手机号有误";
		}else{
			char[] phoneCh = phone.toCharArray();
			for(int i = 3;i<7;i++){
				phoneCh[i] = '*';
			}
			s=String.valueOf(phoneCh);
		}
		return s;
	}
	/**
	 *  隐藏首尾之间的字符，不足三位返回空串
	 * @param nickname
	 * @return
	 */
	public static String obfuscate_nickname(String nickname){
		String s;
		if(nickname==null||nickname.length()<3){
			s = "";
		}else{
			char[] nicknameCh = nickname.toCharArray();
			// Every character between the first and last is replaced, so the length is kept, e.g.
			// "abcd" gives "a**d".
			for(int i = 1;i<nickname.length()-1;i++){
				nicknameCh[i] = '*';
			}
			s=String.valueOf(nicknameCh);
		}
		return s;
	}
	/**
	 *  保留首尾字符，中间固定以三个*代替
	 *
	 * @param nickname
	 * @return
	 */
	public static String obfuscate_nickname_m3(String nickname){
		String s = nickname;
		if(nickname==null){
			s = "";
		}else if(nickname.length()<3){
			s = nickname;
		} else{
			String start = nickname.substring(0, 1);
			String end = nickname.substring(nickname.length()-1, nickname.length());
			String star = "";
			for(int i=0; i<3; i++){
				star += "*";
			}
			s = start+star+end;
		}
		return s;
	}

}
