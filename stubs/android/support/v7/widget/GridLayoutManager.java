package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's GridLayoutManager (see {@link RecyclerView}): rows of the
 * span count, each item taking the spans its {@link SpanSizeLookup} gives it.
 */
public class GridLayoutManager extends LinearLayoutManager {

	public static abstract class SpanSizeLookup {
		public abstract int getSpanSize(int position);
	}

	private final int mSpanCount;
	private SpanSizeLookup mSpanSizeLookup;

	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		mSpanCount = spanCount;
	}

	public int getSpanCount() {
		return mSpanCount;
	}

	public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
		mSpanSizeLookup = spanSizeLookup;
	}

	@Override
	int getSpans() {
		return mSpanCount;
	}

	@Override
	int getSpanSize(int position) {
		return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(position);
	}
}
