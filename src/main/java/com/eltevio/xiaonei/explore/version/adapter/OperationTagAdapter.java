/*
 * Lists community labels as tappable rows and handles deleting a label. A tap on a row goes
 * through OperationTagClickListener to showDeleteDialog, which shows a CustomDialog filled in by
 * DeleteTagDialogCallback. The dialog's submit button calls deleteTag, which sends the request and
 * hands the result to DeleteTagSubscriber for toasts and the event. Rows are recycled through a
 * holder kept in the view tag.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class OperationTagAdapter extends BaseAdapter {
    private ArrayList<ShequnLabelsApi.ShequnLabelEntity> labels;
    private FragmentManager fragmentManager;
    /**
     * Package-visible because DeleteTagSubscriber reads it to show toasts.
     */
    Context context;

    public OperationTagAdapter(Context context,FragmentManager fragmentManager,ArrayList<ShequnLabelsApi.ShequnLabelEntity> labels) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return labels != null ? labels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperationTagHolder holder;
        // A fresh row inflates and caches its views; a recycled row reuses the holder from its
        // tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.explore_operation_tag, null);
            holder = new OperationTagHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_explore_operation_tag_name);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_explore_operation_tag_delete);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_explore_operation_tag);
            convertView.setTag(holder);
        }else{
            holder = (OperationTagHolder) convertView.getTag();
        }

        ShequnLabelsApi.ShequnLabelEntity label = labels.get(position);
        holder.nameView.setText(label.getTag_name());
        // A new listener on each bind keeps a recycled row pointing at its current label.
        holder.container.setOnClickListener(new OperationTagClickListener(this,label));

        return convertView;
    }

    /**
     * Relies on the fragment manager given to the constructor. The dialog is shown under the tag
     * "explore_delete_tag".
     */
    final void showDeleteDialog(String tagId,String tagName){
        CustomDialog deleteTagDialog = new CustomDialog().setLayoutId(R.layout.explore_delete_tag)
                .setViewCallback(new DeleteTagDialogCallback(this, tagName,tagId));

        deleteTagDialog.show(fragmentManager, "explore_delete_tag");
    }

    /**
     * Sends tagId, supId, state and the app kind through setShequnTag, applies the shared
     * RxSchedulers transformer and subscribes. The labels list itself is not changed here.
     */
    final void deleteTag(int supId,int state,String tagId){
        ApiClient.getApiService().setShequnTag(tagId,supId,state, AppConfig.getInstance().getAppKind()).
                compose(RxSchedulers.applySchedulers()).
                subscribe(new DeleteTagSubscriber(this));
    }

    class OperationTagHolder{
        TextView nameView;
        ImageView deleteIcon;
        RelativeLayout container;
    }
}
