package com.draririo.filecontrol.ui.big;

import res.Drawables;
import res.Ids;
import res.Layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.FileItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import util.DateFormatter;

/**
 * Adapter for a file grid; an item's "selected" flag marks it as selected, and "dateHeader"
 * picks its view type.
 */
public class FileListAdapter extends RecyclerView.Adapter {
    public List items = new ArrayList();
    public List selectedItems = new ArrayList();
    public boolean selectionMode = false;
    private Context context;
    private SelectionListener listener;
    private final int normalMode = 0;
    private final int selectMode = 1;

    public FileListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Changing the mode resets every item's "selected" flag and rebinds all rows so the check icons
     * show or hide; setting the same mode again does nothing.
     */
    public void setSelectionMode(boolean mode) {
        if (this.selectionMode != mode) {
            this.selectionMode = mode;
            // clear checked items
            for (FileItem item : (List<FileItem>) items) {
                item.selected = false;
            }
            selectedItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // view type 0 takes the whole row
                    return FileListAdapter.this.getItemViewType(position) == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for header items, 1 otherwise; with a span count of 4, a header item fills 4
        // spans and others fill 1.
        return ((FileItem) items.get(position)).dateHeader ? 0 : 1;
    }

    /**
     * In selection mode a tap toggles the item and keeps selectedItems in step; the listener must
     * be set first, as it is called without a null check.
     */
    private void onItemClick(FileItem item, int position, View v) {
        if (selectionMode) {
            item.selected = !item.selected;
            notifyItemChanged(position);
            if (item.selected) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            listener.onSelectionChanged();
        } else {
            item.open(context);
        }
    }

    /**
     * A long press only enters selection mode, selecting the pressed item.
     */
    private boolean onItemLongClick(FileItem item, View v) {
        if (!selectionMode) {
            this.selectionMode = true;
            item.selected = true;
            selectedItems.add(item);
            listener.onSelectionChanged();
            notifyDataSetChanged();
            // Consumed, so no click follows on release to uncheck the item.
            return true;
        }
        return false;
    }

    public void bindItem(ItemHolder itemHolder, int position) {
        FileItem item = (FileItem) items.get(position);
        // A load still pending from the holder's last item must not land on this one.
        Glide.with(context).clear(itemHolder.thumbView);
        itemHolder.nameView.setText(item.name);
        // infoView gets the size text and sizeView the date, as bound here.
        itemHolder.infoView.setText(item.formatSize());
        itemHolder.sizeView.setText(DateFormatter.format(item.lastModified));
        if (item.isMedia()) {
            Glide.with(itemHolder.thumbView.getContext()).load(item.path).into(itemHolder.thumbView);
        } else {
            // getIconRes() is passed straight to setImageResource, so it must be a drawable
            // resource id.
            itemHolder.thumbView.setImageResource(item.getIconRes());
        }
        // INVISIBLE keeps the check icon's space, so rows keep their width when the mode changes.
        itemHolder.checkView.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);
        itemHolder.checkView.setImageResource(item.selected ? Drawables.ic_selected : Drawables.ic_unselect);
        // Listeners are replaced on every bind so a recycled holder acts on its current item, not
        // the one it showed before.
        itemHolder.itemView.setOnLongClickListener((view) -> {
            return onItemLongClick(item, view);
        });
        itemHolder.itemView.setOnClickListener((view) -> {
            onItemClick(item, position, view);
        });
    }

    public void setItems(List files) {
        // Keeps the caller's list itself, so later changes to it show here after a notify.
        this.items = files;
        selectedItems.clear();
        notifyDataSetChanged();
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; only their span width differs.
        View v = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_file_list, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView thumbView;
        private TextView nameView;
        private TextView sizeView;
        private ImageView checkView;
        private TextView infoView;

        public ItemHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(Ids.content_view);
            nameView = itemView.findViewById(Ids.tv_name);
            sizeView = itemView.findViewById(Ids.tv_size);
            infoView = itemView.findViewById(Ids.tv_info);
            checkView = itemView.findViewById(Ids.iv_check);
        }
    }
}
