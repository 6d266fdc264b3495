/*
 * Handles a tap on a tag row using the row's checked state at click time. Checked adds the tag
 * name to the adapter's selection, and unchecked removes it. Each outcome is posted on the default
 * EventBus as a TagCheckEvent.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.explore.version.model.TagCheckEvent;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

class TagCheckListener implements View.OnClickListener {
    final TagAdapter adapter;
    final TagAdapter.TagViewHolder holder;
    final ShequnLabelsApi.ShequnLabelEntity label;

    TagCheckListener(TagAdapter adapter, TagAdapter.TagViewHolder holder, ShequnLabelsApi.ShequnLabelEntity label) {
        this.adapter = adapter;
        this.holder = holder;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        Logger.log("viewHolder.cll_explore_publish_commodity_tag.isChecked()==" + holder.checkableView.isChecked());
        if (holder.checkableView.isChecked()) {
            adapter.selectedTags.add(label.getTag_name());
            Logger.log("mEntities.size()==" + adapter.selectedTags.size());
            // At most four tags stay selected. With four chosen, checking a fifth makes the size
            // 5, so the view is unchecked, over_max is posted and the name is removed again.
            if (adapter.selectedTags.size() > 4) {
                holder.checkableView.setChecked(false);
                EventBus.getDefault().post(new TagCheckEvent("over_max"));
                adapter.selectedTags.remove(label.getTag_name());
            } else {
                EventBus.getDefault().post(new TagCheckEvent("publish_checked", label.getTag_name()));
            }

        } else {
            adapter.selectedTags.remove(label.getTag_name());
            EventBus.getDefault().post(new TagCheckEvent("no_checked", label.getTag_name()));
        }
    }
}
