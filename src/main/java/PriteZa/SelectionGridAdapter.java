/*
 * Binds a list of FileItem objects to a RecyclerView grid for choosing files. Items flagged
 * dateHeader become full-width date rows, and the rest become cells showing an icon, a title, the
 * parent name and a check icon. getItemViewType chooses the row kind, onCreateViewHolder inflates
 * item_selection or item_header, and onBindViewHolder fills the row and attaches tap and
 * long-press handlers. Those handlers share selectionMode and selectedItems, and they report each
 * change through SelectionListener, the interface PhotoGridAdapter also uses.
 */
package PriteZa;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.files.FileIcon;
import app.files.FileItem;

import res.Drawables;
import res.Layouts;
import res.StringIds;
import res.ViewIds;

import util.DateFormatter;
import FormatUtils.FileScanner;

public class SelectionGridAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Null until setSelectionListener is called; both click handlers call it whenever
     * selectedItems changes.
     */
    private SelectionListener selectionListener;
    /**
     * Codes returned by getItemViewType; onCreateViewHolder builds a header holder for any code
     * other than itemViewType.
     */
    private final int headerViewType = 0;
    private final int itemViewType = 1;
    /**
     * Header and cell items mixed in display order; positions index this list directly.
     */
    private List items = new ArrayList<>();
    /**
     * Selected items in the order they were picked; removal matches by equals.
     */
    public List selectedItems;
    public boolean selectionMode;
    public SelectionGridAdapter(Activity activity) {
        selectionMode = false;
        selectedItems = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * A tap toggles the selected flag in selection mode and opens the item
     * otherwise. selectionListener must be set before any selection change happens.
     */
    private void onItemClick(FileItem item, int position, View view) {
        if (selectionMode) {
            // XOR with true flips the flag either way.
            item.selected ^= true;
            // Rebinds just this cell so its check icon follows the flag.
            notifyItemChanged(position);
            if (item.selected)
                selectedItems.add(item);
            else
                selectedItems.remove(item);
            selectionListener.onSelectionChanged();
        } else {
            item.open(activity);
        }
    }

    /**
     * Enters selection mode with this item selected, then rebinds all rows so every check icon
     * shows. That first press is consumed, so no click follows on release to uncheck the item.
     */
    private boolean onItemLongClick(FileItem item, View v) {
        if (!selectionMode) {
            selectionMode = true;
            item.selected = true;
            selectedItems.add(item);
            selectionListener.onSelectionChanged();
            // All rows must rebind because every visible cell has to show its check icon.
            notifyDataSetChanged();
            return true;
        }
        // An unconsumed press lets Android deliver a click on release, and that click toggles the
        // item.
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are set only when the layout manager is a GridLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Headers take the whole row
                            int viewType = getItemViewType(position);
                            // With 4 spans, a header takes 4 and fills the row, while cells take 1
                            // each, so four fit per row.
                            return (viewType == headerViewType) ? gridLayoutManager.getSpanCount() : 1;
                        }
                    }
            );
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Unchecked cast: every element of items must be a FileItem.
        return ((FileItem) items.get(position)).dateHeader ? headerViewType : itemViewType;
    }

    public void setItems(List items) {
        // Keeps the caller's list reference, so the caller's later edits show after the next
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(Layouts.item_selection, parent, false);
            return new SelectionViewHolder(view);
        } else {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(Layouts.item_header, parent, false);
            return new SelectionHeaderViewHolder(view);
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final FileItem item = (FileItem) items.get(i);
        if (holder instanceof SelectionViewHolder) {
            SelectionViewHolder cell = (SelectionViewHolder) holder;
            cell.titleText.setText(item.name);
            // A package item's title becomes the icon title alone; a null icon leaves the name set
            // above.
            if (item.isPackage()) {
                FileIcon icon = FileScanner.loadIcon(
                        activity,
                        new File(item.path));
                if(icon != null) {
                    cell.thumbnail.setImageDrawable(icon.getIcon());
                    cell.titleText.setText(icon.getTitle());
                }
            } else {
                cell.thumbnail.setImageResource(item.getIconRes());
            }
            // The dateText view is bound to parent_name and shows the item's parent name.
            cell.dateText.setText(item.getParentName());

            if (selectionMode) {
                cell.checkIcon.setVisibility(View.VISIBLE);
                if(item.selected)
                    cell.checkIcon.setImageResource(Drawables.ic_checked);
                else
                    cell.checkIcon.setImageResource(Drawables.ic_unchecked);
            } else {
                // INVISIBLE keeps the icon's layout space, so cells do not shift.
                cell.checkIcon.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnLongClickListener(v -> onItemLongClick(item, v));
            // The lambdas capture this item and position i; the tap handler refreshes position i.
            holder.itemView.setOnClickListener(v -> onItemClick(item, i, v));
        } else {
            SelectionHeaderViewHolder header = (SelectionHeaderViewHolder) holder;
            Date date = new Date(item.lastModified);
            // Joins the formatted date, " | ", childCount and the count_suffix string.
            String text = DateFormatter.format(date, DateFormatter.DATE_FORMAT) +
                    " | " + item.childCount + activity.getResources().getString(StringIds.count_suffix);
            header.headerText.setText(text);
        }
    }

    /**
     * Fired after each change to a selection list; PhotoGridAdapter also uses this interface.
     */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    static class SelectionHeaderViewHolder    extends RecyclerView.ViewHolder {
        private TextView headerText;
        public SelectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(ViewIds.date);
        }
    }

    /**
     * Caches the item_selection child views once per inflated cell.
     */
    static class SelectionViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView titleText;
        private TextView dateText;
        private ImageView checkIcon;
        public SelectionViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ViewIds.thumbnail);
            titleText = itemView.findViewById(ViewIds.title);
            dateText = itemView.findViewById(ViewIds.parent_name);
            checkIcon = itemView.findViewById(ViewIds.check);
        }
    }
}
