/*
 * Sends a tap on a skill label's delete icon to the adapter's deleteLabel with type 2, mode 2 and
 * the label's tag id.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.LabelsApi;

class SkillLabelClickListener implements View.OnClickListener{

    final SkillLabelAdapter adapter;
    final LabelsApi.SkillLabelEntity entity;

    SkillLabelClickListener(SkillLabelAdapter adapter, LabelsApi.SkillLabelEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteLabel(2, 2, entity.getTag_id());
    }
}
