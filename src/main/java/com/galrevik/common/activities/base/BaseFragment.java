/*
 * Base for the app's fragments. onCreateView caches the host activity, the tag and the main color,
 * then inflates the subclass layout when one is given. Once the activity exists, onActivityCreated
 * calls initData then initView. Navigation and loading-dialog helpers mirror the activity base and
 * share DialogUtils' one static dialog.
 */
package com.galrevik.common.activities.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galrevik.common.R;
import com.galrevik.common.utils.DialogUtils;
import com.galrevik.common.utils.LogUtil;
import com.galrevik.common.utils.ToastUtil;

public abstract class BaseFragment extends Fragment {

    public String mTag;
    protected View mRootView;
    public Context mContext;

    public int mainColor;
    public int lineHeight = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here, before onActivityCreated, so initData and initView can rely on mContext and
        // mainColor.
        mContext = getActivity();
        mTag = getClass().getSimpleName();
        mainColor = ContextCompat.getColor(getActivity(), R.color.app_color);

        // A positive id is inflated without attaching to container and kept in mRootView; zero or
        // negative uses the Fragment default and leaves mRootView unset.
        if (getLayoutId() > 0)
            return mRootView = inflater.inflate(getLayoutId(), container, false);
        else return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract int getLayoutId();

    public void toNewActivity(Class cls, boolean isExit) {
        if (AppManager.getInstance().currentActivity().getClass() == cls) {
            LogUtil.d(mTag, "当前栈顶的activity是需要跳转的activity,所以不需要跳转");
        } else {
            Intent intent = new Intent(mContext, cls);
            if (isExit)
                intent.putExtra("isExit", "1");
            startActivity(intent);
        }
    }

    public void toNewActivity(Class cls) {
        toNewActivity(cls, true);
    }

    public void showLoadingDialog() {
        // The returned dialog is not kept; dismissLoadingDialog reaches it through DialogUtils'
        // static reference.
        DialogUtils.createLoadingDialog(getActivity(), null);
    }

    public void dismissLoadingDialog() {
        DialogUtils.dismissDialog();
    }

    public void showFail(String message) {
        ToastUtil.showFail(message);
    }

    public abstract void initData(Bundle savedInstanceState);

    public void initView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e(mTag, "onActivityCreated=>");
        // Same order as the activity base, initData before initView.
        initData(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
