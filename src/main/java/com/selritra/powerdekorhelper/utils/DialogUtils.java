/*
 * Builds the app's dialogs. The shared instance tracks one SweetAlert loading dialog, and its
 * other instance methods show one-off SweetAlert dialogs with fixed texts. The static factories
 * inflate a layout, connect its buttons to a listener or callback interface from the caller, and
 * size the window by orientation. In landscape the window is a third of the screen's width and
 * height. In portrait it is two thirds of the width, or the full width less 200 pixels, with
 * wrapped height. They return the Dialog without showing it, so the caller decides when to show
 * and dismiss it.
 */
package com.selritra.powerdekorhelper.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.model.CreateOrder;

/**
 * 弹出框工具类
 */

public class DialogUtils {

    private static DialogUtils dialogUtils;
    /**
     * Holds the most recently created loading dialog; ispDialogShow and hideLoadingDialog act only
     * on this one.
     */
    SweetAlertDialog pDialog;

    /**
     * Creates one shared instance on the first call, so every caller of getInstance shares the
     * same pDialog.
     */
    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }


    public void createLoadingDialog(Context activity, String loadInfo) {

        // Each call builds a new progress dialog. Because it is cancelable, the back key can close
        // it.
        pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(loadInfo);
        pDialog.setCancelable(true);
        pDialog.show();

    }

    public boolean ispDialogShow() {
        // False before any loading dialog is created, and after the current one is dismissed or
        // cancelled.
        return pDialog != null && pDialog.isShowing();
    }

    public void hideLoadingDialog() {
        // Does nothing if createLoadingDialog was never called. The reference stays set after
        // dismissal, so ispDialogShow returns false from then on.
        if (pDialog != null) {
            pDialog.dismiss();

        }
    }

    public void showUnderTextDialog(Context activity) {
        new SweetAlertDialog(activity)
                .setContentText("It's pretty, isn't it?")
                .show();

    }

    /**
     * Title and message are fixed; the caller supplies only the context.
     */
    public void showErrorTextDialog(Context activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Something went wrong!")
                .show();

    }

    public void showSucessTextDialog(Context activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Good job!")
                .setContentText("You clicked the button!")
                .show();

    }

    public void showWarningConfirmtDialog(Context activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Won't be able to recover this file!")
                .setConfirmText("Yes,delete it!")
                .setCancelText("No,cancel plx!")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The same dialog turns into a success notice in place. The cancel button
                        // is hidden, and this listener is cleared so a second confirm click does
                        // not run it again.
                        sweetAlertDialog
                                .setTitleText("Deleted!")
                                .setContentText("Your imaginary file has been deleted!")
                                .setConfirmText("OK")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                })
                .show();

    }

    /**
     * confirmListener handles the confirm button and cancelListener the cancel button.
     */
    public void showCustomDialog(Context activity, String title, String content, String sureText, String cancleText
            , SweetAlertDialog.OnSweetClickListener confirmListener, SweetAlertDialog.OnSweetClickListener cancelListener) {
        SweetAlertDialog customDialog = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_IMAGE_TYPE);

        customDialog.setCancelText(cancleText);
        customDialog.setConfirmText(sureText);

        // The listeners are passed on unchanged; each is called with the dialog itself as its
        // argument.
        customDialog.setConfirmClickListener(confirmListener);
        customDialog.setCancelClickListener(cancelListener);

        customDialog.setContentText(content);
        customDialog.setTitleText(title);
        customDialog.show();
    }


    /**
     * The three share icons and the cancel text all report to one listener, which must tell them
     * apart by view id. Touching outside the dialog closes it.
     */
    public static Dialog MySharedDialog(Context activity,
                                        View.OnClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.share_dialog_layout, null);
        view.findViewById(R.id.share_wechat_imv).setOnClickListener(listener);
        view.findViewById(R.id.share_moments_imv).setOnClickListener(listener);
        view.findViewById(R.id.share_sina_imv).setOnClickListener(listener);
        view.findViewById(R.id.share_cancle_tv).setOnClickListener(listener);

        // The loading_dialog style is used as the window style for every custom dialog built here.
        Dialog myshareDialog = new Dialog(activity, R.style.loading_dialog);
        myshareDialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams params = null;
        // For a 1080-pixel-wide screen in portrait, the width is 1080 * 2 / 3 = 720 pixels and the
        // height wraps the content.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3,
                    ScreenUtils.getScreenHeight(activity) / 3);
        } else
            params = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(activity)) * 2 / 3,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        myshareDialog.setContentView(view, params);
        return myshareDialog;
    }


    /**
     * Touching outside does not close this dialog, so the caller must dismiss it from the
     * IgetCommitInfo callbacks.
     */
    public static Dialog CommitInfoDialog(Context activity, final IgetCommitInfo getCommitInfo) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.commit_info_dialog_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.commit_dialog_edit);
        view.findViewById(R.id.commit_dialog_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommitInfo.cancleDialog();
            }
        });
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed as typed, untrimmed and possibly empty; any check is left to
                // the callback.
                getCommitInfo.getCommitInfo(editText.getText().toString());
            }
        });

        Dialog commitDialog = new Dialog(activity, R.style.loading_dialog);
        commitDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params = null;
        // Landscape uses a third of each dimension; a 1920 by 1080 screen gives a 640 by 360
        // window.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3,
                    ScreenUtils.getScreenHeight(activity) / 3);
        } else
            params = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(activity)) * 2 / 3,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        commitDialog.setContentView(view, params);
        return commitDialog;
    }

    /**
     * getCommitInfo receives the typed text when the sure button is tapped, and cancleDialog runs
     * when cancel is tapped.
     */
    public interface IgetCommitInfo {
        void getCommitInfo(String info);

        void cancleDialog();
    }


    public static Dialog GenerateOrderDialog(Context activity, CreateOrder createOrder, final IGenerateOrder iGenerateOrder) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.generate_order_dialog_layout, null);
        final EditText orderEdit = (EditText) view.findViewById(R.id.generate_order_edit);
        final TextView nameTv = (TextView) view.findViewById(R.id.generate_order_name);
        final TextView phoneTv = (TextView) view.findViewById(R.id.generate_order_phone);

        // A null createOrder leaves all three fields empty. A non-null one must return a non-null
        // getResult, because each field reads from it.
        if (createOrder != null) {
            orderEdit.setText(createOrder.getResult().getOrderBillNo());
            nameTv.setText(createOrder.getResult().getCustName());
            phoneTv.setText(createOrder.getResult().getCustMob());
        }
        view.findViewById(R.id.commit_dialog_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iGenerateOrder.cancleDialog();
            }
        });
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the order code is trimmed; name and phone are passed on as shown.
                iGenerateOrder.getOrderCode(orderEdit.getText().toString().trim(),
                        nameTv.getText().toString(), phoneTv.getText().toString());
            }
        });
        view.findViewById(R.id.generate_order_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh passes the current order text untrimmed, unlike the sure button.
                iGenerateOrder.onRefresh(orderEdit.getText().toString());
            }
        });

        Dialog generateOrderDialog = new Dialog(activity, R.style.loading_dialog);
        generateOrderDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params = null;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3,
                    ScreenUtils.getScreenHeight(activity) / 3);
        } else
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) - 200,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        generateOrderDialog.setContentView(view, params);
        return generateOrderDialog;
    }


    public interface IGenerateOrder {
        void getOrderCode(String orderCode, String name, String phone);

        void cancleDialog();

        void onRefresh(String orderNo);
    }

    /**
     * Works like CommitInfoDialog but has name and phone fields, passes both untrimmed to
     * getReportInfo, and uses the narrower portrait width.
     */
    public static Dialog ReportDialog(Context activity, final IReportInfo reportInfo) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.report_dialog_layout, null);
        final EditText nameEit = (EditText) view.findViewById(R.id.report_dialog_name_edit);
        final EditText phoneEdit = (EditText) view.findViewById(R.id.report_dialog_phone_edit);
        view.findViewById(R.id.commit_dialog_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportInfo.cancleDialog();
            }
        });
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportInfo.getReportInfo(nameEit.getText().toString(), phoneEdit.getText().toString());
            }
        });

        Dialog commitDialog = new Dialog(activity, R.style.loading_dialog);
        commitDialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params = null;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3,
                    ScreenUtils.getScreenHeight(activity) / 3);
        } else
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) - 200,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        commitDialog.setContentView(view, params);
        return commitDialog;
    }

    public interface IReportInfo {
        void getReportInfo(String name, String phone);

        void cancleDialog();
    }

    /**
     * Only the sure button is connected, so this dialog never calls IShareInfo.cancleDialog.
     * Touching outside closes it.
     */
    public static Dialog shareInfoDialog(Context activity, final IShareInfo shareInfo) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.share_info_dialog_layout, null);
        final EditText contentEit = (EditText) view.findViewById(R.id.share_info_edit);
        view.findViewById(R.id.share_info_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareInfo.getShareInfo(contentEit.getText().toString());
            }
        });

        Dialog commitDialog = new Dialog(activity, R.style.loading_dialog);
        commitDialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams params = null;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3,
                    ScreenUtils.getScreenHeight(activity) / 3);
        } else
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) - 200,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        commitDialog.setContentView(view, params);
        return commitDialog;
    }

    public interface IShareInfo {
        void getShareInfo(String content);

        void cancleDialog();
    }

    /**
     * The cancel icon, the undecided text and the sure button share one listener, which must tell
     * them apart by view id.
     */
    public static Dialog chooseTimeDialog(Context activity, String title, View.OnClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.choose_time_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.choose_time_title);
        titleTv.setText(title);
        view.findViewById(R.id.commit_dialog_cancle_imv).setOnClickListener(listener);
        view.findViewById(R.id.commit_dialog_undecided_tv).setOnClickListener(listener);
        view.findViewById(R.id.commit_dialog_sure_tv).setOnClickListener(listener);

        Dialog chooseTimeDialog = new Dialog(activity, R.style.loading_dialog);
        chooseTimeDialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams params = null;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) / 3,
                    ScreenUtils.getScreenHeight(activity) / 3);
        } else
            params = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(activity)) * 2 / 3,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        chooseTimeDialog.setContentView(view, params);
        return chooseTimeDialog;
    }

}
