/*
 * Downloads one file through the system DownloadManager and reports progress, success or failure
 * to subclass callbacks. start asks init for the URL and notification texts, then download
 * enqueues the request and registers a ContentObserver on a cursor for that download id. Each
 * change notification re-queries the download on handler's thread, reports progress, and on
 * success or failure calls OnSuccess or OnFailure, then OnFinal, and stops observing. mCursor
 * doubles as the flag that observation is active.
 */
package com.app.net;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.app.util.Utils_Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class NetHelper_File {
	static final String TAG = "NetHelper_File";

	public class Params {
		/**
		 * Shown as the system download notification's title and description.
		 */
		public String TipTitle = "";
		public String TipDescription = "";
	}

	///-------------------------------------------------------------------------
	public abstract void OnSuccess(File file);
	public abstract void OnFailure(String status_code, String headers, Throwable e);
	public abstract void OnFinal(String strResult);

	///-------------------------------------------------------------------------
	public abstract String init(Map<String,Object> map, Params p);

	Context mContext;
	/**
	 * Built with the no-argument constructor, so observer callbacks run on the Looper of the
	 * thread that constructed this object, which must have one.
	 */
	Handler handler = new Handler();
	String url = "";
	Map<String,Object> map = new HashMap<String,Object>();

	// Customizing parameters
	Params mParams = new Params();


    /**
     * The logged percent is recomputed from the raw counts, e.g. 512 of 2048 bytes logs 25.0,
     * while percentage is a 0 to 1 fraction, here 0.25.
     */
    public void OnProgress(int bytes_so_far, int total_size, float percentage) {
   	 Utils_Log.e(TAG, "OnProgress: " + (float)bytes_so_far/total_size*100.0f + "%   percentage: " + percentage);
   }

	DownloadManager mDM;
	long mDownloadId;
	/**
	 * Non-null only while a download is being observed; success and stop set it back to null.
	 */
	Cursor mCursor;
    DownloadsChangeObserver mDownloadObserver = new DownloadsChangeObserver(handler);

    // Download status observer
    private class DownloadsChangeObserver extends ContentObserver {

		public DownloadsChangeObserver(Handler handler) {
		    super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
	   	   // A change posted before the observer was unregistered can still arrive; it is ignored.
	   	   if (mCursor == null) return;
	   	   // A fresh query each time, since mCursor only serves to receive change notifications.
	   	   Cursor c = mDM.query(new Query().setFilterById(mDownloadId));
	   	   int mSizeColunmId = c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
	   	   if( c.moveToFirst() ) {
	   		    int bytes_so_far = c.getInt(mSizeColunmId);
	   		    int total_size = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
	   		    // Float division, so a zero total yields infinity or NaN rather than an exception.
	   		    float percentage = (float)bytes_so_far / (float)total_size;
	            OnProgress(bytes_so_far,total_size,percentage);
	            // Pending, running and paused states only report progress and keep observing.
	            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
	            if (status == DownloadManager.STATUS_SUCCESSFUL) {
	                File file = new File(getDownloadFileName(mDownloadId));
	                OnSuccess(file);
	                // The download entry is kept, since removing it would delete the file.
	                mCursor.unregisterContentObserver(mDownloadObserver);
	                mCursor = null;
	                OnFinal("");
	           } else if (status == DownloadManager.STATUS_FAILED) {
	                // The failure reason code is passed as status_code text; stop then removes the
	                // entry and detaches the observer before OnFinal.
	                OnFailure("" + c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON)), "", null);
	                stop();
	                OnFinal("");
	           }

	   	   } else {
	   	        // The download was removed, e.g. cancelled by the user or the system.
	   	        stop();
	   	        OnFailure("", "", null);
	   	        OnFinal("");
	   	   }
	   	   c.close();
	   }
	}

	// Download broadcasts receiver
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
			String action = intent.getAction();
			if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){
			}
		}
	};

    public NetHelper_File(Context mContext) {
        this.mContext = mContext;
        mDM = (DownloadManager)this.mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    ///-------------------------------------------------------------------------
    // start Download
    public void start() {
		// An empty URL from init ends the call with no callback at all.
		url = init(map,mParams);
		if (url.length()==0) return;
	    Utils_Log.e(TAG,"url: " + url);
		Set<?> datas = map.entrySet();
	    for (Object data:datas) {
	    	Entry<String,Object> entry = (Entry<String,Object>)data;
            String key = entry.getKey();
            Object value = entry.getValue();
	    }
		download();
    }

    // stop Download
    public void stop()
    {
    	// Removes the download entry and detaches the observer, so a stop called from outside is
    	// followed by no further callback, OnFinal included.
    	mDM.remove(mDownloadId);
		if (mCursor!=null) {
			mCursor.unregisterContentObserver(mDownloadObserver);
			mCursor = null;
		}
    }

    // http download create
    private void download()
    {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        int pos = url.lastIndexOf("/");
        // The saved name is everything after the last '/', e.g. a URL ending in /files/app.apk
        // saves app.apk in the public Downloads folder; a query string would stay part of the
        // name.
        String FileName =url.substring(pos+1);
        request.setAllowedOverRoaming(true)
               .setTitle(mParams.TipTitle)
               .setDescription(mParams.TipDescription)
               .setDestinationInExternalPublicDir (Environment.DIRECTORY_DOWNLOADS,FileName)
               .setVisibleInDownloadsUi(false);
        
        // This id is what stop, the observer and getDownloadFileName all look up.
        mDownloadId = mDM.enqueue(request);
        mCursor = mDM.query(new DownloadManager.Query().setFilterById(mDownloadId));
        // Registering on this cursor makes changes to the download call onChange on handler's
        // thread.
        mCursor.registerContentObserver(mDownloadObserver);
    }

    // After download, get the local file name via Download id
    private String getDownloadFileName(final long id) {
    	String downloadedPackageUriString = "";
        Uri downLoadUrl = mDM.getUriForDownloadedFile(id);
        Query query = new Query();
        Cursor myDownload = mDM.query(query.setFilterById(id));
        int column = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
        int status = myDownload.getColumnIndex(DownloadManager.COLUMN_STATUS);
        myDownload.moveToFirst();
        int sizeIndex = myDownload.getCount();
        // Only the path part of the local URI is kept; the observer wraps it in a File for
        // OnSuccess.
        downloadedPackageUriString = Uri.parse(myDownload.getString(column)).getPath();
        return downloadedPackageUriString;
    }
}
