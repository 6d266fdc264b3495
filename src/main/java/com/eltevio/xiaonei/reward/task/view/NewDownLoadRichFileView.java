/*
 * Shows one file row for the rich content editor, with the file's icon, name and size, inflated
 * from item_edit_file_new_download. Each setter writes its value both to the on-screen view and to
 * the EditViewHolder. The EditViewItem methods read that holder back, so holder and row stay in
 * step. The row always reports ViewType.FILE. It attaches no click handling of its own and instead
 * hands its operate button to callers through getOperateButton.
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

public class NewDownLoadRichFileView extends FrameLayout implements EditViewItem {

    /**
     * Created in initView and returned by getHolder; it is public, so callers share this one
     * object with the row.
     */
    public EditViewHolder holder;
    private LayoutInflater inflater;
    private Context context;
    private ImageView iconView;
    private TextView nameView;
    private TextView sizeView;
    private TextView operateButton;
    private boolean type;
    private OnViewClickListener clickListener;

    public NewDownLoadRichFileView(Context context) {
        this(context, null);
    }

    public NewDownLoadRichFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDownLoadRichFileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        context = getContext();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_edit_file_new_download, this);
        holder = new EditViewHolder();
        holder.viewType = ViewType.FILE;// viewType的设置
        iconView = (ImageView) findViewById(R.id.iv_file_icon);
        nameView = (TextView) findViewById(R.id.tv_file_name);
        sizeView = (TextView) findViewById(R.id.tv_file_size);
        // No listener is set on this button here; callers attach their own through
        // getOperateButton.
        operateButton = (TextView) findViewById(R.id.iv_file_download);
    }

    public TextView getOperateButton(){
        return operateButton;
    }
    public ViewGroup getCurView(){
        return this;
    }

    public void setType(boolean type) {
        this.type = type;
    }


    /**
     * Glide loads, as a bitmap, the icon resource FileIconHelper picks from the file name. setFile
     * does not call this, so the icon has to be set separately.
     */
    public void setFileIcon(String name) {
        Glide.with(context).load(FileIconHelper.getIconRes(name)).
                asBitmap().into(iconView);
    }

    /**
     * Updates the label and the holder together, so getContent and getHolder().fileName agree.
     */
    public void setFileName(String name) {
        nameView.setText(name);
        holder.fileName = name;
    }

    /**
     * Takes an already formatted size string; setFile formats raw sizes with FileSizeFormatter
     * instead.
     */
    public void setFileSize(String size) {
        this.sizeView.setText(size);
        holder.fileSize = size;
    }

    public void setFilePath(String path) {
        holder.filePath = path;
    }

    /**
     * Fills name, formatted size and path in both the views and the holder in one call, but leaves
     * the icon unchanged.
     */
    public void setFile(AccessoryFile accessoryFile) {
        String name = accessoryFile.getFile_name();
        String size = FileSizeFormatter.format(accessoryFile.getFile_size());
        nameView.setText(name);
        holder.fileName = name;
        sizeView.setText(size);
        holder.fileSize = size;
        holder.filePath = accessoryFile.getPath();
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

    /**
     * Returns the text shown on screen, so it reflects the latest setFileName or setFile call.
     */
    @Override
    public String getContent() {
        return nameView.getText().toString();
    }

    @Override
    public EditViewHolder getHolder() {
        return holder;
    }

}
