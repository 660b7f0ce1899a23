/*
 * Shows a swipeable, full-screen gallery of images whose URLs arrive in the launching intent,
 * opening on a chosen index and keeping a "current/total" page counter in sync. InitView binds the
 * pager, counter and back button. InitProcess reads the extras, builds the pager adapter and jumps
 * to the start page, and the page-change listener then rewrites the counter on every swipe. The
 * inner adapter inflates each page on demand and loads its image asynchronously with Universal
 * Image Loader, showing a spinner until the load ends. A separate touch listener holds matrix
 * state for pinch-zooming an ImageView.
 */
package cn.evvibex.lunch;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * 查看图片的Activity
 * Eg:
 * <pre>
 * ArrayList&lt;String&gt; urls ;
 * 包含一组图片的url。
 *
 * int cur_item;
 * 当前需要默认显示的页面对应的urls中的下标值。
 *
 * Intent intent = new Intent(activity, PicShowMoreActivity.class);
 * intent.putStringArrayListExtra("urls", urls);
 * intent.putExtra("cur_item", cur_item);
 * startActivity(intent);
 * </pre>
 */
public class PicShowMoreActivity extends BaseActivity {
    /**
     * Lets the anonymous listeners below reach the activity without writing
     * PicShowMoreActivity.this.
     */
    PicShowMoreActivity activity = this;
    private ViewPager mViewPager;
    private PagerTitleStrip mPagerTitleStrip;
    /**
     * Replaced wholesale by the intent extra in InitProcess, and its size is the total shown in
     * the page counter.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    private ArrayList<String> titles = new ArrayList<String>();
    private TextView tv_page_num;
    private Button btn_left;
    private Adapter adapter;
    @Override
    public Object InitLayout() {
        return R.layout.activity_pic_show_more;
    }

    @Override
    public void InitView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mPagerTitleStrip = (PagerTitleStrip) findViewById(R.id.pagertitle);
        tv_page_num = (TextView) findViewById(R.id.tv_page_num);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void InitListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first page reads "1/N"; for example, position 2
                // of 5 URLs shows "3/5".
                tv_page_num.setText((position + 1) + "/" + urls.size());
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void InitProcess() {
        // The intent must carry a "urls" list, because its size is used right away for the counter
        // and the adapter is built from it.
        urls = getIntent().getStringArrayListExtra("urls");
        // Falls back to the first page when no index is passed.
        int cur_item = getIntent().getIntExtra("cur_item",0);
        // Relies on InitView having already bound tv_page_num and mViewPager; the counter is
        // seeded from cur_item so it is correct before any swipe.
        tv_page_num.setText((cur_item+1)+"/"+urls.size());
        adapter = new Adapter(urls);
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter; ViewPager clamps an index past the end to the last page.
        mViewPager.setCurrentItem(cur_item);
    }

    /**
     * Implements pinch-to-zoom for an ImageView by building a Matrix and applying it on every
     * touch event. m_matrix keeps the transform across gestures, while m_LastMatrix snapshots it
     * when a second finger goes down, so each move recomputes the scale from that snapshot instead
     * of compounding it.
     */
    class ItemOnTouchListener implements View.OnTouchListener {
        private int mode = 0;
        private final int DRAG = 1;
        private final int ZOOM = 2;
        private Matrix m_matrix = new Matrix();
        private Matrix m_LastMatrix = new Matrix();
        private PointF m_DownF = new PointF();
        private PointF m_Mid = new PointF();
        private float m_OldDist;
        private float m_NewDist;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            long now = System.currentTimeMillis();
            System.out.println("逝去时间:" + now);
            // Masking drops the pointer-index bits so that ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP match no matter which finger changed.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        float dx = event.getX() - m_DownF.x;
                        float dy = event.getY() - m_DownF.y;
                        System.out.printf("dx:%f,,dy:%f", dx, dy);
                        m_matrix.set(m_LastMatrix);
                        m_matrix.postTranslate(dx, dy);    // 移动
                    } else if (mode == ZOOM) {
                        m_NewDist = spacing(event);
                        // The scale is the ratio of the current finger distance to the starting
                        // one, applied about the midpoint fixed at gesture start; fingers 100 px
                        // apart that spread to 150 px give s = 1.5. Distances of 10 px or less are
                        // ignored.
                        if (m_NewDist > 10) {
                            System.out.printf("OldDist:%f,NewDist:%f,s:%f",m_OldDist,m_NewDist,m_NewDist/m_OldDist );
                            float s = m_NewDist / m_OldDist;
                            // Resetting from the snapshot first makes the result depend only on
                            // the total spread since the gesture began.
                            m_matrix.set(m_LastMatrix);
                            m_matrix.postScale(s, s, m_Mid.x, m_Mid.y);    // 缩放
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger, not only the last, ends the zoom, so later moves leave
                    // the matrix alone until a new second finger goes down.
                    mode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger starts a zoom only when the two are more than 10 px apart,
                    // which also keeps m_OldDist well away from zero as the divisor above.
                    m_OldDist = spacing(event);
                    if (m_OldDist > 10) {
                        m_LastMatrix.set(m_matrix);
                        midPoint(m_Mid, event);
                        mode = ZOOM;
                    }
                    break;
            }

            // Assumes the listener is attached to an ImageView; the matrix is applied after every
            // event, including events that did not change it.
            ImageView iv = (ImageView) v;
            iv.setImageMatrix(m_matrix);
            // Returning true consumes every event, so the view keeps receiving the rest of the
            // gesture.
            return true;
        }

        // 有两个触击点时，计算两点之间的距离
        private float spacing(MotionEvent event) {
            // Euclidean distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50.
            // It needs at least two pointers down.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        // 计算两个触击点的中点
        private void midPoint(PointF point, MotionEvent event) {
            // Averages the first two pointers' coordinates and writes them into the supplied point
            // instead of allocating a new one per event.
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }

    /**
     * Pager adapter that copies the URL list it is given, so later changes to the activity's list
     * do not change getCount.
     */
    class Adapter extends PagerAdapter {
        private ArrayList<String> urls= new ArrayList<String>();
        public Adapter(ArrayList<String> urls) {
            this.urls.addAll(urls);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page itself as the key, so an identity
            // comparison pairs each page with its key.
            return view == object;
        }
        @Override
        public int getCount() {
            return urls.size();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view that instantiateItem added, so it can be removed
            // directly.
            container.removeView((View) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, so that it can be added explicitly at index 0 below.
            View layout_image = getLayoutInflater().inflate(R.layout.item_pager_image_black, container, false);

            ImageView imageView = (ImageView) layout_image.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) layout_image.findViewById(R.id.loading);
            // Null display options use the loader's defaults; the loading listener toggles this
            // page's spinner, and the progress listener only logs progress values.
            ImageLoader.getInstance().displayImage(urls.get(position), imageView, null, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Every listed failure type produces the same message.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "图片加载失败！";
                            break;
                        case DECODING_ERROR:
                            message = "图片加载失败！";
                            break;
                        case NETWORK_DENIED:
                            message = "图片加载失败！";
                            break;
                        case OUT_OF_MEMORY:
                            message = "图片加载失败！";
                            break;
                        case UNKNOWN:
                            message = "图片加载失败！";
                            break;
                    }
                    ShowToast(message);
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    System.out.println("current: "+current);
                    System.out.println("total: "+total);
                }
            });

            // The page is placed in the container before it is returned, as PagerAdapter expects.
            container.addView(layout_image, 0);
            return layout_image;
        }
    }
}
