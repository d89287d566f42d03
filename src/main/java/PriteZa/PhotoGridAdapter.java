/*
 * Binds a flat list of FileItem objects to a RecyclerView grid. Items flagged dateHeader become
 * full-width date rows, and every other item becomes a photo cell with an icon, name, size,
 * modified time and a check overlay. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row and attaches its click
 * handlers. The tap and long-press handlers share selectionMode and selectedItems. A long press
 * turns selection on and rebinds every row, and from then on taps toggle items and report each
 * change to the listener.
 */
package PriteZa;

import res.Drawables;
import res.Layouts;
import res.StringIds;
import res.ViewIds;

import app.files.FileIcon;
import app.files.FileItem;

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

import util.DateFormatter;
import FormatUtils.FileScanner;

/**
 * Grid of file items where items with the dateHeader flag are full-width header rows and the rest
 * are photo cells. A long press starts selection mode.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter {
    /**
     * Used to open items on tap, to load package icons and to read resources while binding.
     */
    private Activity activity;
    /**
     * Called after every change to selectedItems made by a tap or a long press.
     */
    private SelectionGridAdapter.SelectionListener selectionListener = () -> { };
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * itemViewType as a header.
     */
    private final int headerViewType = 0;
    private final int itemViewType = 1;
    /**
     * Holds header and cell items together in display order, so header rows count toward
     * getItemCount and a position indexes this list directly.
     */
    private List items = new ArrayList<>();
    /**
     * Gains items in the order they are selected; removal uses List.remove, which matches by
     * equals.
     */
    public List selectedItems;
    public boolean selectionMode;
    public PhotoGridAdapter(Activity activity) {
        selectionMode = false;
        selectedItems = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * In selection mode a tap toggles the item's selected flag and keeps selectedItems in step.
     * Outside selection mode the tap opens the item. Screens that set no listener have nothing to
     * update, so the default one does nothing.
     */
    private void onItemClick(FileItem item, int i, View v) {
        if (selectionMode) {
            // XOR with true flips the flag, so true becomes false and false becomes true.
            item.selected ^= true;
            // Rebinds only this cell so that its check drawable matches the new flag.
            notifyItemChanged(i);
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
     * The first long press enters selection mode with the pressed item already selected, and is
     * consumed, so no click follows on release to uncheck it. Later long presses do nothing here.
     */
    private boolean onItemLongClick(FileItem item, View v) {
        if (!selectionMode) {
            selectionMode = true;
            item.selected = true;
            selectedItems.add(item);
            selectionListener.onSelectionChanged();
            // Every visible cell must switch its overlay from invisible to visible, so all rows
            // are rebound, not only the pressed one.
            notifyDataSetChanged();
            return true;
        }
        // Returning false leaves the press unconsumed, so Android can still deliver a click on
        // release, and that click toggles the item.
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
        // The span lookup is installed only for a GridLayoutManager; any other layout manager gets
        // no span handling.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Headers take the whole row
                    int viewType = getItemViewType(i);
                    if (viewType == headerViewType) {
                        // With a span count of 3, a header takes 3 spans and fills its row, while
                        // each photo takes 1, giving three photos per row.
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The cast is unchecked, so every element of items must be a FileItem.
        return ((FileItem) items.get(i)).dateHeader ? headerViewType : itemViewType;
    }

    public void setItems(List items) {
        // Stores the caller's list reference, so later changes to that list appear after the next
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == itemViewType) {
            View view = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(Layouts.item_photo, viewGroup, false);
            return new PhotoViewHolder(view);
        } else {
            View view = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(Layouts.item_header, viewGroup, false);
            return new HeaderViewHolder(view);
        }
    }

    public void setSelectionListener(SelectionGridAdapter.SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final FileItem item = (FileItem) items.get(i);
        // The holder's class was chosen from the view type in onCreateViewHolder, and it decides
        // which branch binds this row.
        if (viewHolder instanceof PhotoViewHolder) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            holder.titleText.setText(item.name);
            // For package items the thumbnail and title come from FileScanner.loadIcon; when it
            // returns null, the plain name set above stays as the title.
            if (item.isPackage()) {
                FileIcon icon = FileScanner.loadIcon(
                        activity,
                        new File(item.path));
                if(icon != null) {
                    holder.thumbnail.setImageDrawable(icon.getIcon());
                    holder.titleText.setText(item.name + " (" + icon.getTitle() + ")");
                }
            } else {
                holder.thumbnail.setImageResource(item.getIconRes());
            }
            holder.subtitleText.setText(item.formatSize());
            holder.dateText.setText(DateFormatter.formatTimestamp(item.lastModified));

            if (selectionMode) {
                holder.checkOverlay.setVisibility(View.VISIBLE);
                if(item.selected)
                    holder.checkOverlay.setBackground(activity.getResources().getDrawable(Drawables.ic_checked));
                else
                    holder.checkOverlay.setBackground(activity.getResources().getDrawable(Drawables.bg_unchecked));
            } else {
                // INVISIBLE hides the overlay but keeps its layout space, so cells do not shift
                // when selection mode changes.
                holder.checkOverlay.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnLongClickListener(v -> onItemLongClick(item, v));
            // Both lambdas capture this item and the bind position i, and onItemClick passes i to
            // notifyItemChanged.
            holder.itemView.setOnClickListener(v -> onItemClick(item, i, v));
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            Date date = new Date(item.lastModified);
            // Builds the formatted date, then " | ", then childCount and the count_suffix string;
            // a childCount of 12 puts " | 12" before the suffix.
            String text = DateFormatter.format(date, DateFormatter.DATE_FORMAT) +
                    " | " + item.childCount + activity.getResources().getString(StringIds.count_suffix);
            holder.headerText.setText(text);
        }
    }

    /**
     * Looks up the child views of item_photo once per inflated cell, so binding does not search
     * the view tree again.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView titleText;
        private TextView dateText;
        private TextView subtitleText;
        private TextView checkOverlay;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.title);
            subtitleText = itemView.findViewById(ViewIds.subtitle);
            dateText = itemView.findViewById(ViewIds.date);
            checkOverlay = itemView.findViewById(ViewIds.check);
            thumbnail = itemView.findViewById(ViewIds.thumbnail);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's text view is found under ViewIds.date.
            headerText = itemView.findViewById(ViewIds.date);
        }
    }
}
