/*
 * Holds a user's skill and interest labels as two lists of id and name pairs. The two nested
 * entity types have the same fields and setters but are distinct classes, so an item from one list
 * cannot go into the other without copying it.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;

/**
 * The user's own labels: interests and skills.
 */
public class LabelsApi extends BaseApi {
    /**
     * Neither list has an initializer, so each is null unless filled; check both before iterating.
     */
    private ArrayList<SkillLabelEntity> skill_tags;

    private ArrayList<InterestLabelEntity> hobby_tags;

    public ArrayList<InterestLabelEntity> getHobby_tags() {
        return hobby_tags;
    }

    public ArrayList<SkillLabelEntity> getSkill_tags() {
        return skill_tags;
    }

    /**
     * An interest label; its setters let code build or edit one locally before adding it to
     * hobby_tags.
     */
    public static class InterestLabelEntity {
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    public static class SkillLabelEntity {
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}
