package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's LinearLayoutManager (see {@link RecyclerView}): one item a row. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public LinearLayoutManager(Context context) {
	}

	/** The position of the last row whose top is on screen, or -1 when there is none. */
	public int findLastVisibleItemPosition() {
		// This returns a child index, where the support library returns an adapter position.
		RecyclerView view = mRecyclerView;
		int bottom = view == null ? 0 : view.getScrollY() + view.getHeight();
		for (int i = view == null ? -1 : view.getChildCount() - 1; i >= 0; i--) {
			if (view.getChildAt(i).getTop() < bottom) {
				return i;
			}
		}
		return -1;
	}
}
