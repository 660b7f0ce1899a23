/*
 * Resolves the app's storage directories at startup. init picks mounted external storage under a
 * folder named after the package, or the app cache directory otherwise, and creates each directory
 * if it is missing. SAVE_PATH is that root, TEMP_SAVE_PATH its tmp child and PIC_TEMP_SAVE_PATH
 * its tmp/pic child. The path fields hold empty strings, and PACK_NAME null, until init runs, so
 * it must be called before any of them are read.
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AppConfig
{
	public static String  PIC_TEMP_SAVE_PATH=""; 
	public static String  TEMP_SAVE_PATH=""; 
	public static String  SAVE_PATH=""; 
	public static String  PACK_NAME; 
	/**
	 * Only consulted on the external-storage branch for pictures: when true, tmp/pic goes under
	 * the cache directory even if storage is mounted.
	 */
	public static boolean INSIDE_PIC = false;  //暂存的图片放在缓存中 
	public static boolean bSendError = true;   //发送错误 
	public static String  DB_NAME    = "lunch.db"; 	
	public static String wenxin_app_id ="YOUR_WECHAT_APP_ID";

	 
	
    public static void init(Context ctx) throws IOException 
    { 
        PACK_NAME = ctx.getPackageName(); 
        
        // MEDIA_MOUNTED means mounted with read and write access; a read-only mount reports a
        // different state and falls to the cache-directory branch.
        boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在 
        if (sdcardExist)  
        { 
    		File sdCardpath = Environment.getExternalStorageDirectory();
    		File dbPath = new File(sdCardpath,PACK_NAME);
    		String str_dir = dbPath.getPath();

            File tmp = new File(str_dir, ""); 
            if (!tmp.exists()) 
                    tmp.mkdirs(); 
            SAVE_PATH = tmp.getAbsolutePath(); 
        } 
        else  
        { 
            File tmp = new File(ctx.getCacheDir(), ""); 
            if (!tmp.exists()) 
                    tmp.mkdirs(); 
            SAVE_PATH = tmp.getAbsolutePath(); 
        } 
        
        if (sdcardExist)  
        { 
    		File sdCardpath = Environment.getExternalStorageDirectory();
    		File dbPath = new File(sdCardpath,PACK_NAME);
    		String str_dir = dbPath.getPath();

            File tmp = new File(str_dir, "tmp"); 
            if (!tmp.exists()) 
                    tmp.mkdirs(); 
            TEMP_SAVE_PATH = tmp.getAbsolutePath(); 
        } 
        else  
        { 
            File tmp = new File(ctx.getCacheDir(), "tmp"); 
            if (!tmp.exists()) 
                    tmp.mkdirs(); 
            TEMP_SAVE_PATH = tmp.getAbsolutePath();
        }  
        
        if (sdcardExist)  
        { 
    		File sdCardpath = Environment.getExternalStorageDirectory();
    		File dbPath = new File(sdCardpath,PACK_NAME);
    		String str_dir = dbPath.getPath();
    		// Example: with storage mounted and INSIDE_PIC false, PIC_TEMP_SAVE_PATH is
    		// <external>/<package>/tmp/pic; with INSIDE_PIC true it becomes <cache>/tmp/pic.
    		if(INSIDE_PIC) str_dir = ctx.getCacheDir().getPath();
            File tmp = new File(str_dir, "tmp/pic"); 
            if (!tmp.exists()) 
            		tmp.mkdirs(); 
            PIC_TEMP_SAVE_PATH = tmp.getAbsolutePath(); 
        } 
        else  
        { 
            File tmp = new File(ctx.getCacheDir(), "tmp/pic"); 
            if (!tmp.exists()) 
            	tmp.mkdirs();
            PIC_TEMP_SAVE_PATH = tmp.getAbsolutePath();
        }        
    } 	
}
