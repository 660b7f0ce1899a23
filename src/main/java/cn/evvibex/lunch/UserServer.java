/*
 * Keeps the signed-in user and login result in static fields for the life of the process. Also
 * stores a few user settings in the "userinfo" SharedPreferences file. Login state depends only on
 * the user field: setUser with a non-null user makes isLogin true, and exit clears both fields.
 * Each preference method opens the same file in private mode (0) with fixed keys, except the
 * switch methods, which take their key from the caller.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.evvibex.lunch.bean.LoginResult;
import cn.evvibex.lunch.bean.User;

public class UserServer {
	/**
	 * These fields are static and not written to storage, so they are lost when the process ends
	 * or exit() runs.
	 */
	private static User user;
	private static LoginResult loginresult;
	public static User getUser() {
		return user;
	}
	public static void setUser(User user) {
		UserServer.user = user;
	}
	public static void setLoginResult(LoginResult result){
		loginresult = result;
	}
	public static LoginResult getLoginResult(){
		return loginresult;
	}
	public static void exit(){
		user = null;
		loginresult = null;
	}
	public static boolean isLogin(){
		// loginresult is not consulted, so a stored result without a user still counts as logged
		// out.
		if(user!=null){
			return true;
		}
		return false;
	}
	/**
	 * 记录用户是否首次登录
	 */
	public static void saveIsUserFirstLogin(Activity activity,boolean isFirst){
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);  
        SharedPreferences.Editor editor = settings.edit();  
        editor.putBoolean("isFirst", isFirst);
		/* 提交所有存入的资料 */
        editor.commit();
	}
	
	/**
	 * 从SharedPreferences读取数据，表示是否用户是首次登陆
	 */
	public static boolean readIsUserFirstLogin(Activity activity) {
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		// With nothing stored this returns true, so a fresh install counts as a first login until
		// saveIsUserFirstLogin(false) is called.
		return settings.getBoolean("isFirst", true);
	}
	/**
	 * 从SharedPreferences读取保存的用户名
	 */
	public static String getUserName(Activity activity) {
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		// A missing name comes back as "", as do a missing address and city below.
		return settings.getString("user_name","");
	}
	/**
	 * 保存用户名
	 * @param username
	 */
	public static void saveUserName(Activity activity,String username) {
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		SharedPreferences.Editor e = settings.edit();
		e.putString("user_name",username);
		e.commit();
	}
	/**
	 * 保存用户地址
	 */
	public static void saveUserAddress(Activity activity,String address){
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		SharedPreferences.Editor e = settings.edit();
		e.putString("address",address);
		e.commit();
	}
	public static String getUserAddress(Activity activity) {
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		return settings.getString("address","");
	}
	public static void saveUserCity(Activity activity,String city){
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		SharedPreferences.Editor e = settings.edit();
		e.putString("city",city);
		e.commit();
	}
	public static String getUserCity(Activity activity) {
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		return settings.getString("city","");
	}
	public static void saveSwitchState(Activity activity,String switchername,boolean switcher){
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(switchername, switcher);
		// apply() writes to disk in the background, unlike the commit() calls above;
		// readSwitchState reads the same key and returns false if it was never saved.
		editor.apply();
	}
	public static boolean readSwitchState(Activity activity,String switchername) {
		SharedPreferences settings = activity.getSharedPreferences("userinfo", 0);
		boolean state = settings.getBoolean(switchername, false);
		return state;
	}



}
