/*
 * Runs a countdown that ticks every divideTime milliseconds, starting from timeCount (1000 ms and
 * 60 by default). createTimer stores the callback and schedules a TimerTask. The task lowers the
 * count on the timer's thread and posts each new value to a Handler, and the Handler passes it to
 * UpDataTime on the handler's own thread. createTimer stores the callback before it starts the
 * timer, so the callback is set before the first tick arrives.
 */
package com.selritra.powerdekorhelper.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码倒计时
 */

public class Countdown {


    private Timer timer = null;
    private TimerTask timerTask = null;
    private int divideTime = 1000;
    private int timeCount = 60;
    private boolean isStop = true;
    UpDataTime upDataTime;

    /**
     * Created with the looper of the thread that builds the Countdown, so updataTime runs on that
     * thread and not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each message carries the count of its own tick, so zero is seen even when the
            // handler runs late. At zero the timer is cancelled and the count reset to 60.
            upDataTime.updataTime(msg.what);
            if (msg.what == 0) {
                stop();
            }
        }
    };


    public void createTimer(UpDataTime IupDataTime) {
        upDataTime = IupDataTime;
        // An existing timer and task are reused, and start runs only for a new task. A second call
        // while counting only swaps the callback and does not restart the count.
        if (null == timer) {
            timer = new Timer();
        }

        if (null == timerTask) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    // The count is lowered before it is sent, so with the default count the first
                    // value delivered is 59 and the last is 0.
                    timeCount--;
                    L.e("TimerTask", "timerTask----------->" + timeCount);

                    Message msg = new Message();
                    msg.what = timeCount;
                    handler.sendMessage(msg);
                }
            };
            start();
        }

    }


    //set
    public void setDivideTime(int divideTime) {
        this.divideTime = divideTime;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    public void start() {
        // The first tick runs at once and the next ones every divideTime milliseconds.
        // setDivideTime must be called before createTimer to change the period.
        timer.schedule(timerTask, 0, divideTime);
    }

    public void stop() {
        // A cancelled Timer cannot be scheduled again, so both references are cleared and the next
        // createTimer builds new ones.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        timeCount = 60;
    }


    public interface UpDataTime {
        void updataTime(int time);
    }

}
