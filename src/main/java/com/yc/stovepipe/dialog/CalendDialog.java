/*
 * Shows a month calendar grid in a dialog: seven weekday header cells, then blank cells up to the
 * first day's weekday, then one cell per day of the month. Each day cell carries a calories string
 * when AllPlayData holds a record for that day. The arrow buttons move the shown month and call
 * setDay, which rebuilds mData and refreshes the adapter. The adapter highlights the cell whose
 * year, month and day text matches allTime, which myShow sets from the current selection. The OK
 * button hands {selectYear, selectMonth, selectDay} to the dialog listener.
 */
package com.yc.stovepipe.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.utils.DataUtils;
import com.yc.stovepipe.R;
import com.yc.stovepipe.db.AllPlayData;
import com.yc.stovepipe.entity.DataTimeEntity;
import com.yc.stovepipe.entity.TimeEntity;
import com.yc.stovepipe.utils.CaloriesUtils;
import com.yc.stovepipe.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;

public class CalendDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Backing list shared with the adapter; setDay clears and refills it in place so the adapter
     * keeps the same reference.
     */
    private List<TimeEntity> mData = new ArrayList<>();
    private CommonAdapter<TimeEntity> adapter;
    private GridView gv;
    private TextView monthTitle;

    private ImageView left, right;

    /**
     * The shown year and month; the arrows change these, while selectDay is set only in the
     * constructor.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    private int weekColor, dayColor;
    private String[] weeks;
    /**
     * Highlight key built as year + "年" + month + "月" + day, compared against each day cell in
     * convert.
     */
    public String allTime;

    public CalendDialog(Context context) {
        super(context);
        selectYear = DataUtils.getYear();
        selectMonth = DataUtils.getMonth();
        selectDay = DataUtils.getDay();
        weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    @Override
    public void myShow() {
        super.myShow();
        // allTime is fixed here, so the highlight stays on this day while other months are
        // browsed.
        allTime = selectYear + "年" + selectMonth + "月" + selectDay;
        setDay();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_calender);
        monthTitle = findViewById(R.id.tv_time_select);
        left = findViewById(R.id.iv_time_l);
        right = findViewById(R.id.iv_time_r);
        gv = findViewById(R.id.gv_time);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        weekColor = context.getResources().getColor(R.color.color_838187);
        dayColor = context.getResources().getColor(R.color.color_2F2D37);
        adapter = new CommonAdapter<TimeEntity>(context, mData, R.layout.dialog_time_item) {
            @Override
            public void convert(ViewHolder holder, TimeEntity entity, int pot) {
                TextView textView = holder.getView(R.id.tv_time_item);
                TextView number = holder.getView(R.id.tv_time_number);
                number.setText(entity.number);
                textView.setText(entity.time);
                // Positions 0 to 6 are the weekday header cells and never get a highlight.
                if (pot < weeks.length) {
                    textView.setTextColor(weekColor);
                    textView.setBackground(null);
                } else {
                    // Blank padding cells have empty text, so their key ends in "月" and can never
                    // equal allTime, which ends in a day number.
                    if ((selectYear + "年" + selectMonth + "月" + entity.time).equals(allTime)) {
                        textView.setBackgroundResource(R.drawable.bg_274bff_50dp);
                        textView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                    } else {
                        textView.setBackground(null);
                        textView.setTextColor(dayColor);
                    }
                }
            }
        };
        // A transparent selector stops the grid from drawing its default press highlight over the
        // cells.
        gv.setSelector(new ColorDrawable(0));
        gv.setAdapter(adapter);
        findViewById(R.id.tv_dialog_ok).setOnClickListener(view -> {
            if (baseDialogListener != null) {
                // Order is year, month, day; the receiver reads them by index.
                int[] value = new int[]{selectYear, selectMonth, selectDay};
                baseDialogListener.ok(value);
            }
            myDismiss();
        });
    }

    private void setDay() {
        monthTitle.setText(selectYear + "年" + selectMonth + "月");
        // The weekday of the 1st is looked up from a "Y-M-01" string, and weekDay is then used as
        // the number of blank cells to add.
        String weekName = SignUtil.getWeek(selectYear + "-" + selectMonth + "-01");
        int weekDay = SignUtil.getUpShowDay(weekName);
        List<DataTimeEntity> dayTime = AllPlayData.getDayTime(selectYear + "/" + selectMonth);
        mData.clear();
        // Runs weekDay + 7 times: the first 7 add headers and the rest add blanks, e.g. weekDay 3
        // gives 10 cells before day 1.
        for (int i = 0; i < (weekDay + weeks.length); i++) {
            if (i < weeks.length) {
                mData.add(new TimeEntity(weeks[i]));
            } else {
                mData.add(new TimeEntity(""));//这里是为了补齐第一天前面的空位置
            }
        }

        for (int i = 1; i <= SignUtil.getDay(selectYear, selectMonth); i++) {
            // Finds the record for day i through DataTimeEntity's equals; -1 means no record for
            // that day.
            int pot = dayTime.indexOf(new DataTimeEntity(i));
            if (pot != -1) {
                // Days with a record get isClick false and a calories label; days without one get
                // isClick true and an empty label.
                mData.add(new TimeEntity(i + "", false, CaloriesUtils.getCalories(dayTime.get(pot).time)));
            } else {
                mData.add(new TimeEntity(i + "", true, ""));
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Pads single digits to two characters, e.g. 7 gives "07" and 12 gives "12".
     */
    private static String addZero(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_time_l) {
            // The old month is kept so it can be put back if the move is refused.
            int month = selectMonth;
            selectMonth--;
            // Moving left from month 1 makes selectMonth 0, so the year drops by one and the month
            // becomes 12.
            if (selectMonth <= 0) {
                selectYear--;
                // At the lower bound the year and month are put back and the grid is not redrawn.
                if (selectYear <= 1900) {
                    selectYear++;
                    selectMonth = month;
                    return;
                }
                selectMonth = 12;
            }
            setDay();
        } else if (id == R.id.iv_time_r) {
            int month = selectMonth;
            selectMonth++;
            // Moving right from month 12 makes selectMonth 13, so the year rises by one and the
            // month becomes 1.
            if (selectMonth > 12) {
                selectYear++;
                // At the upper bound the year and month are put back and the grid is not redrawn.
                if (selectYear >= 2200) {
                    selectYear--;
                    selectMonth = month;
                    return;
                }
                selectMonth = 1;
            }
            setDay();
        }
    }


}
