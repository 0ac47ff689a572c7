/*
 * Imitates RecyclerView: on the measure after setAdapter or notifyDataSetChanged it creates and
 * binds a holder for every item, unlike the library, which binds only rows near the screen and
 * reuses holders. It stacks children in rows of spans from its layout manager and scrolls by
 * dragging.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView (recyclerview-v7), which no registry here
 * serves. A small working replacement: it makes and binds a view for every item of its adapter
 * (no recycling) at the layout pass after a data change, puts them in rows through its layout manager (one a row, or the span count of a
 * grid), applies the item decorations' offsets, scrolls by a drag or scrollBy, and tells its scroll
 * listeners.
 */
public class RecyclerView extends ViewGroup {

	public static final long NO_ID = -1;

	public static abstract class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public static abstract class Adapter {
		private RecyclerView mRecyclerView;

		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(ViewHolder holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		public long getItemId(int position) {
			return NO_ID;
		}

		public final void notifyDataSetChanged() {
			if (mRecyclerView != null) {
				mRecyclerView.mDataChanged = true;
				mRecyclerView.requestLayout();
			}
		}
	}

	public static abstract class LayoutManager {
		RecyclerView mRecyclerView;

		int getSpans() {
			return 1;
		}

		int getSpanSize(int position) {
			return 1;
		}
	}

	public static abstract class ItemDecoration {
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
		}
	}

	public static abstract class OnScrollListener {
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		}
	}

	private Adapter mAdapter;
	private LayoutManager mLayout;
	private final List<ItemDecoration> mDecorations = new ArrayList<ItemDecoration>();
	private final List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
	private final List<Rect> mChildBounds = new ArrayList<Rect>();
	private int mContentHeight;
	private boolean mDataChanged;
	private float mLastTouchY;

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		if (mAdapter != null) {
			mAdapter.mRecyclerView = null;
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.mRecyclerView = this;
		}
		mDataChanged = true;
		requestLayout();
	}

	public Adapter getAdapter() {
		return mAdapter;
	}

	public void setLayoutManager(LayoutManager layout) {
		mLayout = layout;
		// A null layout throws here, unlike the library, which accepts null and detaches the old
		// manager.
		layout.mRecyclerView = this;
		requestLayout();
	}

	public LayoutManager getLayoutManager() {
		return mLayout;
	}

	public void addItemDecoration(ItemDecoration decoration) {
		mDecorations.add(decoration);
		requestLayout();
	}

	public void addOnScrollListener(OnScrollListener listener) {
		mScrollListeners.add(listener);
	}

	public int getChildAdapterPosition(View child) {
		return indexOfChild(child);
	}

	/** Makes and binds the rows anew, as the layout pass after a data change does. */
	private void rebuild() {
		removeAllViewsInLayout();
		int count = mAdapter == null ? 0 : mAdapter.getItemCount();
		for (int i = 0; i < count; i++) {
			ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i));
			mAdapter.onBindViewHolder(holder, i);
			LayoutParams params = holder.itemView.getLayoutParams();
			addViewInLayout(holder.itemView, -1, params != null ? params : generateDefaultLayoutParams(), true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			mDataChanged = false;
			rebuild();
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int spans = mLayout == null ? 1 : mLayout.getSpans();
		int cell = (width - getPaddingLeft() - getPaddingRight()) / spans;
		int top = getPaddingTop();
		int span = 0;
		int rowHeight = 0;
		mChildBounds.clear();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int size = mLayout == null ? 1 : Math.min(spans, mLayout.getSpanSize(i));
			if (span + size > spans) {
				top += rowHeight;
				span = 0;
				rowHeight = 0;
			}
			Rect offsets = new Rect();
			for (ItemDecoration decoration : mDecorations) {
				Rect outRect = new Rect();
				decoration.getItemOffsets(outRect, child, this);
				offsets.left += outRect.left;
				offsets.top += outRect.top;
				offsets.right += outRect.right;
				offsets.bottom += outRect.bottom;
			}
			int childWidth = Math.max(0, cell * size - offsets.left - offsets.right);
			int lpHeight = child.getLayoutParams().height;
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					lpHeight >= 0 ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int left = getPaddingLeft() + span * cell + offsets.left;
			mChildBounds.add(new Rect(left, top + offsets.top, left + childWidth,
					top + offsets.top + child.getMeasuredHeight()));
			rowHeight = Math.max(rowHeight, offsets.top + child.getMeasuredHeight() + offsets.bottom);
			span += size;
		}
		mContentHeight = top + rowHeight + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(mContentHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount() && i < mChildBounds.size(); i++) {
			Rect bounds = mChildBounds.get(i);
			getChildAt(i).layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
		int maxScroll = Math.max(0, mContentHeight - getHeight());
		if (getScrollY() > maxScroll) {
			scrollTo(0, maxScroll);
		}
	}

	@Override
	public void scrollBy(int x, int y) {
		int maxScroll = Math.max(0, mContentHeight - getHeight());
		int dy = Math.max(0, Math.min(maxScroll, getScrollY() + y)) - getScrollY();
		if (dy == 0) {
			return;
		}
		super.scrollBy(0, dy);
		for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
			listener.onScrolled(this, 0, dy);
		}
	}

	@Override
	protected int computeVerticalScrollRange() {
		return mContentHeight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastTouchY = e.getY();
			return false;
		}
		return e.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(e.getY() - mLastTouchY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Moves only by finger distance; unlike the library, no fling continues after release.
			scrollBy(0, (int) (mLastTouchY - e.getY()));
		}
		mLastTouchY = e.getY();
		return true;
	}
}
