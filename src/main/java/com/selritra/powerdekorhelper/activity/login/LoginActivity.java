/*
 * Drives the login screen: the user fills in organization code, department code, account and
 * password, plus an image captcha after repeated failures. The input is checked locally, then the
 * presenter is asked to log in. The presenter answers through setLoginResult and setImageCode, and
 * the captcha key saved by setImageCode goes out with the next login call. On success the profile
 * is written to SharePerforenceUtils, MainActivity opens, this screen finishes, and
 * ConnectionUtils is set up and connected to a websocket path ending in the user's id.
 */
package com.selritra.powerdekorhelper.activity.login;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.MainActivity;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.ImgCode;
import com.selritra.powerdekorhelper.model.User;
import com.selritra.powerdekorhelper.persenter.LoginPersenter;
import com.selritra.powerdekorhelper.utils.ConnectionUtils;
import com.selritra.powerdekorhelper.utils.ImageUtils;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.LoginView;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * 登录界面
 */

public class LoginActivity extends MvpActivity<LoginView, LoginPersenter> implements LoginView {
    @BindView(R.id.login_user_edit)
    EditText mAccount;

    @BindView(R.id.login_pwd_edit)
    EditText mPassword;

    @BindView(R.id.login_organized_edit)
    EditText organizedEdit;

    @BindView(R.id.login_department_edit)
    EditText departmentEdit;
    /**
     * Row holding the captcha input and image; setLoginResult makes it visible once tryLoginNum
     * reaches 4.
     */
    @BindView(R.id.login_validate_continer)
    LinearLayout validateContiner;
    @BindView(R.id.login_username_clear)
    ImageView usernameClear;
    @BindView(R.id.login_password_clear)
    ImageView passwordClear;
    @BindView(R.id.login_organized_clear)
    ImageView organizedClear;
    @BindView(R.id.login_department_clear)
    ImageView departmentClear;
    @BindView(R.id.login_title)
    TitleBar mTitleBar;

    @BindView(R.id.login_validate_edit)
    EditText validateEdit;

    @BindView(R.id.login_vcode_imv)
    ImageView validateImv;

    /**
     * These five strings are a snapshot of the inputs, taken on each login click and passed
     * unchanged to validateUserInfo and the presenter.
     */
    String userName;
    String password;
    String organizedCode;
    String departmentCode;
    String validate;
    /**
     * Count of failed login replies for this activity instance. It is never reset, so from the
     * fourth failure on, every further failure requests a new captcha and validateUserInfo checks
     * the captcha field.
     */
    private int tryLoginNum = 0;
    LoadPrograss loadPrograss;
    /**
     * Captcha key from the latest setImageCode call. It stays empty until a captcha is fetched and
     * is sent with every login request, so attempts before the fourth failure carry the empty key.
     */
    String validatevKey = "";

    @Override
    public LoginPersenter initPresenter() {
        return new LoginPersenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_login_layout);
        loadPrograss = new LoadPrograss(this);
        // Must come after inflateLayout, because the watchers are attached to the bound EditText
        // fields.
        setTextChangedListener();
    }

    @Override
    public void initData() {

        // The translucent-status flag is added on every API level, but the title bar is set
        // immersive only on KitKat (API 19) and later.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTitleBar.setImmersive(true);
        } else {
            mTitleBar.setImmersive(false);
        }
    }

    @OnClick({R.id.login_login_btn, R.id.login_forget_pwd, R.id.login_username_clear, R.id.login_password_clear, R.id.login_organized_clear,
            R.id.login_department_clear, R.id.login_vcode_imv})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.login_login_btn://登录
                // All five fields are read fresh on each click so edits since the last attempt are
                // used; nothing is sent unless validateUserInfo returns true.
                userName = mAccount.getText().toString();
                password = mPassword.getText().toString();
                validate = validateEdit.getText().toString();
                organizedCode = organizedEdit.getText().toString();
                departmentCode = departmentEdit.getText().toString();
                if (validateUserInfo(userName, password, organizedCode, departmentCode, validate)) {
                    presenter.getLoginResult(userName, password, organizedCode, departmentCode, validate, validatevKey);
                }
                break;
            case R.id.login_forget_pwd://忘记密码
                toActivity(LoginActivity.this, ForgetPasswordActivity.class);
                break;
            case R.id.login_username_clear:
                mAccount.setText("");
                break;
            case R.id.login_password_clear:
                mPassword.setText("");
                break;
            case R.id.login_organized_clear:
                organizedEdit.setText("");
                break;
            case R.id.login_department_clear:
                departmentEdit.setText("");
                break;
            case R.id.login_vcode_imv://验证码刷新
                // Tapping the captcha image asks for a fresh one; the reply arrives in
                // setImageCode, which also replaces validatevKey.
                presenter.getValidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void setLoginResult(User user) {
        if (user != null) {
            if (user.getCode().equals("0")) {
                // toTargetActivity saves the profile and finishes the activity before the
                // connection starts; both use the same user id from getResult().
                toTargetActivity(user);
                //开启长链接
                ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
                // The socket path is built by appending the logged-in user's id, so each user gets
                // its own path.
                connectionUtils.init(this, "wss://203.0.113.10:9080/dekor/app/websocket/" + user.getResult().getId());
                connectionUtils.connect();
            } else {
                T.showShort(LoginActivity.this, user.getMessage());
                tryLoginNum++;
                if (tryLoginNum >= 4) {
                    validateContiner.setVisibility(View.VISIBLE);
                    presenter.getValidate();
                }
            }
        } else {
            T.showShort(LoginActivity.this, "登陆失败");
        }
    }

    /**
     * Stores the login flag and the profile fields of user.getResult() in SharePerforenceUtils,
     * then opens MainActivity and finishes this screen so Back does not return to login. Assumes
     * getResult() is non-null, which setLoginResult only reaches when the code is "0".
     */
    private void toTargetActivity(User user) {
        SharePerforenceUtils sp = SharePerforenceUtils.getInstance(this);
        sp.setLogin(true);
        sp.setUserID(user.getResult().getId());
        sp.setUserName(user.getResult().getUser_name());
        sp.setName(user.getResult().getName());
        sp.setPhone(user.getResult().getPhone());
        sp.setBelongCompany(user.getResult().getFiliale());
        sp.setShopId(user.getResult().getShop_id());
        sp.setNodeId(user.getResult().getNode3());
        toActivity(LoginActivity.this, MainActivity.class);
        finish();
    }

    @Override
    public void setImageCode(ImgCode baseImg) {
        String baseImgStr = baseImg.getResult().getImageStr();
        validateImv.setImageBitmap(ImageUtils.base64ToBitmap(baseImgStr));
        validatevKey = baseImg.getResult().getVkey();
    }

    /**
     * 验证用户信息
     *
     * @param accountStr 账号
     * @param pwd        密码
     * @param validate   验证码
     */
    private boolean validateUserInfo(String accountStr, String pwd, String organizedCode, String departmentCode, String validate) {
        if (TextUtils.isEmpty(organizedCode)) {
            T.showShort(this, "请输入组织代码");
            return false;
        }
        if (TextUtils.isEmpty(departmentCode)) {
            T.showShort(this, "请输入部门编号");
            return false;
        }
        if (TextUtils.isEmpty(accountStr)) {
            T.showShort(this, getString(R.string.account_notbe_null));
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            T.showShort(this, getString(R.string.pwd_notbe_null));
            return false;
        }
        if (pwd.length() < 6) {
            T.showShort(this, getString(R.string.pwd_format_error));
            return false;
        }
        if (tryLoginNum >= 4) {
            if (validate != null && TextUtils.isEmpty(validate)) {
                T.showShort(this, getString(R.string.vcode_notbe_null));
                return false;
            }

        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each watcher shows its clear icon while its field has at least one character and sets it to
     * GONE when empty. Tapping a clear icon sets the text to "", which fires the watcher again and
     * hides that icon.
     */
    public void setTextChangedListener() {
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    usernameClear.setVisibility(View.VISIBLE);
                } else {
                    usernameClear.setVisibility(View.GONE);
                }
            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    passwordClear.setVisibility(View.VISIBLE);
                } else {
                    passwordClear.setVisibility(View.GONE);
                }
            }
        });
        organizedEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    organizedClear.setVisibility(View.VISIBLE);
                } else {
                    organizedClear.setVisibility(View.GONE);
                }
            }
        });
        departmentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    departmentClear.setVisibility(View.VISIBLE);
                } else {
                    departmentClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // Uses the LoadPrograss created in initView, so these must not run before initView.
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(LoginActivity.this, s);
    }

    @Override
    public void toast(int id) {
        T.showShort(LoginActivity.this, getResources().getString(id));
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
        // Errors go through toast(CharSequence), the same path as other messages.
        toast(errorInfo);
    }
}
