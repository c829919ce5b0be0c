/*
 * Banner pager that shows either HomeImage entries or drawable resource ids and can move to the
 * next page every two seconds. setImageList and setImageResources each build one ImageView per
 * item and install an adapter. Each starts the timer when autoScroll is true, so setScroll must
 * come before them to take effect. A Timer thread posts to scrollHandler, which changes the page
 * on the thread that created the view and wraps from the last page to the first. Taps on any page
 * go to the single listener set with setOnClick.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.HomeImage;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *     @description: 广告条
 * </pre>
 */

public class AutoScrollViewPager extends CustomViewPager {

    /**
     * Scale type code for FIT_XY. Any other scaleType value gives FIT_CENTER.
     */
    private static final int SCALE_FIT_XY = 1;

    /**
     * Non-null only while auto-scrolling. startAutoScroll and stopAutoScroll test it, so at most
     * one timer runs.
     */
    private Timer timer;
    private boolean flag = false;
    private boolean running = true;
    private Context context;
    /**
     * Current banner data. The adapter reads this field, so updateImages can swap the list and
     * refresh.
     */
    private List<HomeImage> images;
    private android.support.v4.view.PagerAdapter adapter;
    private int[] imageResIds;
    private ImageOnCllick clickListener;
    private boolean autoScroll = true;

    public AutoScrollViewPager(Context context) {
        super(context);
        initHandler(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler(context);
    }

    private Handler scrollHandler;

    private void initHandler(Context context) {
        this.context = context;
        // A Handler made without a Looper binds to the constructing thread, so page changes below
        // run there and not on the timer thread.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Advances one page and wraps: with 3 pages, 0 goes to 1, 1 to 2, and 2 back to 0.
                // It needs an adapter, which both setters install before starting the timer.
                int item = getCurrentItem() + 1;
                if (item == getAdapter().getCount()) {
                    item = 0;
                }
                setCurrentItem(item);
            }
        };
    }

    /**
     * 设置广告图片
     */
    public void setImageList(final List<HomeImage> images, final int scaleType) {
        this.images = images;
        // Creates one view per image up front. instantiateItem adds more if updateImages later
        // supplies a longer list.
        final List<ImageView> views = new ArrayList<ImageView>();
        for (int i = 0; i < images.size(); i++) {
            views.add(createBannerView(scaleType));
        }
        adapter = new android.support.v4.view.PagerAdapter() {

            @Override
            public int getCount() {
                return AutoScrollViewPager.this.images.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(View container, final int position) {
                // Grows the view list when the position is past its end, for example after
                // updateImages goes from 3 to 5 images.
                while (views.size() <= position) {
                    views.add(createBannerView(scaleType));
                }
                ((ViewPager) container).addView(views.get(position));
                final HomeImage image = AutoScrollViewPager.this.images.get(position);
                // An empty image path shows the bundled default banner instead.
                if (TextUtils.isEmpty(image.getImagepath())) {
                    views.get(position).setImageResource(R.drawable.home_pic_banner01);
                } else {
                    GlideImageUtil.loadImage(context, image.getImagepath(), views.get(position));
                }
                // 广告图片的点击事件
                final ImageView view = views.get(position);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onImageClick(view, image, position);
                        }
                    }
                });
                return views.get(position);
            }

        };
        setAdapter(adapter);
        // Applies ScaleInTransformer with reverse drawing order.
        setPageTransformer(true, new ScaleInTransformer());
        if (autoScroll) {
            startAutoScroll();
        }
    }

    /**
     * 更新广告数据并刷新
     *
     * @param images
     */
    public void updateImages(List<HomeImage> images) {
        this.images = images;
        adapter.notifyDataSetChanged();
    }

    private ImageView createBannerView(int scaleType) {
        // Built on the application context, with 10dp padding on the left and right.
        ImageView imageView = new ImageView(CreditApplication.getInstance().getApplicationContext());
        imageView.setPadding(DpPxConvertUtil.dpToPx(context, 10), 0, DpPxConvertUtil.dpToPx(context, 10), 0);
        if (scaleType == SCALE_FIT_XY) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return imageView;
    }

    public void setImageResources(final int[] resIds, final int scaleType) {
        this.imageResIds = resIds;
        // These views are built once, with their image already set and no padding. getCount reads
        // imageResIds, so views and ids must stay the same length.
        final List<ImageView> views = new ArrayList<ImageView>();
        for (int i = 0; i < resIds.length; i++) {
            ImageView imageView = new ImageView(CreditApplication.getInstance().getApplicationContext());
            if (scaleType == SCALE_FIT_XY) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            imageView.setImageResource(resIds[i]);
            views.add(imageView);
        }
        setAdapter(new android.support.v4.view.PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return imageResIds.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));

            }

            @Override
            public Object instantiateItem(View container, final int position) {
                ((ViewPager) container).addView(views.get(position));
                final ImageView view = views.get(position);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Resource banners have no HomeImage, so the listener receives null
                            // for it.
                            clickListener.onImageClick(view, null, position);
                        }
                    }
                });
                return views.get(position);
            }

        });
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setOnClick(ImageOnCllick listener) {
        this.clickListener = listener;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void setScroll(boolean scroll) {
        this.autoScroll = scroll;
    }

    private void release() {
        running = false;
        scrollHandler = null;
        System.gc();
    }

    /**
     * 开始自动轮播，每2秒切换一页
     */
    public void startAutoScroll() {
        // Repeated calls keep the existing timer, so pages never advance twice per tick.
        if (timer == null) {
            timer = new Timer();
            // First tick after 2000 ms, then every 2000 ms. The timer thread only sends a message
            // and leaves view changes to scrollHandler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    scrollHandler.sendEmptyMessage(1);
                }
            }, 2000, 2000);
        }
    }


    /**
     * 停止自动轮播
     */
    public void stopAutoScroll() {
        // Cancels and drops the timer so a later startAutoScroll can create a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * homeImage is null for banners built by setImageResources.
     */
    public interface ImageOnCllick {
        void onImageClick(ImageView view, HomeImage homeImage, int position);
    }

}
