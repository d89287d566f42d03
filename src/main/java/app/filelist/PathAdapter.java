/*
 * Shows the segments of a path as a row of names, one per FileItem, with the last entry styled as
 * the current location. setItems replaces the list and redraws everything. onBindViewHolder
 * chooses the style by position and attaches a click handler only to the earlier entries, which
 * forward their item to the PathClickListener.
 */
package app.filelist;

import res.ColorIds;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileItem;

import java.util.ArrayList;
import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {

    private Context context;
    private List items = new ArrayList<FileItem>();

    private PathClickListener itemClickListener;

    public interface PathClickListener {
        void onItemClick(FileItem item);
    }

    public void setItemClickListener(PathClickListener listener) {
        this.itemClickListener = listener;
    }

    public PathAdapter(Context context) {
        this.context = context;
    }

    /**
     * A full refresh fits here because adding or removing entries changes which position is last,
     * and that decides the style of the row that used to be last as well.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.itemPath, parent, false);
        return new PathViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PathViewHolder holder, int position) {
        FileItem item = (FileItem) items.get(position);

        holder.nameView.setText(item.name);

        // The last entry gets the current style, its separator is hidden, and it has no click
        // listener. Only earlier entries react to a click.
        if (position == items.size() - 1) {
            holder.nameView.setBackground(context.getDrawable(DrawableRes.pathCurrentBackground));
            holder.nameView.setTextColor(context.getResources().getColor(ColorIds.pathCurrentText));
            holder.separatorView.setVisibility(View.GONE);
            // A listener left from the holder's earlier entry is removed.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.nameView.setBackground(context.getDrawable(DrawableRes.pathBackground));
            holder.nameView.setTextColor(context.getResources().getColor(ColorIds.pathText));
            holder.separatorView.setVisibility(View.VISIBLE);

            // item 点击事件
            holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }
    }

    @Override
    public void onViewRecycled(PathViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PathViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView separatorView;

        public PathViewHolder(View view) {
            super(view);
            nameView = view.findViewById(IdRes.pathName);
            separatorView = view.findViewById(IdRes.trailingIcon);
        }
    }

    private void onItemClick(FileItem item, View view) {
        itemClickListener.onItemClick(item);
    }
}
