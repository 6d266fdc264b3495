/*
 * Shows an editable file row for the rich content editor, with the file's icon, name and size,
 * inflated from item_edit_file_new. Values go both to the views and to the EditViewHolder that the
 * EditViewItem methods read back. The row always reports ViewType.FILE. Its delete button is wired
 * in initView to a FileIconClickListener built with this row, and getOperateButton returns that
 * same button.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.db.bean.AccessoryFile;
import com.eltevio.dgc.util.format.FileSizeFormatter;
import com.eltevio.xiaonei.util.FileIconHelper;
import com.eltevio.xiaonei.widget.content.editview.EditViewItem;
import com.eltevio.xiaonei.widget.content.editview.OnViewClickListener;

import selnotia.zhuanlingqian.R;

public class NewRichFileView extends FrameLayout implements EditViewItem {
    
    /**
     * Created in initView and returned by getHolder; it is public, so callers work on the same
     * object the row fills.
     */
    public EditViewHolder holder;
    private LayoutInflater inflater;
    private Context context;
    private ImageView iconView;
    private TextView nameView;
    private TextView sizeView;
    private TextView deleteButton;
    private boolean type;
    /**
     * Package-private, so classes in this package can read the listener stored by
     * setOnClickViewListener.
     */
    OnViewClickListener clickListener;
    public NewRichFileView(Context context) {
        this(context, null);
    }

    public NewRichFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRichFileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        context = getContext();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_edit_file_new, this);
        holder = new EditViewHolder();
        holder.viewType = ViewType.FILE;// viewType的设置
        iconView = (ImageView) findViewById(R.id.iv_file_icon);
        nameView = (TextView) findViewById(R.id.tv_file_name);
        sizeView = (TextView) findViewById(R.id.tv_file_size);
        deleteButton = (TextView) findViewById(R.id.iv_file_delete);
        // The click listener is built once with this row as its argument, and the button keeps it
        // for the row's lifetime.
        deleteButton.setOnClickListener(new FileIconClickListener(this));
    }

    public TextView getOperateButton(){
        return deleteButton;
    }
    
    public ViewGroup getCurView(){
        return this;
    }

    public void setType(boolean type) {
        this.type = type;
    }


    /**
     * Glide loads, as a bitmap, the icon resource that FileIconHelper chooses from the file name.
     */
    public void setFileIcon(String name) {
        Glide.with(context).load(FileIconHelper.getIconRes(name)).
                asBitmap().into(iconView);
    }

    /**
     * Changes only the label and the holder; the icon is not reloaded, so call setFileIcon when
     * the file type changes.
     */
    public void setFileName(String name) {
        nameView.setText(name);
        holder.fileName = name;
    }

    public void setFileSize(String size) {
    }

    public void setFilePath(String path) {
        holder.filePath = path;
    }

    /**
     * Unlike the single setters, this one call fills name, formatted size, path and icon.
     */
    public void setFile(AccessoryFile accessoryFile) {
        String name = accessoryFile.getFile_name();
        String size = FileSizeFormatter.format(accessoryFile.getFile_size());
        nameView.setText(name);
        holder.fileName = name;
        sizeView.setText(size);
        holder.fileSize = size;
        holder.filePath = accessoryFile.getPath();
        Glide.with(context).load(FileIconHelper.getIconRes(accessoryFile.getFile_name())).
                asBitmap().into(iconView);
    }

    /**
     * Stores only the id; size is left unchanged.
     */
    public void setUploadId(String id) {
        holder.uploadId = id;
    }

    @Override
    public String getUploadId() {
        return holder.uploadId;
    }

    @Override
    public Enum getViewType() {
        return ViewType.FILE;
    }

    @Override
    public String getFilePath() {
        return holder.filePath;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnClickViewListener(OnViewClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public String getContent() {
        return nameView.getText().toString();
    }


    @Override
    public EditViewHolder getHolder() {
        return holder;
    }

}
