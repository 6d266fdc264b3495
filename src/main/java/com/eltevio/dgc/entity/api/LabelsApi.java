package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;

/**
 * The user's own labels.
 */
public class LabelsApi extends BaseApi {
    private ArrayList<SkillLabelEntity> skill_tags;

    public ArrayList<SkillLabelEntity> getSkill_tags() {
        return skill_tags;
    }

    public static class SkillLabelEntity {
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}
