/*
 * Feeds a RecyclerView an endless-looking run of image-and-caption items. It reports a huge item
 * count and wraps each position back into two lists of drawable and string resource ids.
 */
package com.sollevel.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevel.chat.R;

import font.RobotoRegularTextView;

import java.util.List;

public class VipAutoPollAdapter extends RecyclerView.Adapter<VipAutoPollAdapter.MyViewHolder> {
    private final List<Integer> imageArray;
    private final List<Integer> textArray;
    private final Context mContext;

    public VipAutoPollAdapter(Context context, List<Integer> imageArray, List<Integer> textArray) {
        this.imageArray = imageArray;
        this.textArray = textArray;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // MAX_VALUE keeps scrolling from ever reaching an end, and content repeats through the
        // modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = View.inflate(parent.getContext(), R.layout.item_vip_item, null);
        final MyViewHolder myViewHolder = new MyViewHolder(view);
        // Storing the holder as the view's tag lets code that holds only the view get the holder
        // back.
        view.setTag(myViewHolder);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Both lists must be non-empty, because the modulo divides by their sizes. They wrap
        // independently: with 3 images and 5 texts, position 7 shows image 7 % 3 = 1 and text 7 %
        // 5 = 2, so pairings shift when the lengths differ.
        holder.ivAutoPollImage.setBackground(this.mContext.getDrawable(this.imageArray.get(position % this.imageArray.size())));
        // The Integer unboxes to int, so setText treats it as a string resource id.
        holder.tvAutoPollImage.setText(this.textArray.get(position % this.textArray.size()));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAutoPollImage;
        RobotoRegularTextView tvAutoPollImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.ivAutoPollImage = itemView.findViewById(R.id.iv_auto_poll);
            this.tvAutoPollImage = itemView.findViewById(R.id.tv_auto_poll);
        }
    }
}
