/*
 * Binds a list of CategoryItemModel entries to a RecyclerView, each row showing a title and a
 * description, laid out either as list rows or as grid cells. A single adapter-wide flag picks the
 * layout: getItemViewType returns the same type for every position, and onCreateViewHolder
 * inflates the matching layout. Each holder forwards taps to the Callback.
 */
package com.lorvonor.jewis_law_customes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.jewis_law_customes.R;
import com.lorvonor.jewis_law_customes.utils.CategoryItemModel;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.MyViewHolder> {

    /**
     * These are the view-type codes returned by getItemViewType and tested in onCreateViewHolder.
     * Only LIST_ITEM is compared there, so any other value gets the grid layout.
     */
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    int color;
    /**
     * True selects the list layout and false selects the grid; the adapter starts in list mode.
     */
    boolean isSwitchView = true;
    private List<CategoryItemModel> catList;
    private Callback mCallback;

    public BookmarkAdapter(List<CategoryItemModel> catList, Callback mCallback) {
        this.catList = catList;
        this.mCallback = mCallback;
    }

    /**
     * Replaces the list reference with the caller's list and redraws every row, since no per-item
     * change is worked out.
     */
    public void updateList(List<CategoryItemModel> list){
        catList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoryItemModel item = catList.get(position);
        holder.mtitle.setText(item.getCategoryTitle());
        holder.mDescription.setText(item.getCategoryDesc());
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == LIST_ITEM) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bookmark_adapter_item_list, null);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_adapter_item_grid, null);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        if (isSwitchView)
            return LIST_ITEM;
        else
            return GRID_ITEM;

    }


    @Override
    public int getItemCount() {
        return catList.size();
    }

    /**
     * Flips the layout flag and returns the new value, where true means list. It does not notify
     * the adapter, so rows already shown keep their old layout until a rebind happens, for example
     * through updateList.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    public interface Callback {
        void onItemClick(int pos, int color);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mtitle, mDescription;


        public MyViewHolder(View view) {
            super(view);
            mtitle = view.findViewById(R.id.cat_item_title);
            mDescription = view.findViewById(R.id.cat_item_description);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onItemClick(getAdapterPosition(), color);
                }
            });


        }
    }


}
