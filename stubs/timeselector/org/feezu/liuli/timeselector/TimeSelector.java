// Stand-in for the TimeSelector date-time picker (org.feezu.liuli.timeselector), which no registry
// here serves. show() opens a dialog built in code (date spinner plus hour and minute pickers)
// bounded by the start and end times; OK hands the chosen time, kept within them, to the
// ResultHandler as "yyyy-MM-dd HH:mm". It does not open when start is after end.
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {
    /** Receives the chosen time as "yyyy-MM-dd HH:mm". */
    public interface ResultHandler {
        void handle(String time);
    }

    /** Which fields are picked: year, month, day, hour and minute. */
    public enum MODE {
        YMDHM
    }

    private final Context mContext;
    private final ResultHandler mHandler;
    private final Calendar mStart;
    private final Calendar mEnd;
    private boolean mIsLoop = true;
    private MODE mMode = MODE.YMDHM;
    private String mTitle;
    private TextView mTitleView;
    private Dialog mDialog;

    /** start and end as "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss". */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        mStart = parse(startDate);
        mEnd = parse(endDate);
    }

    /** Whether the hour and minute pickers wrap around. */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    /**
     * The mode is stored but never read, so every dialog picks date, hour and minute. The
     * library's TimeSelector uses the mode to choose which of those pickers appear.
     */
    public void setMode(MODE mode) {
        mMode = mode;
    }

    /** May be called before or after show(). */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void show() {
        if (mStart == null || mEnd == null || mStart.after(mEnd)) {
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        final DatePicker datePicker = new DatePicker(mContext, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setMinDate(startOfDay(mStart));
        datePicker.setMaxDate(mEnd.getTimeInMillis());
        datePicker.updateDate(mStart.get(Calendar.YEAR), mStart.get(Calendar.MONTH),
                mStart.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);

        final NumberPicker hourPicker = numberPicker(23, mStart.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minutePicker = numberPicker(59, mStart.get(Calendar.MINUTE));
        LinearLayout timeRow = new LinearLayout(mContext);
        timeRow.setOrientation(LinearLayout.HORIZONTAL);
        timeRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView colon = new TextView(mContext);
        colon.setText(":");
        timeRow.addView(hourPicker);
        timeRow.addView(colon);
        timeRow.addView(minutePicker);
        layout.addView(timeRow);

        mTitleView = new TextView(mContext);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(18);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        mTitleView.setPadding(pad, pad, pad, pad / 2);
        mTitleView.setText(mTitle);

        mDialog = new AlertDialog.Builder(mContext)
                .setCustomTitle(mTitleView)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                hourPicker.getValue(), minutePicker.getValue(), 0);
                        if (chosen.before(mStart)) {
                            chosen.setTimeInMillis(mStart.getTimeInMillis());
                        } else if (chosen.after(mEnd)) {
                            chosen.setTimeInMillis(mEnd.getTimeInMillis());
                        }
                        mHandler.handle(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                                .format(chosen.getTime()));
                    }
                })
                .create();
        mDialog.show();
    }

    private NumberPicker numberPicker(int max, int value) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mIsLoop);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        });
        return picker;
    }

    private static long startOfDay(Calendar time) {
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static Calendar parse(String time) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                Date date = format.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
