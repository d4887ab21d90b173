package models;

import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter of sections, each a header followed by its rows. Subclasses give the
 * section count, each section's row count and the two binds; a row's absolutePosition is its index
 * among the rows of all sections, headers not counted.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	/** The view type of a section header; rows have VIEW_TYPE_ITEM. */
	public static final int VIEW_TYPE_HEADER = -2;
	public static final int VIEW_TYPE_ITEM = -1;

	public abstract int getSectionCount();

	public abstract int getItemCount(int section);

	public abstract void onBindHeaderViewHolder(VH holder, int section);

	public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

	@Override
	public int getItemCount() {
		int count = 0;
		for (int section = 0; section < getSectionCount(); section++)
			count += 1 + getItemCount(section);
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		return locate(position)[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		int[] at = locate(position);
		if (at[1] < 0)
			onBindHeaderViewHolder(holder, at[0]);
		else
			onBindViewHolder(holder, at[0], at[1], at[2]);
	}

	/**
	 * Returns {section, relative position, absolute position} for an adapter position; the
	 * relative position is -1 for the section's header.
	 */
	private int[] locate(int position) {
		int absolute = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			int rows = getItemCount(section);
			if (position <= rows)
				return new int[]{section, position - 1, absolute + position - 1};
			position -= rows + 1;
			absolute += rows;
		}
		throw new IndexOutOfBoundsException("No section holds this position");
	}
}
