/*
 * Backs a RecyclerView of FileInfo rows, each showing a file name and time, and passes row taps to
 * one optional listener. When the list is empty and an empty view has been set, the adapter
 * reports a single TYPE_EMPTY item that shows that view instead. With no empty view set, an empty
 * list shows no rows. setNewData and setEmptyView both refresh the whole list.
 */
package com.brasadex.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasadex.file.bean.FileInfo;
import com.brasadex.taxplugin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表，无数据时显示空视图
 */
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 1;

    private List<FileInfo> mData;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FileAdapter adapter, View view, int position);
    }

    public FileAdapter(List<FileInfo> data) {
        // A null list becomes an empty one, so mData is never null and later size checks need no
        // guard.
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<FileInfo> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public FileInfo getItem(int position) {
        // Out-of-range positions give null, and this is how onBindViewHolder recognises the
        // empty-view row: position 0 of an empty list.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    private boolean showEmpty() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        // Example: 0 files with an empty view gives 1 row, 0 files without one gives 0 rows, and 3
        // files gives 3 rows.
        return showEmpty() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty row uses the supplied view itself rather than inflating a layout.
        View view = viewType == TYPE_EMPTY ? mEmptyView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileInfo fileInfo = getItem(position);
        if (fileInfo == null) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_file_name)).setText(fileInfo.getFileName());
        ((TextView) holder.itemView.findViewById(R.id.tv_file_time)).setText(fileInfo.getTime());
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after rows move.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
    }
}
