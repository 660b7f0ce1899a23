package cn.evvibex.lunch;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks a picture or video with the system picker and turns the result into a file path.
 */
public class MediaHelper {

    public static final int REQUEST_PICK_MEDIA = 2001;

    /**
     * Opens the picker for the mime type, e.g. "image/*" or "video/*". The result comes back to
     * the activity's onActivityResult, which should pass it to PickMedia_onActivityResult.
     */
    public static void PickMedia(Activity activity, String mime) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mime);
        activity.startActivityForResult(intent, REQUEST_PICK_MEDIA);
    }

    /**
     * Returns the picked file's path, or the uri string when the provider gives no path. Returns
     * null for another request, a cancelled pick or no data.
     */
    public static String PickMedia_onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_MEDIA || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try {
            Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Some providers have no DATA column; the uri string is returned instead.
            e.printStackTrace();
        }
        return path != null ? path : uri.toString();
    }
}
