/*
 * Callback given the RecyclerView holder, its adapter position and a View on long click.
 */
package com.sollevel.chat.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);
}
