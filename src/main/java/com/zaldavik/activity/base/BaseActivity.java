/*
 * Base for the app's screens: onCreate fixes the order of setting the layout, styling the status
 * bar, then the subclass hooks initView and setListener, subscribing to the event bus, and finally
 * processLogic. It also supplies shared helpers for toasts, a loading dialog, starting other
 * screens with an optional Bundle, and returning a result. Each instance subscribes to MsgEvent on
 * the shared RxBus keyed by itself and drops those subscriptions and its ActivityManager entry in
 * onDestroy; resume and pause are reported to the analytics agent.
 */
package com.zaldavik.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.zaldavik.BaseApplication;
import com.zaldavik.Interface.OnCancelClickListener;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.base.PublishActivityCallBack;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.utils.ActivityManager;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FunctionUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.SoftKeyboardUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zaldavik.views.WeiboDialogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends RxFragmentActivity implements View.OnClickListener, PublishActivityCallBack {

    protected String TAG;
    protected BaseApplication mApp;
    protected Context mContext;
    protected Dialog mDialog;
    protected RxBus rxBus;
    /**
     * Holds this activity, assigned once in onCreate; addActivity and onDestroy pass its referent
     * to ActivityManager.
     */
    private WeakReference<FragmentActivity> weakReference = null;

    protected abstract int getLayoutId();

    /**
     * Called right after setContentView, so findViewById works here; rxBus is still null at this
     * point, so registerRxBus must not be called yet.
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    /**
     * Last step of onCreate; the event bus is ready by then, so subclasses may call registerRxBus
     * here.
     */
    protected abstract void processLogic(Bundle savedInstanceState);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        // 获取类名
        TAG = this.getClass().getSimpleName();
        // 获取Application
        mApp = BaseApplication.getInstance();

        setContentView(getLayoutId());
        initStatus();
        initView(savedInstanceState);
        setListener();
        // Must come before processLogic: registerRxBus reads rxBus, which is only assigned inside
        // initRxBus.
        initRxBus();
        processLogic(savedInstanceState);
    }

    /**
     * Empty so subclasses can pass this as a click listener and override it with just the views
     * they handle.
     */
    @Override
    public void onClick(View v) {

    }


    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    protected void showToast(int resId) {
        ToastUtil.show(resId);
    }

    /**
     * Each call creates a new dialog and overwrites mDialog, so hideLoadingView closes only the
     * latest; pair every show with one hide.
     */
    public void showLoadingView() {
        mDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.prompt_loading));

    }

    public void hideLoadingView() {
        WeiboDialogUtils.closeDialog(mDialog);
    }


    protected void closeSoftKeyBoard() {
        SoftKeyboardUtils.hideSoftKeyboard(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * A null bundle just means no extras are added; openActivityForResult and setResultOk treat a
     * null bundle the same way.
     */
    @Override
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void openActivityForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sets RESULT_OK with the extras and finishes at once, so the calling screen receives them
     * after this one closes.
     */
    @Override
    public void setResultOk(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(RESULT_OK, intent);
        finish();
    }


    public void unregisterRxBus() {
        rxBus.unSubscribe(this);
    }

    /**
     * Removes this instance from ActivityManager, then releases the subscriptions stored under
     * this activity by registerRxBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(weakReference.get());
        unregisterRxBus();
    }

    /**
     * Stream errors are only logged; the resulting Disposable is stored under this activity, the
     * same key unregisterRxBus later passes.
     */
    public <T> void registerRxBus(final Class<T> eventType, Consumer<T> action1) {
        Disposable mSubscription = rxBus.doSubscribe(eventType, action1, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable.getMessage());
            }
        });
        //管理订阅者
        rxBus.addSubscription(this, mSubscription);
    }


    /**
     * Only the no-authorization event type triggers anything, opening the authorization flow;
     * other types are ignored unless a subclass overrides this.
     */
    protected void rxBusEvent(MsgEvent event) {
        if (Constants.NO_AUTH_CODE == event.getType()) {
            FunctionUtils.showToAuth(mContext);
        }
    }

    private void initRxBus() {
        rxBus = RxBus.getInstance();
        registerRxBus(MsgEvent.class, new Consumer<MsgEvent>() {
            @Override
            public void accept(MsgEvent msgEvent) throws Exception {
                rxBusEvent(msgEvent);
            }
        });
    }


    protected void initStatus() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            //设置状态栏透明和状态栏深色方法的封装
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * Registers the activity held by weakReference with ActivityManager; that reference is only
     * set in onCreate, so call this afterwards.
     */
    public void addActivity(FragmentActivity activity) {
        ActivityManager.getInstance().addActivity(weakReference.get());
    }


    /**
     * The cancel button only dismisses; the confirm button dismisses and then starts the
     * authorization screen through FunctionUtils.
     */
    protected void showAuthDialog() {
        DialogUtil.getConfirmDialog(mContext,
                "您的账号试用期30天已用完,为了保证您的正常使用，请及时进行资质认证",
                "取消",
                "去认证",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FunctionUtils.toAuth(mContext);
                    }
                }).show();
    }


    /**
     * 资质认证期限提示
     */
    protected void showTimeoutDialog(OnCancelClickListener onCancelClickListener) {
        DialogUtil.getConfirmDialog(mContext,
                "您已成功注册安运通平台，为了保证您的正常使用，注册成功30天内需进行资质认证",
                "继续发货",
                "去认证",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The listener is called without a null check, so callers must pass one.
                        onCancelClickListener.continueHandle();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FunctionUtils.toAuth(mContext);
                    }
                }).show();

    }

    /**
     * Opens the normal login screen, forwarding the bundle as extras when it is not null.
     */
    protected void login(Bundle bundle) {
        startActivity(LoginNormalActivity.class, bundle);
    }


}
