/*
 * Holds app-wide static state and helper methods: paging constants, mode flags, location and
 * address fields, a DbManager handle, totals for cart lists, mappings between numeric code strings
 * and Chinese labels, Glide image loading, JSON conversion with both Gson and fastjson, toggling
 * of empty views and badges, and copying of item fields into a CartModel. None of the methods
 * write the static fields; those fields are plain mutable globals. The helpers that parse numbers
 * let NumberFormatException from Float, Double or Integer reach the caller.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.bean.ItemModel;
import cn.evvibex.lunch.bean.LocalCart;
import cn.evvibex.lunch.bean.MachineItemsModel;
import cn.evvibex.lunch.glide.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.internal.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.xutils.DbManager;

public class g {

    /**
     * Page numbering starts at 1 with 10 items per page. The codes 1001 and 1000 are two distinct
     * values, one for load-more and one for refresh.
     */
    final static public int LIST_VIEW_PAGE_NO = 1;
    final static public int LIST_VIEW_PAGE_SIZE = 10;
    final static public int LIST_VIEW_LOAD_MORE = 1001;
    final static public int LIST_VIEW_FRESH = 1000;

    public static boolean DEBUG = false;
    /**
     * RELEASE is computed once, when the class is initialised. Changing DEBUG later does not
     * update it.
     */
    public static boolean RELEASE = !g.DEBUG;
    public static boolean TEST = true;
    public static boolean bNoScoll = true;
    public static String id_device = "";
    public static String count_flag = "×";
    public static String money_flag = "￥";
    
    public static String povinceName="";
    public static String cityName="";
    public static String districtName="";
    public static String address="";
    
    /**
     * Holds no location until some code assigns one.
     */
    public static BDLocation location_bd = null;
    public static String debug = "debug";
    
    public static boolean bInitPaymentPassword = false;//未初始化支付密码
    public static boolean bUpdateOrder =false;
    
    /**
     * Stays null until some code assigns it, so nothing can use it before then.
     */
    public static DbManager db;
    
    /**
     * Subtracts the coupon and score/100 from total_price, clamps the result at zero and formats
     * it to two decimals. For example, "50", "10" and 250 give 50 - 10 - 2.5 = "37.50". A null
     * coupons becomes "0", so the calculation still runs. Only an empty coupons string returns
     * total_price unchanged and unformatted. score is unboxed, so it must not be null.
     */
    public static String getTotalRealMoney(String total_price,String coupons,Integer score){    	
    	if(coupons==null)
    		coupons = "0";
    	
    	String money_real = total_price;
    	if(!coupons.isEmpty()){
    		float money=Float.valueOf(total_price);
    		float coupon_money = Float.valueOf(coupons);
    		float score_money = score/100f;
    		money = money-coupon_money-score_money;
    		
    		// A coupon plus score larger than the total gives "0.00" rather than a negative
    		// amount.
    		if(money<0)
    			money = 0;
    		
    		NumberFormat nf=new DecimalFormat("0.00");    	    
    	      money_real = nf.format(money);  
    	}
    	return money_real;
    }

    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        // Sets the alpha of the whole activity window: 1f is opaque and lower values make it
        // translucent.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
    
    /**
     * 如果本次加载了数据,那么page_no加一
     */
    public static int PageNoPLus(int page_no, List listdata_temp) {
        // The page only advances when the batch held data. For example, page 3 with 10 items gives
        // 4, and page 3 with no items stays 3.
        if (!listdata_temp.isEmpty()) {
            page_no++;
        }
        return page_no;
    }

    /**
     * Maps the key strings "1" to "5" to payment-method labels. Any other key gives "".
     * PayWay_getKey maps the same five labels back to their keys.
     */
    public static String PayWay_getValue(String key) {
        if (key.equals("1")) {
            return "微信支付";
        } else if (key.equals("2")) {
            return "支付宝支付";
        } else if (key.equals("3")) {
            return "网银支付";
        } else if (key.equals("4")) {
            return "信用卡支付";
        } else if (key.equals("5")) {
            return "储值卡支付";
        }
        return "";
    }

    public static String PayWay_getKey(String value) {
        if (value.equals("微信支付")) {
            return "1";
        } else if (value.equals("支付宝支付")) {
            return "2";
        } else if (value.equals("网银支付")) {
            return "3";
        } else if (value.equals("信用卡支付")) {
            return "4";
        } else if (value.equals("储值卡支付")) {
            return "5";
        }
        return "";
    }

    /**
     * Labels other than the three listed give "".
     */
    public static String Invoice_getKey(String value) {
        if (value.equals("不需要")) {
            return "0";
        } else if (value.equals("纸质发票")) {
            return "1";
        } else if (value.equals("电子发票")) {
            return "2";
        }
        return "";
    }

    public static String Invoice_getValue(String key) {
        if (key.equals("0")) {
            return "不需要";
        } else if (key.equals("1")) {
            return "纸质";
        } else if (key.equals("2")) {
            return "电子";
        } 
        return "";
    }

    /**
     * Adds up quantity times unit price. The activity price is used when it is non-null and
     * non-empty, and the regular price otherwise. For example, 2 × "3.5" plus 1 × activity price
     * "4" gives "11.00". An empty list gives "0.00".
     */
    public static String caculteMoney(List<CartModel> Data) {
		double total = 0;
		for(int i=0;i<Data.size();i++){
			CartModel carModel = Data.get(i);
			double price;
			if(carModel.getActivitiesPrice()!=null&&!carModel.getActivitiesPrice().isEmpty())
				price = Double.valueOf(carModel.getActivitiesPrice());
			else
				price = Double.valueOf(carModel.getPrice());
			total = total+carModel.getQuantity()*price;
		}

		NumberFormat nf = new DecimalFormat("0.00");
		return nf.format(total);
	}
    
    /**
     * Adds up the quantities, for example 2 and 1 give 3; an empty list gives 0.
     */
    public static int caculteCount(List<CartModel> Data) {
		int total = 0;
		for(int i=0;i<Data.size();i++){
			CartModel carModel = Data.get(i);
			total = total+carModel.getQuantity();
		}	
		return total;
	}

    public static void loadImage_glide(Context context, ImageView iv, String ImgUrl) {
        // Loads ImgUrl exactly as given, with no host prefix, centre-cropped. With
        // DiskCacheStrategy.ALL, both the source image and the resized image are kept on disk.
        Glide.with(context)
                .load(ImgUrl).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }
    public static void loadImage_glide(Context context, ImageView iv, String ImgUrl,int placeholder) {
    	// ImgUrl is treated as a path on ApiConfig.HOST. A null path becomes "", so only the host
    	// itself is requested, and the placeholder is shown while loading.
    	if(ImgUrl==null)
    		ImgUrl = "";
        Glide.with(context)
                .load(ApiConfig.HOST+ImgUrl)
                .placeholder(placeholder)                
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }
    
    public static void loadImage_glideCenterInside(Context context, ImageView iv, String ImgUrl,int placeholder) {
    	// Same as the host-prefixed overload, except that no crop is applied.
    	if(ImgUrl==null)
    		ImgUrl = "";
        Glide.with(context)
                .load(ApiConfig.HOST+ImgUrl)
                .placeholder(placeholder)                
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }
    
    public static void loadImageCircle_glide_userlogo(Context context, ImageView iv, String ImgUrl, int placeholder) {

        if (ImgUrl == null)
            ImgUrl = "";

        // Utils here is the pull-to-refresh library's class imported above, not
        // com.app.util.Utils. It converts 5 dp to pixels, and that value and white are passed to
        // the circle transform, which is applied after the centre crop.
        CircleTransform trans = new CircleTransform(context);
        trans.setParams(Utils.dp2px(context,5), Color.WHITE);

        Glide.with(context)
                .load(ApiConfig.HOST + ImgUrl)
                .placeholder(placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(trans)
                .into(iv);
    }

    public static String getOrderStatus(String status) {
        //	 1：未支付，2：待取货，3：已完成，4：已关闭
        int status_int = Integer.valueOf(status);
        String status_str = "";
        if (status_int == 1) {
            status_str = "待付款";
        } else if (status_int == 2) {
            status_str = "待取货";
        } else if (status_int == 3) {
            status_str = "已完成";
        } else if (status_int == 4) {
            status_str = "已关闭";
        }
        return status_str;
    }

    public static <T> T parse(String json, Class<T> clazz) {
    	// A Gson instance with default settings is built on every call.
    	GsonBuilder gsBuilder = new GsonBuilder();
    		Gson gson = gsBuilder.create();
    	return gson.fromJson(json, clazz);
    }

    public static <T> List<T> parse2List(String jsonStr, Class<T> clazz) {
    	// parse2List and parse2String use fastjson, while parse and parseObj use Gson, so each
    	// pair follows its own library's field-mapping rules.
    	return JSONArray.parseArray(jsonStr, clazz);
    }

    public static String parse2String(Object obj) {
    	return JSON.toJSONString(obj);
    }
    public static String parseObj(Object obj) {
    	GsonBuilder gsBuilder = new GsonBuilder();
    	Gson gson = gsBuilder.create();
        return gson.toJson(obj);
    }

    public static void control_empty_view(View EmptyView, View ContentView, List listdata, String content) {
        // EmptyView must contain a TextView with id tv_text, which receives content. GONE hides a
        // view without keeping its space.
        if (listdata.isEmpty()) {
            EmptyView.setVisibility(View.VISIBLE);
            ContentView.setVisibility(View.GONE);
            TextView tv_text = (TextView) EmptyView.findViewById(R.id.tv_text);
            tv_text.setText(content);
        } else {
            EmptyView.setVisibility(View.GONE);
            ContentView.setVisibility(View.VISIBLE);
        }
    }

    public static void addFlag(Context context, String promotion_type, LinearLayout layout_flag) {
    	 // Each call appends a new ImageView and removes nothing, so calling it twice on the same
    	 // layout shows two icons. A null or unknown type adds nothing.
    	 if (promotion_type != null) {//2秒杀	1特惠	3团购 4满减 5兑换
             if (promotion_type.equals("2")) {

                 ImageView iv = new ImageView(context);
                 iv.setImageResource(R.mipmap.icon_miao_i);

                 layout_flag.addView(iv);
             }else if (promotion_type.equals("1")) {

                 ImageView iv = new ImageView(context);
                 iv.setImageResource(R.mipmap.icon_hui_i);

                 layout_flag.addView(iv);
             }else if (promotion_type.equals("4")) {
                 ImageView iv = new ImageView(context);
                 iv.setImageResource(R.mipmap.icon_jian_i);
                 layout_flag.addView(iv);
             }else if (promotion_type.equals("3")) {
                 ImageView iv = new ImageView(context);
                 iv.setImageResource(R.mipmap.icon_tuan_i);
                 layout_flag.addView(iv);
             }else if (promotion_type.equals("5")) {
                 ImageView iv = new ImageView(context);
                 iv.setImageResource(R.mipmap.icon_dui_i);
                 layout_flag.addView(iv);
             }
         }
    }

    public static String getFlag(String promotion_type) {
    	// getFlag and getAnFlag map the codes "1" to "5" and their labels in opposite directions.
    	// A null or unknown input gives "".
    	if (promotion_type == null) {
            return "";
        }
    	if (promotion_type.equals("1")) {
            return "特惠";
        } else if (promotion_type.equals("2")) {
            return "秒杀";
        } else if (promotion_type.equals("3")) {
            return "团购";
        } else if (promotion_type.equals("4")) {
            return "满减";
        } else if (promotion_type.equals("5")) {
            return "兑换";
        }
    	return "";
    }
    public static String getAnFlag(String promotion_type) {
    	if (promotion_type == null) {
            return "";
        }
    	if (promotion_type.equals("特惠")) {
            return "1";
        } else if (promotion_type.equals("秒杀")) {
            return "2";
        } else if (promotion_type.equals("团购")) {
            return "3";
        } else if (promotion_type.equals("满减")) {
            return "4";
        } else if (promotion_type.equals("兑换")) {
            return "5";
        }
    	return "";
    }
    
    public static void updateMessage(TextView t_message_bubble, Integer messageCount) {

		// A null count hides the badge and leaves its text unchanged. Zero or a negative count
		// hides it but still sets the text, and a positive count shows it, for example "3".
		// INVISIBLE keeps the badge's layout space.
		if(messageCount==null){
			 t_message_bubble.setVisibility(View.INVISIBLE);
		}else{
			if (messageCount > 0) {
				t_message_bubble.setVisibility(View.VISIBLE);
			} else {
				t_message_bubble.setVisibility(View.INVISIBLE);
			}
			t_message_bubble.setText(messageCount + "");	
		}
		
		
	}
    
    /**
     * distance is in metres. Above 1000 it shows km with three decimals (1500 gives "1.500km以内").
     * Otherwise it shows the raw double (800 gives "800.0m以内").
     */
    public static String formatDistance(double distance) {
    	String str_distance;
    	// Exactly 1000 takes the metres branch and gives "1000.0m以内".
    	if(distance>1000){
    		
    		NumberFormat nf=new DecimalFormat("0.000");    	    
    	    str_distance =  nf.format(distance/1000.0)+"km以内";
    	}
    	else{
    		str_distance = distance+"m以内";
    	}
    		
        return str_distance;
    }
      
    public static LocalCart getLocalCart(Activity activity,String machineId){
		// Mode 0 is Context.MODE_PRIVATE. Each machine has its own key in the "localcart" file.
		// When the key is missing, the "" default comes back, and that case returns a new empty
		// LocalCart. Otherwise the stored JSON is parsed with Gson.
		SharedPreferences settings = activity.getSharedPreferences("localcart", 0);
	    String str = settings.getString("localcart_"+machineId, "");
	    if(com.app.util.Utils.isNullOrEmpty(str)){
	    	return new LocalCart();
	    }
	    else{
	    	LocalCart localcart = parse(str, LocalCart.class);
	    	return localcart;
	    }
	}
    
    public static void saveLocalCart(Activity activity,LocalCart localCart){
    	
    }
	/**
	 * Overwrites the twelve listed fields of cartHis with those of cartLocal, including isReviewed
	 * and quantity.
	 */
	public static void copyCart(CartModel cartHis,CartModel cartLocal) {		
		cartHis.setActivitiesPrice(cartLocal.getActivitiesPrice());
		cartHis.setCheckQuantity(cartLocal.getCheckQuantity());
		cartHis.setIsReviewed(cartLocal.getIsReviewed());
		cartHis.setItemImg(cartLocal.getItemImg());
		cartHis.setItemName(cartLocal.getItemName());
		cartHis.setItemId(cartLocal.getItemId());
		cartHis.setPrice(cartLocal.getPrice());
		cartHis.setSource(cartLocal.getSource());
		cartHis.setStock(cartLocal.getStock());
		cartHis.setTaste(cartLocal.getTaste());
		cartHis.setQuantity(cartLocal.getQuantity());
		cartHis.setMachineId(cartLocal.getMachineId());		
	}
	
	/**
	 * Maps the item's activitisPrice, imgUri and appPrice onto the cart's field names, sets source
	 * to "2" and quantity to 0, and leaves isReviewed unchanged.
	 */
	public static void copyCart(CartModel cartHis,ItemModel itemModel) {		
		cartHis.setActivitiesPrice(itemModel.getActivitisPrice());
		cartHis.setCheckQuantity(itemModel.getCheckQuantity());
		cartHis.setItemImg(itemModel.getImgUri());
		cartHis.setItemName(itemModel.getItemName());
		cartHis.setItemId(itemModel.getItemId());
		cartHis.setPrice(itemModel.getAppPrice());
		cartHis.setSource("2");
		cartHis.setStock(itemModel.getStock());
		cartHis.setTaste(itemModel.getTaste());
		cartHis.setQuantity(0);				
		cartHis.setMachineId(itemModel.getMachineId());
	}
	
	/**
	 * Uses the same mapping as the ItemModel overload, with source "2", quantity 0 and isReviewed
	 * left unchanged.
	 */
	public static void copyCart(CartModel cartHis,MachineItemsModel machineItem) {		
		cartHis.setActivitiesPrice(machineItem.getActivitisPrice());
		cartHis.setCheckQuantity(machineItem.getCheckQuantity());
		cartHis.setItemImg(machineItem.getImgUri());
		cartHis.setItemName(machineItem.getItemName());
		cartHis.setItemId(machineItem.getItemId());
		cartHis.setPrice(machineItem.getAppPrice());
		cartHis.setSource("2");
		cartHis.setStock(machineItem.getStock());
		cartHis.setTaste(machineItem.getTaste());
		cartHis.setQuantity(0);
		cartHis.setMachineId(machineItem.getMachineId());		
	}
}
