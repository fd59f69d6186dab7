/*
 * Runs an auto-scrolling image banner with indicator dots. For two or more entries, setData adds a
 * copy of the last entry at the front and a copy of the first at the end. It then builds one
 * ImageView per entry and a dot for each real entry, and installs the adapter and page listener. A
 * handler that holds the view weakly moves one page every time ms; touching or dragging cancels
 * it. When paging settles on a padded end, the pager jumps without animation to the matching real
 * page, so the loop looks endless. setPointLayout must be called before setData, because setData
 * clears and fills that layout.
 */
package com.yc.stovepipe.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yc.basis.R;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.DeviceUtils;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.widget.ZoomOutPageTransformer;
import com.yc.stovepipe.entity.BannerEntity;
import com.yc.stovepipe.ui.TrainingPlanActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        this(context,null);
    }
    /**
     * Last selected adapter position, padded ends included; the handler increments it to choose
     * the next page.
     */
    private int prePosition=0;//上次图片的position;
    private int N_selectImag = R.drawable.round_boder;
    private int Y_selectImag = R.drawable.round_bj_whilte;
    private LinearLayout vpPoint;
    /**
     * Static, so it is shared by every instance; it sets both the auto-scroll period and the
     * restart delay after a touch.
     */
    private static int time=5000;   //轮播时间间隔-默认五秒后自动轮播
    private MyHandler myHandler = new MyHandler(this);
    private List<ImageView> imageViews;
    private Context mContext;
    private MyViewPager vp=this;
    private List<BannerEntity> banners;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        banners=new ArrayList<>();
        this.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    public void setSelectImag(int n_selectImag, int y_selectImag) {
        N_selectImag = n_selectImag;
        Y_selectImag = y_selectImag;
    }

    public void setData(List<BannerEntity> list){
        setData(list,R.mipmap.ic_launcher);
    }
    /**
     * Worked example: [A,B,C] becomes [C,A,B,C,A]. list.get(2) is read before the front insert,
     * and dataList.get(1) is A after it. A single entry is not padded and does not auto-scroll. A
     * null or empty list shows startImg as the background and gives an empty pager.
     */
    public void setData(List<BannerEntity> list, int startImg) {
        List<BannerEntity> dataList = new ArrayList<>();
        if(list == null || list.size() == 0){
            setBackgroundResource(startImg);
        }else{
            if(list.size() > 1){
                dataList.addAll(list);
                dataList.add(0,list.get(dataList.size()-1));
                dataList.add(dataList.get(1));
            }else{
                dataList.addAll(list);
            }
        }
        banners.clear();
        // vpPoint must already be set through setPointLayout, or this call fails.
        vpPoint.removeAllViews();
        banners.addAll(dataList);
        initImageView();
        setViewPagerAdapter();
        // The first tick comes after 1 ms and moves from padded page 0 to page 1, the first real
        // entry.
        if(dataList.size()>1)
            myHandler.sendEmptyMessageDelayed(1001, 1);
    }

    public void setPointLayout(LinearLayout point) {
        vpPoint=point;
    }

    public void initImageView() {
        imageViews = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setPadding(DeviceUtils.dip2px(4), 0, DeviceUtils.dip2px(4), 0);
            // A non-empty photoUrl is loaded through Glide; otherwise the local resource photoId
            // is shown stretched to fill the view.
            if (!DataUtils.isEmpty(banners.get(i).photoUrl)) {
                GlideUtil.loadImage(banners.get(i).photoUrl, imageView);
            }else {
                imageView.setImageResource(banners.get(i).photoId);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // The tag holds the padded index, so index 0 is the copy of the last real entry.
            imageView.setTag(R.id.main_id,i);
            imageView.setOnClickListener(v -> {
                if(v.getTag(R.id.main_id)!=null){
                    int index=(int)v.getTag(R.id.main_id);
                    Intent intent=new Intent(getContext(), TrainingPlanActivity.class);
                    // The titles follow the padded index. With three real entries (five views),
                    // indexes 0 and 3 both show entry C and get the same title, and 1 and 4 both
                    // show A and match as well. Any index above 4 adds no title.
                    switch (index){
                        case 0:intent.putExtra("title","困难");break;
                        case 1:intent.putExtra("title","基础");break;
                        case 2:intent.putExtra("title","进阶");break;
                        case 3:intent.putExtra("title","困难");break;
                        case 4:intent.putExtra("title","基础");break;
                        default:break;
                    }
                    // This flag is needed when the view's context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }

            });
            // The listener returns false, so the click listener still receives the tap.
            imageView.setOnTouchListener((v, event)->{ switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //按下图片后停止自动轮播
                    myHandler.removeCallbacksAndMessages(null);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: //重新设置自动轮播
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler.sendEmptyMessageDelayed(1001, time);
                default:break;
            }return false;});
            imageViews.add(imageView);

            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 首尾两张是拼接的图片，不生成小圆点
            if(i!=0 && i!=banners.size()-1){
                if (i == 1) {
                    point.setImageResource(Y_selectImag);
                } else  {
                    point.setImageResource(N_selectImag);
                    pp.leftMargin = 14;// 以像素为单位 代表小圆点的间隔
                }
                point.setLayoutParams(pp);
                vpPoint.addView(point);
            }
        }
    }

    public void setViewPagerAdapter(){
        // The adapter serves the prebuilt views: instantiateItem adds the stored ImageView and
        // destroyItem removes that same instance.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = imageViews.get(position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        vp.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            //图片切换后的回调
            @Override
            public void onPageSelected(int position) {
                // This maps a padded position to a dot index. With five views, divisor is 3:
                // position 0 gives 0 and then dot 2; 1 gives dot 0; 3 gives 0 and then dot 2; 4
                // gives 1 and then dot 0.
                int divisor=banners.size()-2;//图片总数
                int pos=position%divisor;
                if(pos==0){
                    pos=banners.size()-3;
                }else{
                    pos=pos-1;
                }
                // Every dot is reset and then only the matching one is highlighted.
                for (int i = 0; i < banners.size()-2; i++) {
                    ImageView imgPos = (ImageView) vpPoint.getChildAt(i);//根据position获取对应位置的ImageView
                    imgPos.setImageResource(N_selectImag);
                    if (i == pos) {
                        imgPos.setImageResource(Y_selectImag);
                    }
                }
                prePosition = position;
            }

            //PagerState滚动完毕后的回调：
            // 0 当前不再做动画滚动 0 --> PagerState进入该状态，表示当前不再做动画滚动。
            // 1 正在拖拽 1 --> PagerState进入该状态，表示当前正单点拖拽着呢
            // 2 动画持续跳转或滚动 2 --> PagerState进入该状态，表示动画需要一定时间来创造过渡效果，常由 setCurrentItem 引起
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    myHandler.removeCallbacksAndMessages(null);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // With five views, settling on 0 jumps to 3 (the real C) and settling on 4
                    // jumps to 1 (the real A). The jump fires onPageSelected, which updates
                    // prePosition before the timer restarts.
                    if (prePosition <= 0) {//第一张图跳转至临近图，之后又完成正常的滑动
                        vp.setCurrentItem(banners.size()-2, false);
                    } else if (prePosition >=  imageViews.size() - 1) {//最后一张图跳转至临近图，之后又完成正常的滑动
                        vp.setCurrentItem(1, false);
                    }
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler.sendEmptyMessageDelayed(1001, time);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing queued messages stops the handler from paging a detached view.
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The handler is static and holds the view weakly, so delayed messages do not keep the view
     * alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MyViewPager> weakReference;

        public MyHandler(MyViewPager viewPager) {
            weakReference = new WeakReference<MyViewPager>(viewPager);
        }
        @Override
        public void handleMessage(Message msg) {
            // With one entry or none, the chain stops: no page change and no reschedule.
            if(weakReference.get()!=null&&weakReference.get().banners.size()>1){
                MyViewPager banner = weakReference.get();
                if (banner == null) {
                    return;
                }
                banner. prePosition++;   //向下滑一张
                // Worked example: with five views, prePosition 4 would become 5 and is reset to 1,
                // the first real page.
                if (banner. prePosition >= banner. imageViews.size()) {
                    banner. prePosition = 1;//滑到了拼接的Imageview时，重新设置为第二张图真实图片    //如果当前Imageview滚动到了第三张，第三张其实是假的，用户看到的是第二张真实图片,所以下次滑动应该是第四张图片   //如果不重新设置position，会导致用户看不到真实的图片
                }
                // This call is animated, unlike the silent jumps in onPageScrollStateChanged.
                banner.setCurrentItem(banner.prePosition); //保持循环在某两张（比如第二张和第三张）进行滑动，造成自动循环滚动的效果
                this.sendEmptyMessageDelayed(1001, time); //五秒自动轮播
            }
        }
    }
}
