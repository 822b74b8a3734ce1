/*
 * Screen for adding a communication record to one customer. On start it asks the presenter for the
 * customer's existing record, and setCommunicateInfo pre-fills the form from the reply. The state
 * and gender spinners copy the chosen text into the state and gender fields, which commitInfo
 * reads when the title bar's submit action runs. The three time fields are filled through a
 * date-time picker, and the install times can also be set to "未定" through a dialog. The loading
 * dialog opened on submit is closed through hideProgress, from setAddCommunicate on success or
 * from onError.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.CommunicateInfo;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.persenter.AddCommunicationRecordPersenter;
import com.selritra.powerdekorhelper.utils.DateUtils;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.ParamsUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.AddCommunicationRecordView;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class AddCommunicationRecordActivity extends MvpActivity<AddCommunicationRecordView, AddCommunicationRecordPersenter> implements AddCommunicationRecordView{


    @BindView(R.id.add_record_titlebar)
    TitleBar mTitleBar;
    /**
     * Kept in a field so the dialog's own click listener can dismiss it after handling a button.
     */
    Dialog chooseTimeDialog;
    @BindView(R.id.add_record_state_sp)
    Spinner stateSp;
    @BindView(R.id.add_record_gender_sp)
    Spinner genderSp;
    @BindView(R.id.add_record_age_edit)
    EditText ageEdit;
    @BindView(R.id.add_record_install_area_edit)
    EditText areaEdit;
    @BindView(R.id.add_record_hourse_area_edit)
    EditText hourseAreaEdit;
    @BindView(R.id.add_record_install_mode_edit)
    EditText modeEdit;
    @BindView(R.id.add_record_time_start_tv)
    TextView timeStartTv;
    @BindView(R.id.add_record_install_time_start_tv)
    TextView installStartTimeTv;
    @BindView(R.id.add_record_install_time_end_tv)
    TextView installEndTimeTv;
    @BindView(R.id.add_record_communication_edit)
    EditText communicationEdit;
    TimeSelector timeSelector;
    List<String> stateList;
    List<String> genderList;
    /**
     * Stays -1 when the starting intent carries no "CustomerId" extra, and is passed on as is to
     * both presenter calls.
     */
    Integer customerId;
    Integer userId;
    Integer stateIntFlag;
    /**
     * Gender code from the loaded record; 1 puts "男" first in the gender spinner, and any other
     * value puts "女" first.
     */
    Integer genderInt;
    /**
     * Null until the first time dialog or submit creates it, which is why hideProgress checks it
     * before closing the loading dialog.
     */
    private DialogUtils dialogUtils;
    String mTime;
    /**
     * Empty until the loaded record supplies a communication start time; getTime opens its picker
     * at the current time while it is empty.
     */
    String startTime = "";
    /**
     * These hold the spinner's displayed text, not a code, and start as "请选择" until the user picks
     * something.
     */
    String gender = "";
    String state = "";


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_add_communication_record_layout);
        initTitleBar();
    }

    @Override
    public void initData() {
        customerId = getIntent().getIntExtra("CustomerId", -1);
        // The user id comes from the shared-preferences helper and is read again at submit.
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        stateList = new ArrayList<>();
            stateList.add("请选择");
            stateList.add("已联系");
            stateList.add("已进店");
            stateList.add("已购卡");
            stateList.add("已订单");
            stateList.add("已活动");
            stateList.add("已物流");
            stateList.add("已安装");
            stateList.add("售后中");
            stateList.add("已关闭");
        ArrayAdapter<String> statePadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stateList);
        statePadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSp.setAdapter(statePadapter);
        /**
         * 性别选择框
         */
        genderList = new ArrayList<>();
        genderList.add("请选择");
        genderList.add("男");
        genderList.add("女");
        ArrayAdapter<String> genderPadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderList);
        genderPadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSp.setAdapter(genderPadapter);
        genderSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the genderList field, so after setCommunicateInfo clears and refills that
                // same list, the position still maps to the item shown.
                gender = genderList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        stateSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                state = stateList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //默认请选择
        state = stateSp.getAdapter().getItem(0).toString();
        gender = genderSp.getAdapter().getItem(0).toString();
        // The reply arrives later through setCommunicateInfo, so the form may be edited before it
        // is pre-filled.
        presenter.getCommunicateInfo(customerId, userId);
    }

    @Override
    public void setCommunicateInfo(CommunicateInfo communicateInfo) {
        // A reply with no result leaves the form as initData built it.
        if(communicateInfo.getResult()!=null){
            // Kept in startTime as well as shown, so the picker for this field opens at the stored
            // time.
            startTime = DateUtils.getMin(communicateInfo.getResult().getCommunicate_time_start());
            timeStartTv.setText(startTime);
            areaEdit.setText(""+communicateInfo.getResult().getErection_space());
            hourseAreaEdit.setText(""+communicateInfo.getResult().getFloor_space());

            long installTimeStart = communicateInfo.getResult().getInstallation_time_start();
            // A stored value of 0 means no install time and is shown as "未定", which submit accepts
            // because it is not empty.
            if(installTimeStart!=0){
                installStartTimeTv.setText(DateUtils.getMin(installTimeStart));
            }else{
                installStartTimeTv.setText("未定");
            }
            long installTimeEnd = communicateInfo.getResult().getInstallation_time_end();
            if(installTimeEnd!=0){
                installEndTimeTv.setText(DateUtils.getMin(installTimeEnd));
            }else{
                installEndTimeTv.setText("未定");
            }
            modeEdit.setText(""+communicateInfo.getResult().getInstall_style());
            ageEdit.setText(""+communicateInfo.getResult().getAge());
                genderInt = communicateInfo.getResult().getGender();
                // The same list object is refilled rather than replaced, so the selection
                // listener's index lookup stays in step with the new adapter. For example, code 2
                // gives [女, 男], and position 0 reads "女". "请选择" is no longer offered after this.
                genderList.clear();
            if(genderInt==1){
                genderList.add("男");
                genderList.add("女");
            }else{
                genderList.add("女");
                genderList.add("男");
            }
            ArrayAdapter<String> genderPadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderList);
            genderPadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            genderSp.setAdapter(genderPadapter);
        }
    }

    @Override
    public void setAddCommunicate(ResultMessage resultMessage) {
        // Success closes the loading dialog and leaves the screen without reloading anything.
        toast("提交成功");
        hideProgress();
        finish();
    }

    @OnClick({R.id.add_record_time_start_tv,R.id.add_record_install_time_start_tv,R.id.add_record_install_time_end_tv})
    void onclick(View v){
        switch (v.getId()){
            case R.id.add_record_time_start_tv:
                // Flags shared with getTime: 1 is the communication start, 3 is the install start
                // and 4 is the install end.
                getTime(1);
                break;
            case R.id.add_record_install_time_start_tv:
                showChooseTimeDialog("预计开始安装时间",3);
                break;
            case R.id.add_record_install_time_end_tv:
                // When the install start reads "未定", tapping the end time does nothing. When the
                // start is empty, the undecided dialog opens with flag 4. Otherwise the end-time
                // picker opens directly.
                if(!getinstallStartTime().equals("未定")){
                    if(getinstallStartTime().equals("")){
                        showChooseTimeDialog("预计开始安装时间",4);
                    }else{
                       getTime(4);
                    }
                }
                break;
        }
    }

    /**
     * 获取开始安装时间
     * @return
     */
    private String getinstallStartTime(){
        return installStartTimeTv.getText().toString();
    }

    /**
     * 获取预计结束安装时间
     * @return
     */
    private String getinstallEndTime(){
        return installEndTimeTv.getText().toString();
    }

    /**
     * Opens a dialog whose confirm button opens the picker for flag. Its undecided button sets
     * both install times to "未定" whatever the flag, so start and end are always undecided
     * together.
     */
    private void showChooseTimeDialog(String title, final int flag) {
        dialogUtils = DialogUtils.getInstance();
        chooseTimeDialog = DialogUtils.chooseTimeDialog(AddCommunicationRecordActivity.this, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.commit_dialog_sure_tv:
                        getTime(flag);
                        break;
                    case R.id.commit_dialog_undecided_tv:
                        if(flag== 3){
                            //未定
                            installStartTimeTv.setText("未定");
                            installEndTimeTv.setText("未定");
                        }else{
                            installStartTimeTv.setText("未定");
                            installEndTimeTv.setText("未定");
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every button id, including ids the switch ignores, so any click closes
                // the dialog.
                chooseTimeDialog.dismiss();
            }
        });
        chooseTimeDialog.show();
    }

    /**
     * 根据标志开始时间还是预计完成时间获取当前时间
     * @param flag
     */
    private void getTime(final int flag){
        String date = "";
        // Only the communication start opens at its stored value; the install pickers always open
        // at the current minute in the pattern "yyyy-MM-dd HH:mm".
        if(flag==1){
            date = startTime;
        }else{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            date  = formatter.format(curDate);
        }
        // Covers flag 1 before any record has loaded, when startTime is still empty.
        if(date.equals("")){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            date  = formatter.format(curDate);
        }
        // The pickers reach ten years past now.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 10);
        timeSelector = new TimeSelector(AddCommunicationRecordActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Flags other than 1, 3 or 4 show the picker but discard its result.
                switch (flag){
                    case 1:
                        timeStartTv.setText(time);
                        break;
                    case 3:
                        installStartTimeTv.setText(time);
                        break;
                    case 4:
                        installEndTimeTv.setText(time);
                        break;
                }
            }
        }, date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
        // Scrolling stops at the ends rather than wrapping, and the picker offers year through
        // minute with no seconds.
        timeSelector.setIsLoop(false);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.show();
        // The title is set after show().
        timeSelector.setTitle("请选择时间");
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        initTitleBarWithback(mTitleBar, R.string.add_communication);
        mTitleBar.setActionTextColor(getResources().getColor(R.color.fontcolorpowerdekor));
        // The only route to submission; it validates the form and then calls the presenter.
        mTitleBar.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                //提交信息
                commitInfo();
            }
        });
    }

    /**
     * 提交信息
     */
    private void commitInfo() {
        // Read again so the submitted id matches the current stored user.
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        String communicateStart = timeStartTv.getText().toString();
        Integer genderFlag;
        // Only "男" maps to 1; "女" and the untouched "请选择" both map to 2.
        if(gender.equals("男")){
            genderFlag = 1;
        }else{
            genderFlag = 2;
        }
        String age = ageEdit.getText().toString();
        String erectionSpaceStr = areaEdit.getText().toString();
        double erectionSpace = 0;
        // An empty area stays 0 and does not reach parseDouble. Text that is no number (a lone
        // ".") counts as empty, so the form is refused below as incomplete.
        if(!erectionSpaceStr.equals("")){
            try {
                erectionSpace = Double.parseDouble(erectionSpaceStr);
            } catch (NumberFormatException e) {
                erectionSpaceStr = "";
            }
        }
        String hourseAreaStr = hourseAreaEdit.getText().toString();
        double hourseArea = 0;
        if(!hourseAreaStr.equals("")){
            try {
                hourseArea = Double.parseDouble(hourseAreaStr);
            } catch (NumberFormatException e) {
                hourseAreaStr = "";
            }
        }
        String installStart = getinstallStartTime();
        String installEnd = getinstallEndTime();
        String nstallStyle = modeEdit.getText().toString();
        String communicateContent = communicationEdit.getText().toString();
        // Any of these being empty blocks submission. Age, gender and state are not checked, and
        // "未定" counts as filled for the install times.
        if(communicateStart.equals("")||hourseAreaStr.equals("")||erectionSpaceStr.equals("")||installStart.equals("")||installEnd.equals("")||nstallStyle.equals("")||communicateContent.equals("")){
            toast("请完善信息");
        }else{
            // The loading dialog is held in dialogUtils so that hideProgress can close it when the
            // presenter reports back.
            dialogUtils = DialogUtils.getInstance();
            dialogUtils.createLoadingDialog(AddCommunicationRecordActivity.this,"正在提交请稍候");
            // State is sent as the spinner's displayed text, which can still be "请选择".
            presenter.getAddCommunicate(ParamsUtils.getAddCommunicateParams(customerId,userId,communicateStart,genderFlag,age,erectionSpace,hourseArea,installStart,installEnd,nstallStyle,communicateContent,state));
        }
    }

    /**
     * Left empty because the loading dialog is opened directly in commitInfo.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        if(dialogUtils!=null) {
            dialogUtils.hideLoadingDialog();
        }
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    /**
     * Toasts requested by resource id are dropped.
     */
    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        // The error text is shown and the loading dialog is closed; the form stays open with its
        // input so it can be resubmitted.
        toast(errorInfo);
        hideProgress();
    }

    @Override
    public AddCommunicationRecordPersenter initPresenter() {
        // Supplies the presenter that the base activity exposes as the presenter field.
        return new AddCommunicationRecordPersenter();
    }
}
