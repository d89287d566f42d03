/*
 * Lists files and folders, one row per FileItem, and reports a tapped row to a FileClickListener.
 * setItems replaces the list and empties selectedItems. onBindViewHolder then fills each row with
 * the name and the modified date. A folder row also gets a child count, and a file row gets its
 * size plus either a Glide thumbnail or a type icon. Each bind first cancels the holder's previous
 * Glide request before it sets a new icon.
 */
package app.filelist;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringIds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileItem;
import util.DateFormatter;
import util.FileTypes;

import com.bumptech.glide.Glide;
import com.draririo.filecontrol.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    private Context context;
    private List items = new ArrayList<FileItem>();
    /**
     * This list is public and is emptied on every setItems call, so any selection held here lasts
     * only as long as the current list.
     */
    public List selectedItems = new ArrayList<FileItem>();

    private FileClickListener itemClickListener;

    public interface FileClickListener {
        void onItemClick(FileItem item);
    }

    public FileAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(FileClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.itemFile, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        FileItem item = (FileItem) items.get(position);
        // A load still pending from the holder's last item must not land on this one.
        Glide.with(context).clear(holder.iconView);
        holder.nameView.setText(item.name);

        // The date text and its colour are set on every bind so that a recycled row never keeps
        // the values of its previous item.
        String date = DateFormatter.format(item.lastModified);
        holder.dateView.setText(date);
        holder.dateView.setTextColor(Color.parseColor("#999999"));

        // The trailing button is reset to INVISIBLE on each bind, which keeps its space in the
        // layout, unlike GONE.
        holder.moreButton.setVisibility(View.INVISIBLE);

        // Only a dirFlag of exactly 1 takes the folder branch; any other value, such as 0, is
        // drawn as a file.
        if (item.dirFlag == 1) {
            holder.iconView.setImageResource(DrawableRes.folderIcon);
            String path = item.path;
            if (FileTypes.isSpecialPath(path)) {
                holder.infoView.setText(context.getResources().getString(StringIds.folderNoCount));
            } else {
                // This is plain string concatenation, so a childCount of 5 becomes "5" followed by
                // the resource suffix text.
                String text = item.childCount + context.getResources().getString(StringIds.itemCountSuffix);
                holder.infoView.setText(text);
            }
        } else {
            String mime = item.getMimeType();
            // Files show formatSize() in the info line whichever icon path is taken below.
            holder.infoView.setText(item.formatSize());
            // This is a substring test on the MIME type. Any value containing "image" or
            // "video" gets a Glide thumbnail loaded from the file path, and everything else gets
            // the drawable from getIconRes.
            if (mime.contains("image") || mime.contains("video")) {
                Glide.with(holder.iconView.getContext()).load(item.path).into(holder.iconView);
            } else {
                holder.iconView.setImageResource(item.getIconRes());
            }
        }

        // item 点击事件
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));

        holder.moreButton.setOnClickListener(FileAdapter::onPlaceholderClick);
    }

    // Clicks on the hidden button are consumed without any action.
    private static void onPlaceholderClick(View view) {
    }

    @Override
    public void onViewRecycled(FileViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RoundedImageView iconView;
        private TextView infoView;
        private TextView dateView;
        private ImageView moreButton;

        /**
         * All five child views are looked up once per inflated row. moreButton uses the
         * trailing-icon id that the path row also uses for its separator.
         */
        public FileViewHolder(View view) {
            super(view);
            nameView = view.findViewById(IdRes.fileName);
            iconView = view.findViewById(IdRes.fileIcon);
            infoView = view.findViewById(IdRes.fileInfo);
            dateView = view.findViewById(IdRes.fileDate);
            moreButton = view.findViewById(IdRes.trailingIcon);
        }
    }

    private void onItemClick(FileItem item, View view) {
        itemClickListener.onItemClick(item);
    }
}
