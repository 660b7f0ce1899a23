package cn.evvibex.lunch;

import android.app.Application;
import android.content.Context;

import com.app.baidu_map.MyLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The application. Sets up the global state the screens read: the app context for NetHelper3, the
 * shared location helper, g.db, the AppConfig paths and the image loader.
 */
public class ApplicationCustom extends Application {

    public static Context context;
    private static ApplicationCustom instance;

    public MyLocation loc;

    public static ApplicationCustom getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();

        loc = new MyLocation();

        try {
            AppConfig.init(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        x.Ext.init(this);
        g.db = x.getDb(new DbManager.DaoConfig().setDbName(AppConfig.DB_NAME).setDbVersion(1));

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
