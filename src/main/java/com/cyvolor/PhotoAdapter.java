/*
 * Backs a grid of PhotoItem thumbnails, reusing recycled cells and drawing each check from the
 * item's own selected flag. A tap flips that flag on the shared item object, so the caller's list
 * sees the change and the listener can react. updateItems swaps in a new list and redraws the
 * grid.
 */
package com.cyvolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Grid of photo thumbnails, each with a check mark; a tap toggles the photo's selection and tells
 * the selection listener.
 */
public class PhotoAdapter extends BaseAdapter {

    private Context context;
    private List<PhotoItem> items;
    private SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectionChanged(PhotoItem photoItem);
    }

    public PhotoAdapter(Context context, List<PhotoItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void updateItems(List<PhotoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is only reached for positions below this count.
        return items == null ? 0 : items.size();
    }

    @Override
    public PhotoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell keeps its inflated views, and only the image, check and click listener
        // are bound again below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.photo_item, parent, false);
        }
        final PhotoItem item = getItem(position);
        final ImageView checkView = (ImageView) view.findViewById(R.id.photo_check);
        // The thumbnail is loaded from the file path through the shared ImageLoaderHelper.
        ImageLoaderHelper.getInstance(context).loadImage(item.getPath(), (ImageView) view.findViewById(R.id.photo_thumb));
        checkView.setImageResource(item.isSelected() ? R.drawable.jy : R.drawable.mk);
        // The click listener is replaced on every bind, so a recycled cell always toggles the item
        // now at its position and updates this cell's checkView.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check image is set in place instead of calling notifyDataSetChanged, so the
                // rest of the grid is not bound again.
                item.setSelected(!item.isSelected());
                checkView.setImageResource(item.isSelected() ? R.drawable.jy : R.drawable.mk);
                // The listener is optional and is told only after the flag and the image have
                // changed.
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(item);
                }
            }
        });
        return view;
    }
}
