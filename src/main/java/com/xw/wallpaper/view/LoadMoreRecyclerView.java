/*
 * RecyclerView that wraps whatever adapter it is given in an AutoLoadAdapter, which adds an
 * optional header at position 0 and an optional loading footer as the last item. A scroll listener
 * calls onLoadMore when a downward scroll reaches the footer, and mIsLoadingMore blocks further
 * calls until the caller runs notifyMoreFinish. The flag setters refresh the wrapper themselves;
 * changes in the inner adapter must be reported through notifyModifyDataSet, because the wrapper
 * does not listen to the inner adapter.
 */
package com.xw.wallpaper.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xw.wallpaper.utils.DynamicLoader;

/**
 * 可加头部、滑到底部自动加载更多的RecyclerView。
 * 头部在位置0，加载更多时最后一行是加载中的底部；内部adapter按列表自己的位置绑定（有头部时数据从1开始）。
 */
public class LoadMoreRecyclerView extends RecyclerView {

	public interface LoadMoreListener {
		void onLoadMore();
	}

	/**
	 * Reserved view types at the very bottom of the int range, so they clash with the inner
	 * adapter's types only if it uses these same values.
	 */
	private static final int TYPE_HEADER = Integer.MIN_VALUE;
	private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

	private AutoLoadAdapter mAutoLoadAdapter;
	private LoadMoreListener mListener;
	private View mHeaderView;
	private boolean mIsHeaderEnable = false;
	private boolean mIsFooterEnable = false;
	private boolean mIsLoadingMore = false;

	public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// 向下滑到最后一行（加载中的底部）时加载更多，直到notifyMoreFinish()
				if (mListener != null && mIsFooterEnable && !mIsLoadingMore && dy > 0
						&& getLastVisiblePosition() == mAutoLoadAdapter.getItemCount() - 1) {
					// Set before calling the listener, so further scrolling while onLoadMore runs
					// does not trigger it again.
					mIsLoadingMore = true;
					mListener.onLoadMore();
				}
			}
		});
	}

	/**
	 * Only LinearLayoutManager and its subclasses, such as GridLayoutManager, report a position;
	 * other layouts give -1, which never equals the footer position, so load-more never fires.
	 */
	private int getLastVisiblePosition() {
		LayoutManager layout = getLayoutManager();
		return layout instanceof LinearLayoutManager
				? ((LinearLayoutManager) layout).findLastVisibleItemPosition() : -1;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// The given adapter lives only inside the wrapper; getAdapter returns the wrapper, not the
		// adapter passed here.
		mAutoLoadAdapter = new AutoLoadAdapter(adapter);
		super.setAdapter(mAutoLoadAdapter);
	}

	@Override
	public void setLayoutManager(LayoutManager layout) {
		if (layout instanceof GridLayoutManager) {
			final GridLayoutManager grid = (GridLayoutManager) layout;
			// 头部和底部占满一行
			grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// Header and footer fill a whole row; e.g. with 3 spans, the header stands
					// alone, items follow three to a row, and the footer takes the last row.
					int type = mAutoLoadAdapter.getItemViewType(position);
					return (type == TYPE_HEADER || type == TYPE_FOOTER) ? grid.getSpanCount() : 1;
				}
			});
		}
		super.setLayoutManager(layout);
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		mListener = listener;
	}

	public void setHeaderView(View headerView) {
		// Only stores the view; it appears once the header is enabled or the data is next
		// refreshed.
		mHeaderView = headerView;
	}

	public void setHeaderEnable(boolean enable) {
		mIsHeaderEnable = enable;
		notifyModifyDataSet();
	}

	public void setAutoLoadMoreEnable(boolean enable) {
		mIsFooterEnable = enable;
		notifyModifyDataSet();
	}

	/**
	 * 本次加载更多结束，可以再次加载
	 */
	public void notifyMoreFinish() {
		// Only clears the flag; new items show after notifyModifyDataSet.
		mIsLoadingMore = false;
	}

	public void notifyModifyDataSet() {
		if (mAutoLoadAdapter != null) {
			mAutoLoadAdapter.notifyDataSetChanged();
		}
	}

	private static class HeaderFooterHolder extends ViewHolder {
		HeaderFooterHolder(View itemView) {
			super(itemView);
		}
	}

	private class AutoLoadAdapter extends Adapter {

		private final Adapter mInternalAdapter;

		AutoLoadAdapter(Adapter adapter) {
			mInternalAdapter = adapter;
		}

		@Override
		public int getItemViewType(int position) {
			if (mIsHeaderEnable && position == 0) {
				return TYPE_HEADER;
			}
			// With both enabled and 10 inner items the count is 12: 0 is the header, 1 to 10 go to
			// the inner adapter, 11 is the footer.
			if (mIsFooterEnable && position == getItemCount() - 1) {
				return TYPE_FOOTER;
			}
			return mInternalAdapter.getItemViewType(position);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_HEADER) {
				// Every header holder wraps the same view given to setHeaderView.
				return new HeaderFooterHolder(mHeaderView);
			}
			if (viewType == TYPE_FOOTER) {
				// The footer layout is found by name through DynamicLoader and inflated anew for
				// each holder.
				return new HeaderFooterHolder(LayoutInflater.from(getContext()).inflate(
						DynamicLoader.getInstance(getContext()).getLayout("wallpaper_list_foot_loading"), parent, false));
			}
			return mInternalAdapter.onCreateViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			int type = getItemViewType(position);
			if (type != TYPE_HEADER && type != TYPE_FOOTER) {
				// Header and footer holders are never passed to the inner adapter; their views are
				// fixed when created.
				mInternalAdapter.onBindViewHolder(holder, position);
			}
		}

		@Override
		public int getItemCount() {
			return mInternalAdapter.getItemCount() + (mIsHeaderEnable ? 1 : 0) + (mIsFooterEnable ? 1 : 0);
		}
	}
}
