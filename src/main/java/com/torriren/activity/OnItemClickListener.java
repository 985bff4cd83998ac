package com.torriren.activity;

/**
 * Receives the position of a tapped row.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
