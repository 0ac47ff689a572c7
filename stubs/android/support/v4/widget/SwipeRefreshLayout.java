package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's SwipeRefreshLayout (support-v4 from r19.1 on; the r7 jar
 * served here predates it). A small working replacement: a downward drag that starts while its
 * child is scrolled to the top and goes past the trigger distance turns the refreshing state on and
 * calls the listener; setRefreshing(false) clears it.
 */
public class SwipeRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int TRIGGER_DISTANCE_DP = 64;

	private OnRefreshListener mListener;
	private boolean mRefreshing;
	private float mDownY;

	public SwipeRefreshLayout(Context context) {
		super(context);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	public void setColorSchemeResources(int... colorResIds) {
	}

	private boolean canPull(MotionEvent e, float distance) {
		View child = getChildAt(0);
		return !mRefreshing && e.getY() - mDownY > distance
				&& (child == null || !child.canScrollVertically(-1));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = e.getY();
			return false;
		}
		return e.getActionMasked() == MotionEvent.ACTION_MOVE
				&& canPull(e, ViewConfiguration.get(getContext()).getScaledTouchSlop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = e.getY();
		} else if (e.getActionMasked() == MotionEvent.ACTION_UP
				&& canPull(e, TRIGGER_DISTANCE_DP * getResources().getDisplayMetrics().density)) {
			mRefreshing = true;
			if (mListener != null) {
				mListener.onRefresh();
			}
		}
		return true;
	}
}
