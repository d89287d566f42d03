/*
 * Shows FileItem entries in a RecyclerView, either as rows or as a grid, and tracks which ones the
 * user has checked. The static viewType picks both the holder class built in onCreateViewHolder
 * and the branch taken in onBindViewHolder, so every instance shares one layout mode. A long press
 * outside selection mode turns selection on and checks that item. After that, taps toggle items,
 * while taps outside selection mode go to the SelectionListener. A checked item has selected set
 * to true and sits in the static selectedItems list, which setItems and setSelectionMode empty.
 */
package app.filelist;

import app.ui.DrawableRes;
import app.ui.IdRes;
import app.ui.LayoutRes;
import app.ui.StringIds;
import app.files.FileItem;
import util.DateFormatter;
import util.FileTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draririo.filecontrol.view.RoundedImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * A raw list, read back as FileItem in binding and in setSelectionMode; its size is the item
     * count.
     */
    private List items = new ArrayList();
    private SelectionListener listener;

    public boolean inSelectionMode;
    /**
     * Static, so every adapter instance and outside code see one shared selection, holding the
     * items whose selected flag was set by a tap or long press.
     */
    public static List<FileItem> selectedItems = new ArrayList<>();
    /**
     * 0 means rows and 1 means grid; onCreateViewHolder reads this field instead of its own
     * viewType argument.
     */
    public static int viewType = 0;

    public FileSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up on the
     * next bind; the selection list is emptied and all rows are redrawn.
     */
    public void setItems(List items) {
        this.items = items;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the mode is already the requested one, so a repeated call keeps the
     * current checks.
     */
    public void setSelectionMode(boolean inSelectionMode) {
        if (this.inSelectionMode != inSelectionMode) {
            this.inSelectionMode = inSelectionMode;
            // Every item's selected flag is reset on any mode change,
            // and selectedItems is emptied with it, so no action takes an unchecked item.
            Iterator it = items.iterator();
            while (it.hasNext())
                ((FileItem) it.next()).selected = false;
            selectedItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public FileSelectAdapter.FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The argument is ignored, but it always equals this field, because getItemViewType
        // returns the same value.
        if (this.viewType == 0) {
            return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fileListItem, parent, false));
        }
        // GridViewHolder extends FileViewHolder, which lets it satisfy the declared return type.
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fileGridItem, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Reporting the mode as the item type keeps the RecyclerView from reusing a row holder as
        // a grid holder after setViewType and a refresh.
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FileItem item = (FileItem) items.get(position);
        // The position is captured at bind time and later passed to notifyItemChanged.
        final View.OnClickListener clickListener = (v) -> onItemClick(item, position, v);
        if (viewType == 0) {
            FileViewHolder viewHolder = (FileViewHolder) holder;
            // A load still pending from the holder's last item must not land on this one.
            Glide.with(context).clear(viewHolder.thumbnail);
            viewHolder.nameView.setText(item.name);
            viewHolder.dateView.setText(DateFormatter.format(item.lastModified));
            viewHolder.dateView.setTextColor(Color.parseColor("#999999"));
            if (item.dirFlag == 1) {
                viewHolder.thumbnail.setImageResource(DrawableRes.folderIcon);
                // A special path shows the empty-folder text; otherwise the count is joined to the
                // item-count text, so childCount 5 gives "5" followed by that string.
                viewHolder.subtitleView.setText(FileTypes.isSpecialPath(item.path) ? context.getResources().getString(StringIds.emptyFolder) : item.childCount + context.getResources().getString(StringIds.itemCount));
                // In the list layout a folder's check view stays visible in both modes and shows
                // the selection-off icon when not selecting.
                viewHolder.checkView.setVisibility(View.VISIBLE);
                if (inSelectionMode) {
                    viewHolder.checkView.setImageResource(item.selected ? DrawableRes.checkedIcon : DrawableRes.uncheckedIcon);
                } else viewHolder.checkView.setImageResource(DrawableRes.selectionOffIcon);
            } else {
                if (inSelectionMode) {
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                    viewHolder.checkView.setImageResource(item.selected ? DrawableRes.checkedIcon : DrawableRes.uncheckedIcon);
                } else viewHolder.checkView.setVisibility(View.INVISIBLE);
                String mime = item.getMimeType();
                viewHolder.subtitleView.setText(item.formatSize());
                // Images and videos get a Glide thumbnail, loaded from uri when path is a uri and
                // from path otherwise; getMimeType must not return null here.
                if (mime.contains("image") || mime.contains("video")) {
                    (FileItem.isUri(item.path) ? Glide.with(viewHolder.thumbnail.getContext()).load(item.uri) : Glide.with(viewHolder.thumbnail.getContext()).load(item.path)).into(viewHolder.thumbnail);
                } else viewHolder.thumbnail.setImageResource(item.getIconRes());
            }
        }
        // The grid branch shows only the name, thumbnail and check, and hides a folder's check
        // outside selection mode.
        if (viewType == 1) {
            GridViewHolder viewHolder = (GridViewHolder) holder;
            Glide.with(context).clear(viewHolder.gridThumbnail);
            viewHolder.gridName.setText(item.name);
            if (item.dirFlag == 1) {
                viewHolder.gridThumbnail.setImageResource(DrawableRes.folderIcon);
                if (inSelectionMode) {
                    viewHolder.gridCheckView.setVisibility(View.VISIBLE);
                    viewHolder.gridCheckView.setImageResource(item.selected ? DrawableRes.checkedIcon : DrawableRes.uncheckedIcon);
                } else viewHolder.gridCheckView.setVisibility(View.INVISIBLE);
            } else {
                if (inSelectionMode) {
                    viewHolder.gridCheckView.setVisibility(View.VISIBLE);
                    viewHolder.gridCheckView.setImageResource(item.selected ? DrawableRes.checkedIcon : DrawableRes.uncheckedIcon);
                } else viewHolder.gridCheckView.setVisibility(View.INVISIBLE);
                String mime = item.getMimeType();
                if (mime.contains("image") || mime.contains("video")) {
                    (FileItem.isUri(item.path) ? Glide.with(viewHolder.gridThumbnail.getContext()).load(item.uri) : Glide.with(viewHolder.gridThumbnail.getContext()).load(item.path)).into(viewHolder.gridThumbnail);
                } else viewHolder.gridThumbnail.setImageResource(item.getIconRes());
            }
        }
        // Listeners are set again on every bind, so they capture the item now bound at this
        // position.
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener((v) -> onItemLongClick(item, v));
    }

    private boolean onItemLongClick(FileItem item, View v) {
        // Sets the field directly rather than through setSelectionMode, so nothing is cleared
        // before this item is added; the listener must already be set.
        if (!inSelectionMode) {
            inSelectionMode = true;
            item.selected = true;
            selectedItems.add(item);
            listener.onSelectionChanged();
            notifyDataSetChanged();
            // Consumed, so no click follows on release to uncheck the item.
            return true;
        }
        // In selection mode the long press is left unconsumed, so the view may go on to treat it
        // as a tap that toggles the item.
        return false;
    }

    private void onItemClick(FileItem item, int position, View v) {
        if (inSelectionMode) {
            // Toggling selected and updating selectedItems together keep the two in step.
            item.selected = !item.selected;
            notifyItemChanged(position);
            // remove finds the item by equals; the listener is called only after the list is
            // updated.
            if (item.selected) selectedItems.add(item);
            else selectedItems.remove(item);
            listener.onSelectionChanged();
        } else listener.onItemClicked(item);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged();
        void onItemClicked(FileItem item);
    }

    /**
     * Changes the static mode for all adapters; it does not notify, so the caller must refresh for
     * the rows to switch.
     */
    public void setViewType(int mode) {
        viewType = mode;
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkView;
        private TextView nameView;
        private TextView dateView;
        private RoundedImageView thumbnail;
        private TextView subtitleView;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(IdRes.fileName);
            thumbnail = itemView.findViewById(IdRes.fileThumbnail);
            subtitleView = itemView.findViewById(IdRes.fileSubtitle);
            dateView = itemView.findViewById(IdRes.fileDate);
            checkView = itemView.findViewById(IdRes.fileCheck);
        }
    }

    static class GridViewHolder extends FileSelectAdapter.FileViewHolder {
        private TextView gridName;
        private RoundedImageView gridThumbnail;
        private ImageView gridCheckView;

        public GridViewHolder(View itemView) {
            super(itemView);
            // Looks up the same ids as the superclass constructor, so these fields point at the
            // same views as nameView, thumbnail and checkView.
            gridName = itemView.findViewById(IdRes.fileName);
            gridThumbnail = itemView.findViewById(IdRes.fileThumbnail);
            gridCheckView = itemView.findViewById(IdRes.fileCheck);
        }
    }

}
