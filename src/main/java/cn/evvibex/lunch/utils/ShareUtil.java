/*
 * Static helpers that share text, images and links through ShareSDK to Weibo, QQ, QZone, WeChat
 * friends and WeChat Moments. Most methods fill that platform's ShareParams, attach the caller's
 * PlatformActionListener and call share, so the outcome reaches the caller through the listener
 * rather than a return value. Every image argument follows one rule: a value starting with "http"
 * is sent as an image URL, anything else as a local image path. The WeChat methods that return
 * boolean give false without sharing when isClientValid reports the client is unusable.
 * shareWehcatMulitplePictures skips ShareSDK and starts WeChat's timeline screen with an intent.
 */
package cn.evvibex.lunch.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareUtil {

	private static ImageLoader mImageLoader = ImageLoader.getInstance();
	private static final int THUMB_SIZE = 150;

	/**
	 * Registers a config map at runtime for WeChat friends and for WeChat Moments; the two maps
	 * differ only in the id passed to getWeChatMFConfigMap.
	 */
	public static void setAsAPPShare() {
		HashMap<String, Object> wechatConfig = getWeChatMFConfigMap("4");
		HashMap<String, Object> wechatMomentConfig = getWeChatMFConfigMap("5");
		ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatConfig);
		ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatMomentConfig);
	}

	/**** 微信的配置 *****/
	public static HashMap<String, Object> getWeChatMFConfigMap(String id) {
		// The id fills both Id and SortId; every value, including the boolean flags, is stored as
		// a String.
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("Id", id);
		hashMap.put("SortId", id);
		hashMap.put("AppId", "YOUR_WECHAT_APP_ID");
		hashMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
		hashMap.put("BypassApproval", "false");
		hashMap.put("ShareByAppClient", "true");
		hashMap.put("Enable", "true");
		return hashMap;
	}

	/**
	 * 
	 * @Title: sinaShare
	 * @Description: 分享到新浪微博
	 */
	public static void sinaShare(Context context, String text, String imgUrl, PlatformActionListener listener) {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		// Text that is null, empty or only whitespace is left unset rather than sent blank.
		if (text != null && !text.trim().equals("")) {
			sp.setText(text);
		}
		if (imgUrl != null && !imgUrl.trim().equals("")) {
			if (imgUrl.startsWith("http")) {
				sp.setImageUrl(imgUrl);
			} else {
				sp.setImagePath(imgUrl);
			}
		}

		// share hands the request to ShareSDK and this method returns nothing; completion, error
		// or cancel arrive only through listener.
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.setPlatformActionListener(listener); // 设置分享事件回调
		// 执行图文分享
		weibo.share(sp);
	}

	/**
	 * 
	 * @Title: sinaAppShare
	 * @Description: 分享到APP新浪微博
	 */
	public static void sinaAppShare(Context context, String text, String imgUrl, PlatformActionListener listener) {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		// Unlike sinaShare, the text is set even when it is null or blank.
		sp.setText(text);
		if (imgUrl != null && !imgUrl.trim().equals("")) {
			if (imgUrl.startsWith("http")) {
				sp.setImageUrl(imgUrl);
			} else {
				sp.setImagePath(imgUrl);
			}
		}

		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.setPlatformActionListener(listener); // 设置分享事件回调
		// 执行图文分享
		weibo.share(sp);
	}

	/**
	 * 
	 * @Title: tencentShare
	 * @Description: 分享到QQ
	 */
	public static void tencentShare(Context context, String title, String titleUrl, String text, String imgUrl,
			 PlatformActionListener listener) {
		QQ.ShareParams sp = new QQ.ShareParams();
		if (title != null && !title.trim().equals("")) {
			sp.setTitle(title); // 分享标题
		}
		if (text != null && !text.trim().equals("")) {
			sp.setText(text);
		}
		// titleUrl is always set, while title and text above are set only when they are not blank.
		sp.setTitleUrl(titleUrl); // 标题的超连接
		if (imgUrl != null && !imgUrl.trim().equals("")) {
			if (imgUrl.startsWith("http")) {
				sp.setImageUrl(imgUrl);
			} else {
				sp.setImagePath(imgUrl);
			}
		}

		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(listener); // 设置分享事件回调
		// 执行图文分享
		qq.share(sp);
	}

	/**
	 * 
	 * @Title: tencentQQAppShare
	 * @Description: 分享到APP QQ
	 */
	public static void tencentQQAppShare(Context context, String title, String titleUrl, String text, String imgUrl,
			 PlatformActionListener listener) {
		QQ.ShareParams sp = new QQ.ShareParams();
		// Title, link and text are set unconditionally here.
		sp.setTitle(title); // 分享标题
		sp.setTitleUrl(titleUrl); // 标题的超连接
		sp.setText(text);
		// TextUtils.isEmpty does not trim, so an imgUrl of " " passes this check and, lacking the
		// http prefix, is sent as a local path.
		if (!TextUtils.isEmpty(imgUrl)) {
			if (imgUrl.startsWith("http")) {
				sp.setImageUrl(imgUrl);
			} else {
				sp.setImagePath(imgUrl);
			}
		}
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(listener);
		// 执行图文分享
		qq.share(sp);
	}

	/**
	 * 
	 * @Title: shareWehcatMulitplePictures
	 * @Description: 分享到多张图片到微信朋友圈
	 */
	public static boolean shareWehcatMulitplePictures(Activity context, List<File> resListPath, String content) {
		// true means only that startActivityForResult returned without throwing; any exception,
		// such as a missing WeChat app or a null list, is swallowed and gives false.
		boolean result = false;
		try {
			Intent intent = new Intent();
			// An explicit component sends the intent straight to WeChat's timeline share screen
			// instead of letting the system offer a chooser.
			ComponentName comp = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.tools.ShareToTimeLineUI");
			intent.setComponent(comp);
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.setType("image/*");
			ArrayList<Uri> uris = new ArrayList<Uri>();
			for(File file:resListPath){
				uris.add(Uri.fromFile(file));
			}
			Log.i("shareFriends2", uris.toString());
			// The caption travels in the "Kdescription" extra alongside the image stream.
			intent.putExtra("Kdescription",content);//分享文字描述
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			// A negative request code asks for no result, so the caller's onActivityResult is not
			// called for this share.
			context.startActivityForResult(intent, -1);
			result = true;
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 
	 * @Title: qqZoneShare
	 * @Description: 分享到QQ空间
	 */
	public static void qqZoneShare(Context context, String title, String titleUrl, String text, String imgUrl,
			String site, String siteUrl, PlatformActionListener listener) {
		QZone.ShareParams sp = new QZone.ShareParams();
		// Title, link, text, site and site URL are all set unconditionally; only the image is
		// guarded against blank input.
		sp.setTitle(title);
		sp.setTitleUrl(titleUrl); // 标题的超链接
		sp.setText(text);
		if (imgUrl != null && !imgUrl.trim().equals("")) {
			if (imgUrl.startsWith("http")) {
				sp.setImageUrl(imgUrl);
			} else {
				sp.setImagePath(imgUrl);
			}
		}
		sp.setSite(site);
		sp.setSiteUrl(siteUrl);

		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(listener); // 设置分享事件回调
		// 执行图文分享
		qzone.share(sp);
	}

	/**
	 * 
	 * @Title: qqZoneAppShare
	 * @Description: 分享到QQ空间
	 */
	public static void qqZoneAppShare(Context context, String title, String titleUrl, String text, String imgUrl,
			String site, String siteUrl,  PlatformActionListener listener) {
		// Builds the same parameters in the same way as qqZoneShare.
		QZone.ShareParams sp = new QZone.ShareParams();
		
		sp.setTitle(title);
		sp.setTitleUrl(titleUrl); // 标题的超链接
		sp.setText(text);
		if (imgUrl != null && !imgUrl.trim().equals("")) {
			if (imgUrl.startsWith("http")) {
				sp.setImageUrl(imgUrl);
			} else {
				sp.setImagePath(imgUrl);
			}
		}
		sp.setSite(site);
		sp.setSiteUrl(siteUrl);

		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(listener); // 设置分享事件回调
		// 执行图文分享
		qzone.share(sp);
	}

	/**
	 * 
	 * @Title: wechatShare
	 * @Description: 分享到微信好友
	 */
	public static boolean wechatShare(Context context, String title, String text, String imgUrl, String url,
			 PlatformActionListener wechatListener) {
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		// The check runs before any parameters are built, so on false no share starts and the
		// listener is never called.
		if (!wechat.isClientValid()) {
			return false;
		} else {
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setTitle(title);
			sp.setText(text);
			if (imgUrl != null && !imgUrl.trim().equals("")) {
				if (imgUrl.startsWith("http")) {
					sp.setImageUrl(imgUrl);
				} else {
					sp.setImagePath(imgUrl);
				}
			}
			// SHARE_WEBPAGE makes the share a link card whose target is url, with title, text and
			// image as its preview.
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setUrl(url);

			wechat.setPlatformActionListener(wechatListener); // 设置分享事件回调
			// 执行图文分享
			wechat.share(sp);
			// true reports that the share was started, not that it succeeded; the result comes
			// through wechatListener.
			return true;
		}

	}

	/**
	 * 分享图片到微信好友
	 * 
	 * @param imgUrl
	 * @param wechatListener
	 * @return
	 */
	public static boolean wechatPictureShare(String imgUrl, PlatformActionListener wechatListener) {
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		if (!wechat.isClientValid()) {
			return false;
		} else {
			// Only an image and the SHARE_IMAGE type are set; no title, text or link is sent.
			Wechat.ShareParams sp = new Wechat.ShareParams();
			if (imgUrl != null && !imgUrl.trim().equals("")) {
				if (imgUrl.startsWith("http")) {
					sp.setImageUrl(imgUrl);
				} else {
					sp.setImagePath(imgUrl);
				}
			}
			sp.setShareType(Platform.SHARE_IMAGE);

			wechat.setPlatformActionListener(wechatListener); // 设置分享事件回调
			// 执行图文分享
			wechat.share(sp);
			return true;
		}

	}

	/**
	 * 
	 * @Title: wechatAppShare
	 * @Description: 分享到wexin app
	 */
	public static boolean wechatAppShare(Context context, String title, String text, String imgUrl, String url,
			PlatformActionListener wechatListener) {
		// Builds and sends the same webpage share as wechatShare, with the same client check.
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		if (!wechat.isClientValid()) {
			return false;
		} else {
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setTitle(title);
			sp.setText(text);
			if (imgUrl != null && !imgUrl.trim().equals("")) {
				if (imgUrl.startsWith("http")) {
					sp.setImageUrl(imgUrl);
				} else {
					sp.setImagePath(imgUrl);
				}
			}
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setUrl(url);

			wechat.setPlatformActionListener(wechatListener); // 设置分享事件回调
			// 执行图文分享
			wechat.share(sp);
			return true;
		}

	}

	/**
	 * 
	 * @Title: wechatMomentShare
	 * @Description:分享到微信朋友圈
	 */
	public static boolean wechatMomentShare(Context context, String title, String text, String imgUrl, String url,
			 PlatformActionListener listener) {
		// The platform here is Moments, even though the params come from Wechat.ShareParams.
		Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
		// The client check uses the Moments platform, the same one the share is sent through.
		if (!wechatMoment.isClientValid()) {
			return false;
		} else {
			Wechat.ShareParams sp = new Wechat.ShareParams();

			// Here title and text are skipped when blank, unlike wechatShare, which sets them as
			// given.
			if (title != null && !title.trim().equals("")) {
				sp.setTitle(title);
			}
			if (text != null && !text.trim().equals("")) {
				sp.setText(text);
			}
			if (imgUrl != null && !imgUrl.trim().equals("")) {
				if (imgUrl.startsWith("http")) {
					sp.setImageUrl(imgUrl);
				} else {
					sp.setImagePath(imgUrl);
				}
			}
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setUrl(url);
			wechatMoment.setPlatformActionListener(listener); // 设置分享事件回调
			// 执行图文分享
			wechatMoment.share(sp);
			return true;
		}
	}

	/**
	 * 
	 * @Title: wechatMomentAppShare
	 * @Description: 分享到安卓app微信朋友圈
	 */
	public static void wechatMomentAppShare(Context context, String title, String text, String imgUrl, String url,
			 PlatformActionListener listener) {
		// No isClientValid check and no return value, so a missing client is reported only through
		// listener.
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setTitle(title);
		sp.setText(text);
		if (imgUrl != null && !imgUrl.trim().equals("")) {
			if (imgUrl.startsWith("http")) {
				sp.setImageUrl(imgUrl);
			} else {
				sp.setImagePath(imgUrl);
			}
		}
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setUrl(url);

		Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
		wechatMoment.setPlatformActionListener(listener); // 设置分享事件回调
		// 执行图文分享
		wechatMoment.share(sp);
	}

}
