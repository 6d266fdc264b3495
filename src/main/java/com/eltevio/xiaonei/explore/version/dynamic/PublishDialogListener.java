/*
 * Wires the publish menu dialog. When the dialog's view is created, seven entries are looked up
 * and each gets a listener holding this object and the dialog. Each listener calls one fragment
 * method and then dismisses the dialog. Dynamic and red envelope go to checkPublishType with 0 and
 * 1. Graphic, file and knowledge go to checkPublishStatus with 1, 2 and 3. Video goes to
 * loadPublishCheck, and FM audio to checkPublishPermission.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class PublishDialogListener implements CustomDialog.DialogViewCallback {

    /**
     * Reached by the entry listeners as listener.fragment.
     */
    final ExploreDynamicFragment fragment;

    PublishDialogListener(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates fresh listener objects on every call, each bound to the dialog passed in.
     */
    @Override
    public void onViewCreated(View v, CustomDialog dialog) {
        TextView publishDynamicView = (TextView) v.findViewById(R.id.tv_explore_dynamic_publish_dynamic);
        TextView publishGraphicView = (TextView) v.findViewById(R.id.tv_explore_dynamic_publish_graphic);
        TextView publishVideoView = (TextView) v.findViewById(R.id.tv_explore_dynamic_publish_video);
        TextView publishFmAudioView = (TextView) v.findViewById(R.id.tv_explore_dynamic_publish_fm_audio);
        TextView publishKnowledgeView = (TextView) v.findViewById(R.id.tv_explore_dynamic_publish_knowledge);
        TextView publishFileView = (TextView) v.findViewById(R.id.tv_explore_dynamic_publish_file);
        TextView publishRedEnvelopeView = (TextView) v.findViewById(R.id.tv_explore_dynamic_publish_red_envelopes);
        publishDynamicView.setOnClickListener(new PublishDynamicClickListener(this, dialog));
        publishGraphicView.setOnClickListener(new PublishGraphicClickListener(this, dialog));
        publishVideoView.setOnClickListener(new PublishVideoClickListener(this, dialog));
        publishFmAudioView.setOnClickListener(new PublishFmAudioClickListener(this, dialog));
        publishKnowledgeView.setOnClickListener(new PublishKnowledgeClickListener(this, dialog));
        publishFileView.setOnClickListener(new PublishFileClickListener(this, dialog));
        publishRedEnvelopeView.setOnClickListener(new PublishRedEnvelopeClickListener(this, dialog));
    }
}
