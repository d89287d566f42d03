/*
 * Shows a list of category entries, each an icon and a title, and passes the tapped entry to a
 * listener. Callers build CategoryItem values, hand the list to setItems and register a
 * CategoryClickListener. onBindViewHolder draws each entry and attaches a click handler that
 * forwards the item through onItemClick to that listener.
 */
package app.filelist;

import res.IdRes;
import res.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private List items = new ArrayList<CategoryItem>();
    private Context context;

    /**
     * One row's data: iconRes is used as a drawable resource id and title as the row text.
     */
    public static class CategoryItem {
        public int iconRes;
        public String title;

        public Class targetClass;
        /**
         * targetClass and permissions are carried for the click listener and are not read by this
         * adapter.
         */
        public String[] permissions;

        public CategoryItem(int iconRes, String title, Class targetClass, String[] permissions) {
            this.iconRes = iconRes;
            this.title = title;
            this.targetClass = targetClass;
            this.permissions = permissions;
        }

    }

    private CategoryClickListener itemClickListener;

    public interface CategoryClickListener {
        void onItemClick(CategoryItem item);
    }

    public void setItemClickListener(CategoryClickListener listener) {
        this.itemClickListener = listener;
    }

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list only show after another
     * notify call; the full refresh redraws every row.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.itemCategory, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The cast relies on every element being a CategoryItem. The lambda below captures this
        // item, so a recycled holder's click reports the entry it is showing now.
        CategoryItem item = (CategoryItem) items.get(position);
        holder.iconView.setImageResource(item.iconRes);
        holder.titleView.setText(item.title);

        // item 点击事件
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public void onViewRecycled(CategoryViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        /**
         * Looks up the two child views once per inflated row so that later binds reuse them.
         */
        public CategoryViewHolder(View view) {
            super(view);
            iconView = view.findViewById(IdRes.categoryIcon);
            titleView = view.findViewById(IdRes.categoryTitle);
        }
    }

    private void onItemClick(CategoryItem item, View view) {
        itemClickListener.onItemClick(item);
    }
}
