/*
 * Base class that fragments extend. It caches the application, host activity and class-name tag on
 * attach, and inflates the layout only once, reusing it on later view creations. After the view
 * exists, it calls initView, setListener and processLogic in that order. It derives visibility
 * from the user-visible hint together with resume and pause, so subclasses get a one-time lazy
 * load and then a callback each time they are shown or hidden. It also provides helpers for
 * starting activities, a loading dialog held in mDialog, and two certification prompts.
 */
package com.zaldavik.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zaldavik.BaseApplication;
import com.zaldavik.Interface.OnCancelClickListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.base.PublishActivityCallBack;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FunctionUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.views.WeiboDialogUtils;

public abstract class BaseFragment extends RxFragment implements
        PublishActivityCallBack {
    protected BaseApplication mApp;
    protected BaseActivity mActivity;
    protected Context mContext;
    protected View mContentView;
    protected String TAG;
    protected Dialog mDialog;
    /**
     * Set only in handleOnVisibilityChangedToUser and never cleared here. onLazyLoadOnce therefore
     * runs at most once per fragment instance, even when the view is recreated.
     */
    protected boolean mIsLoadedData = false;  // 是否已经加载数据，防止重复加载

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken at attach time so it holds the concrete subclass name, not BaseFragment.
        TAG = getClass().getSimpleName();
        mApp = BaseApplication.getInstance();
        // The host activity must be a BaseActivity. Any other host throws ClassCastException here.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // After the first time, the earlier view is reused. It is first detached from its old
        // parent, because a view can have only one parent and returning it while still attached
        // would throw.
        if (mContentView == null)
            setContentView(inflater, getLayoutId());
        else {
            ViewGroup p = (ViewGroup) mContentView.getParent();
            if (p != null) {
                p.removeView(mContentView);
            }
        }

        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters. initView looks up the views, setListener wires them, and processLogic
        // then starts the work that may fill them.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only a resumed fragment reacts here. Otherwise onResume reports visibility later, which
        // avoids a double callback.
        if (this.isResumed()) {
            handleOnVisibilityChangedToUser(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause count only for a fragment whose hint is true, so a fragment kept hidden
        // in a pager gets no callbacks from them.
        if (getUserVisibleHint()) {
            handleOnVisibilityChangedToUser(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            handleOnVisibilityChangedToUser(false);
        }
    }

    /**
     * On the first visible call, the flag goes from false to true, onLazyLoadOnce runs, and then
     * onVisibleToUser runs. Later visible calls run only onVisibleToUser. The flag is set before
     * the load so a nested call cannot load twice.
     */
    private void handleOnVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (!mIsLoadedData) {
                mIsLoadedData = true;
                onLazyLoadOnce();
            }
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }

    /**
     * 当fragment加载完毕后立即加载，只执行一次，可以用于加载数据等
     */
    protected void onLazyLoadOnce() {
    }

    /**
     * 当fragment切换到可见的时候调用，每次切换到可见都会调用。 可以用于fragment再次可见时更新内容。
     * 切记：耗时任务应该异步执行，以免阻塞主线程（onLazyLoadOnce中可直接执行耗时任务）
     */
    protected void onVisibleToUser() {
    }

    /**
     * 当fragment切换到不可见是调用，每次切换都会调用
     */
    protected void onInvisibleToUser() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected void showToast(String text) {
        ToastUtil.show(text);
    }

    protected void setContentView(LayoutInflater inflater, int id) {
        // Inflating with a null parent means the layout_ attributes on the layout's root element
        // are not applied.
        mContentView = inflater.inflate(id, null);
    }

    public void resetData() {
    }

    @Override
    public void startActivity(Class<?> clazz, Bundle bundle) {
        // Builds an explicit intent from the cached host activity and attaches extras only when a
        // bundle is given.
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openActivityForResult(Class<?> clazz, int requestCode,
                                      Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        // Uses the fragment's own startActivityForResult, so the result is delivered to this
        // fragment with its requestCode.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setResultOk(Bundle bundle) {
    }

    protected void showLoadingView() {
        // mDialog keeps only the most recent loading dialog, and that is the one hideLoadingView
        // closes.
        mDialog = WeiboDialogUtils.createLoadingDialog(getContext(), getString(R.string.prompt_loading));
    }

    protected void hideLoadingView() {
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open so it does not outlive the fragment.
        hideLoadingView();
    }

    /**
     * 免费试用30天超时提示
     */
    protected void showTimeoutDialog(OnCancelClickListener listener) {
        // The first button dismisses the dialog and calls listener.continueHandle, so listener
        // must not be null. The second button dismisses it and opens the certification flow.
        Dialog dialog = DialogUtil.getConfirmDialog(mContext, "您已成功注册危品汇平台，为了保证您的正常使用，注册成功30天内需进行资质认证", "继续发货", "去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.continueHandle();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FunctionUtils.toAuth(getActivity());
            }
        }).create();
        dialog.show();
    }

    /**
     * 免费试用30天超时提示
     */
    protected void showAuthDialog() {
        // Here the first button only dismisses the dialog, and the second opens the certification
        // flow.
        Dialog dialog = DialogUtil.getConfirmDialog(mContext, "您的账号试用期30天已用完，为了保证您的正常使用，请及时进行资质认证", "取消", "去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FunctionUtils.toAuth(getActivity());
            }
        }).create();
        dialog.show();
    }
}
