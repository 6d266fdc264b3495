/*
 * Wires up the type-filter dialog once CustomDialog has created its view, giving each of the eight
 * type labels its own click listener. Each listener receives this binder and the dialog. Through
 * the binder it reaches the shared ExploreDynamicFragment. The listeners shown here change that
 * fragment's listType, pageIndex or navigationType, start a load and dismiss the dialog. The
 * binder keeps no state of its own beyond the fragment reference.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class DynamicTypeDialogBinder implements CustomDialog.DialogViewCallback {

    /**
     * Listeners reach the fragment through this field; it is the one object whose list and paging
     * state they change.
     */
    final ExploreDynamicFragment host;

    DynamicTypeDialogBinder(final ExploreDynamicFragment host) {
        this.host = host;
    }

    @Override
    public void onViewCreated(View view, CustomDialog mDialog) {
        // The views are cast and used without null checks, so the dialog layout must contain all
        // eight ids or a NullPointerException follows.
        TextView textAll = (TextView) view.findViewById(R.id.tv_explore_dynamic_type_all);
        TextView textDynamic = (TextView) view.findViewById(R.id.tv_explore_dynamic_type_dynamic);
        TextView textGraphic = (TextView) view.findViewById(R.id.tv_explore_dynamic_type_graphic);
        TextView textVideo = (TextView) view.findViewById(R.id.tv_explore_dynamic_type_video);
        TextView textFmAudio = (TextView) view.findViewById(R.id.tv_explore_dynamic_type_fm_audio);
        TextView textKnowledge = (TextView) view.findViewById(R.id.tv_explore_dynamic_type_knowledge);
        TextView textFile = (TextView) view.findViewById(R.id.tv_explore_dynamic_type_file);
        TextView textRedEnvelopes = (TextView) view.findViewById(R.id.tv_explore_dynamic_type_red_envelopes);

        // The dialog instance is passed along so the listener can dismiss it after its choice
        // takes effect.
        textAll.setOnClickListener(new AllTypeClickListener(this, mDialog));
        textDynamic.setOnClickListener(new DynamicTypeClickListener(this, mDialog));
        textGraphic.setOnClickListener(new GraphicTypeClickListener(this, mDialog));
        textVideo.setOnClickListener(new VideoTypeClickListener(this, mDialog));
        textFmAudio.setOnClickListener(new FmAudioClickListener(this, mDialog));
        textKnowledge.setOnClickListener(new PaidKnowledgeClickListener(this, mDialog));
        textFile.setOnClickListener(new PaidFileClickListener(this, mDialog));
        textRedEnvelopes.setOnClickListener(new TypeThreeClickListener(this, mDialog));
    }

}
