/*
 * Builds the home training tab. It shows accumulated training stats, a time-of-day greeting, a
 * banner pager, a recommended or in-progress plan card, and a horizontal list of sample actions.
 * onResume recomputes the stats and the next plan, so returning from a workout updates the card.
 * setNextPlan chooses a plan type and day and passes them to showNext, which records nextType and
 * nextDay for the card click. Most entries into training pass through checkVip, which asks for
 * login and then membership; the first day of the basic plan is exempt.
 */
package com.yc.stovepipe.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.stovepipe.MyApp;
import com.yc.stovepipe.R;
import com.yc.stovepipe.db.AllPlayData;
import com.yc.stovepipe.db.DataEntityUtils;
import com.yc.stovepipe.db.DayPlayData;
import com.yc.stovepipe.db.VideoEntity;
import com.yc.stovepipe.dialog.CalendDialog;
import com.yc.stovepipe.dialog.LoginDialog;
import com.yc.stovepipe.entity.BannerEntity;
import com.yc.stovepipe.entity.DayPlayEntity;
import com.yc.stovepipe.ui.MainActivity;
import com.yc.stovepipe.ui.OfficeVideoActivity;
import com.yc.stovepipe.ui.PlayListActivity;
import com.yc.stovepipe.ui.StartPlayActionActivity;
import com.yc.stovepipe.ui.VipActivity;
import com.yc.stovepipe.utils.CaloriesUtils;
import com.yc.stovepipe.widget.MyProgressBar;
import com.yc.stovepipe.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class OneFragment extends BaseFragment {

    /**
     * The order here is the search priority when looking for an unfinished day to continue.
     */
    private static final String[] PLAN_TYPES = {"基础", "进阶", "困难"};
    /**
     * Upper bound on how many actions the horizontal list shows.
     */
    private static final int ACTION_PICK_COUNT = 10;

    private MyViewPager vp;
    private TextView hello, slogan, zDay, count, time, xh, nextTitle, nextMeta, nextLabel;
    private MyProgressBar bar;
    private ProgressBar nextBar;
    private List<BannerEntity> list = new ArrayList<>();
    private CalendDialog calendDialog;
    private ImageView nextPhoto;
    private CommonDialog vipDialog;
    /**
     * Defaults used by the card click until showNext overwrites them.
     */
    private String nextType = "基础";
    private int nextDay = 1;

    @Override
    protected int setLayout() {
        return R.layout.fragment_one;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeightMargin(findViewById(R.id.ll_one_title));

        zDay = findViewById(R.id.tv_one_zDay);
        count = findViewById(R.id.tv_one_count);
        time = findViewById(R.id.tv_one_zTime);
        xh = findViewById(R.id.tv_one_xh);
        hello = findViewById(R.id.tv_one_hello);
        slogan = findViewById(R.id.tv_one_slogan);
        nextTitle = findViewById(R.id.tv_one_next_title);
        nextMeta = findViewById(R.id.tv_one_next_meta);
        nextLabel = findViewById(R.id.tv_one_next_label);
        nextPhoto = findViewById(R.id.iv_one_next);
        nextBar = findViewById(R.id.pb_one_next);

        // Three banners in fixed order, one per plan level, handed to the pager with its dot
        // indicator.
        BannerEntity bannerEntity1 = new BannerEntity();
        bannerEntity1.photoId = R.drawable.jichu;
        list.add(bannerEntity1);
        BannerEntity bannerEntity2 = new BannerEntity();
        bannerEntity2.photoId = R.drawable.jinjie;
        list.add(bannerEntity2);
        BannerEntity bannerEntity3 = new BannerEntity();
        bannerEntity3.photoId = R.drawable.kunnan;
        list.add(bannerEntity3);

        vp = findViewById(R.id.vp_one);
        vp.setPointLayout(findViewById(R.id.ll_one_point));
        vp.setData(list);

        bar = findViewById(R.id.my_bar);
        bar.setProgress(100);

        // All these views use the fragment as listener and are dispatched in baseClick by view id.
        findViewById(R.id.iv_one_bgs).setOnClickListener(this);
        findViewById(R.id.iv_one_rl).setOnClickListener(this);
        findViewById(R.id.ll_one_next).setOnClickListener(this);
        findViewById(R.id.tv_one_next_go).setOnClickListener(this);
        findViewById(R.id.tv_one_all).setOnClickListener(this);
        calendDialog = new CalendDialog(getActivity());
        RecyclerView rv1 = findViewById(R.id.rlv_one_action);
        rv1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv1.setAdapter(new ActionAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
        setNextPlan();
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
    }

    @Override
    protected void initData() {

    }

    private void setData() {
        int day = AllPlayData.getDayNumber();
        zDay.setText(day + "");
        count.setText(AllPlayData.getAllCount() + "");
        int allTime = AllPlayData.getAllTime();
        // A total of zero or less shows zeros. Otherwise the time field shows total / 60 with
        // integer division, e.g. 150 gives "2", and the other field shows the calorie value
        // computed from the raw total.
        if (allTime <= 0) {
            time.setText("0");
            xh.setText("0");
        } else {
            time.setText((allTime / 60) + "");
            xh.setText(CaloriesUtils.getCalories(allTime));
        }

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String value;
        // Hour buckets: 0–4, 5–10, 11–12, 13–17 and 18–23. For example, hour 12 falls in the third
        // branch.
        if (hour < 5) {
            value = "夜深了";
        } else if (hour < 11) {
            value = "上午好";
        } else if (hour < 13) {
            value = "中午好";
        } else if (hour < 18) {
            value = "下午好";
        } else {
            value = "晚上好";
        }
        hello.setText(value);
        slogan.setText(day > 0
                ? "已坚持训练 " + day + " 天，继续加油"
                : "开始你的第一次瘦腿训练");
    }

    private void setNextPlan() {
        // First pass: across the plan types in priority order, the first day with some but not all
        // items done becomes a "continue" card. Its day is the zero-based index + 1, and its
        // percent uses integer math, e.g. 3 of 8 gives 37.
        for (String type : PLAN_TYPES) {
            List<DayPlayEntity> progressList = DayPlayData.query(type);
            for (DayPlayEntity entity : progressList) {
                if (entity.total > 0 && entity.data.size() > 0 && entity.data.size() < entity.total) {
                    showNext(type, entity.index + 1, entity.data.size() * 100 / entity.total, true);
                    return;
                }
            }
        }

        Map<Integer, ArrayList<VideoEntity>> basic = DataEntityUtils.dayMap.get("基础");
        // Without basic plan data the method returns, leaving the card with whatever it showed
        // before.
        if (basic == null) {
            return;
        }

        List<DayPlayEntity> progressList = DayPlayData.query("基础");
        // Second pass walks basic days from 1 upward, probing the progress list with a zero-based
        // index entity. This relies on DayPlayEntity equality to match the probe.
        for (int day = 1; day <= basic.size(); day++) {
            DayPlayEntity probe = new DayPlayEntity(day - 1);
            int idx = progressList.indexOf(probe);
            // The first day with no record, no positive total, or unfinished items is recommended
            // at 0%.
            if (idx == -1 || progressList.get(idx).total <= 0
                    || progressList.get(idx).data.size() < progressList.get(idx).total) {
                showNext("基础", day, 0, false);
                return;
            }
        }
        // When every basic day is complete, the last day is shown at 100%.
        showNext("基础", basic.size(), 100, false);
    }

    private void showNext(String type, int day, int percent, boolean isContinue) {
        nextType = type;
        nextDay = day;
        // The day number is used directly as the map key. A missing type or day yields an empty
        // list, so counts show 0.
        Map<Integer, ArrayList<VideoEntity>> planMap = DataEntityUtils.dayMap.get(type);
        ArrayList<VideoEntity> todays = planMap == null || planMap.get(day) == null
                ? new ArrayList<>() : planMap.get(day);

        nextLabel.setText(isContinue ? "继续训练" : "今日推荐");
        nextTitle.setText(type + "训练 · 第" + day + "天");
        nextBar.setProgress(percent);
        // The item count fills both the group count and the minute estimate, so 6 items read as 6
        // groups and about 6 minutes.
        nextMeta.setText("已完成 " + percent + "% · " + todays.size() + " 组 · 约 " + todays.size() + " 分钟");

        // With no items the previous photo stays in place.
        if (!todays.isEmpty()) {
            GlideUtil.filletPhoto(MyApp.getLocationPhoto(todays.get(0).enName),
                    R.drawable.zhanweitu, nextPhoto, 10);
        }
    }

    /**
     * Returns true to proceed. allowAll skips every check. Otherwise a missing login opens the
     * login dialog, and a non-VIP user gets the upgrade dialog; both of these return false.
     */
    private boolean checkVip(boolean allowAll) {   //判断是否需要充值VIP
        if (allowAll) {
            return true;
        }
        if (!SPUtils.isLogin()) {    //判断是否登录
            new LoginDialog(getActivity()).myShow();
            return false;
        } else if (!SPUtils.isVip()) {    //判断是否是会员
            // The upgrade dialog is created once and reused; its confirm action opens VipActivity.
            if (vipDialog == null) {
                vipDialog = new CommonDialog(getActivity());
                vipDialog.setBaseDialogListener(new BaseDialogListener() {
                    @Override
                    public void ok(Object o) {
                        startActivity(new Intent(getContext(), VipActivity.class));
                    }
                });
            }
            vipDialog.myShow();
            // Description and button text are set after showing, on every call.
            vipDialog.setDesc(getString(R.string.vip_desc));
            vipDialog.setOk("开通VIP");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void baseClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_one_bgs) {
            startActivity(new Intent(getContext(), OfficeVideoActivity.class));
        } else if (id == R.id.iv_one_rl) {
            calendDialog.myShow();
        } else if (id == R.id.ll_one_next || id == R.id.tv_one_next_go) {
            // Only the first day of the basic plan is free; any other card target requires login
            // and VIP.
            boolean allowAll = "基础".equals(nextType) && nextDay == 1;
            if (!checkVip(allowAll)) {
                return;
            }
            Intent intent = new Intent(getContext(), PlayListActivity.class);
            intent.putExtra("type", nextType);
            intent.putExtra("day", nextDay);
            startActivity(intent);
        } else if (id == R.id.tv_one_all) {
            // Switching to the list tab only works when hosted by MainActivity; otherwise the
            // click does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showTab(1);
            }
        }

    }

    /**
     * Lists the first entries of the shared video data, capped by ACTION_PICK_COUNT. Each item
     * requires login and VIP before playback.
     */
    private class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_action, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoEntity entity = DataEntityUtils.videoAllData.get(position);
            ImageView pic1 = holder.itemView.findViewById(R.id.iv_one_action);
            TextView action = holder.itemView.findViewById(R.id.tv_one_action);
            action.setText(entity.zhName);
            GlideUtil.filletPhoto(MyApp.getLocationPhoto(entity.enName), R.drawable.zhanweitu, pic1, 10);

            holder.itemView.setOnClickListener(v -> {
                if (!checkVip(false)) {
                    return;
                }

                Intent intent = new Intent(getContext(), StartPlayActionActivity.class);
                // Reads the current adapter position at click time, not the position captured at
                // bind, so the extra stays correct if items shift.
                intent.putExtra("position", holder.getBindingAdapterPosition());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // Shows fewer than the cap when the data list is shorter, and none when it is empty.
            return Math.min(ACTION_PICK_COUNT, DataEntityUtils.videoAllData.size());
        }
    }

}
