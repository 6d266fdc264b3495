package com.eltevio.dgc.entity.api;

/**
 * The user's labels: interests and skills.
 */
public class LabelsApi {

    public static class InterestLabelEntity {
        private String tag_id;
        private String tag_name;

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
