/*
 * Base fragment that gives subclasses three hooks. It registers with the default EventBus when a
 * subclass opts in. It shows hint popups and starts and stops a SwipeRefreshLayout spinner. It
 * turns both visibility signals into onVisible and onInvisible calls: the pager's user-visible
 * hint and show/hide through the fragment manager. onVisible calls lazyLoad, so a subclass loads
 * data by overriding lazyLoad and gets that call whenever it becomes visible. Bus registration
 * follows the view lifecycle, so subscribers receive events only while their view exists.
 */
package com.braralor.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braralor.widget.InfoHintWindow;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {

	/**
	 * Set in onAttach, so it is null before the fragment is attached.
	 */
	protected Context context;
	protected SharedPreferences sessionPreferences;
	/**
	 * Kept in step with both visibility paths, setUserVisibleHint and onHiddenChanged, just before
	 * onVisible or onInvisible runs.
	 */
	protected boolean	isVisible;//标志位，标志当前是否对用户可见
	protected String username;
	protected String studentId;
	protected boolean hasbinded = false;
	protected String projectId;
	protected String projectName;
	protected InfoHintWindow hintwindow;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(useEventBus()) {
			// Only subclasses returning true from useEventBus are registered here. They are
			// unregistered in onDestroyView, not onDestroy, and registered again in onViewCreated.
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Each call builds a new InfoHintWindow and replaces the reference. The older window is not
	 * closed here.
	 */
	protected void showHint(Context context, String error,int textType) {
		if (hintwindow != null) {
			hintwindow = null;
		}
		hintwindow = new InfoHintWindow(context, error, textType, getActivity());
		hintwindow.showWindow();
	}

	public void showHint(Context context, String error,int textType,InfoHintWindow.onSureLis onSureLis) {
		if (hintwindow != null) {
			hintwindow = null;
		}
		hintwindow = new InfoHintWindow(context, error, textType, getActivity(),onSureLis);
		hintwindow.showWindow();
	}

	protected boolean useEventBus() {
		//自定义	特定类使用EventBus时重写本方法，返回true
		return false;
	}


	public void initListener() {
	}

	public void initData() {

	}

	/**
	 * Does nothing when the layout is null or already refreshing. Otherwise setRefreshing(true) is
	 * posted to the view's queue rather than called directly, so it runs on the UI thread on a
	 * later pass.
	 */
	public void showRefreshDialog(final SwipeRefreshLayout swipeRefresh) {
		if (swipeRefresh != null && !swipeRefresh.isRefreshing())
			swipeRefresh.post(new Runnable() {
				@Override
				public void run() {
					swipeRefresh.setRefreshing(true);
				}
			});
	}

	/**
	 * Acts only while the spinner is running, so calling it twice or on a null layout is harmless.
	 */
	public void dissRefreshDialog(SwipeRefreshLayout swipeRefresh) {
		if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
			swipeRefresh.destroyDrawingCache();
			swipeRefresh.clearAnimation();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The isRegistered check matters because onCreate may already have registered this
		// fragment, and registering the same subscriber twice makes EventBus throw.
		if(useEventBus() && !EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reads the hint back from the superclass instead of using the argument, and every change
		// re-runs onVisible and with it lazyLoad.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	/**
	 * 对用户可见时触发懒加载
	 */
	protected void onVisible(){
		lazyLoad();
	}
	// 供子类重写的懒加载方法
	public void lazyLoad(){
	}

	// Older subclasses' load hook (ReportCardFrament); nothing here calls it.
	public void lazyLoadFrament(){
	}

	/**
	 * 切换到其他页面时，进行一些数据的保存或销毁工作
	 */
	protected void onInvisible(){
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// hidden comes from show/hide transactions, while the pager uses setUserVisibleHint. Both
		// lead to the same hooks, so lazyLoad can run on each reveal.
		if(hidden){
			isVisible=false;
			onInvisible();
		}else {
			isVisible=true;
			onVisible();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register in onCreate or onViewCreated. It is keyed on useEventBus, so a
		// subclass must return the same value all through its lifetime.
		if(useEventBus()) {
			EventBus.getDefault().unregister(this);
		}
	}

}
