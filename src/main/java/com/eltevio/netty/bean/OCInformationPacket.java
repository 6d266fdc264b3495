package com.eltevio.netty.bean;

/**
 * The packets of the push connection. Each line on the wire is one Group as JSON: a message pushed
 * to the user ("message", with the type and extra of its conversation, and the user's uid to_uid in
 * the community app_kind that it came in), a notice published in one of the user's communities
 * ("notice", its app_kind and title) or the client's heartbeat ("heartbeat").
 */
public class OCInformationPacket {

    public static class Group {
        /**
         * Field names are the JSON keys, so renaming a field changes the wire format.
         */
        private String type;
        private String oc_id;
        private String token_a;
        private String token_b;
        private String uid;
        private String name;
        private String content;
        private int msg_type;
        /**
         * Both are 0 when a packet lacks them.
         */
        private long msg_id;
        private long time;
        private int view_type;
        private String extra;
        private String to_uid;
        private String app_kind;
        private String title;

        public Group() {
        }

        /**
         * For packets the client builds itself, such as the heartbeat; all other fields stay null
         * or 0.
         */
        public Group(String type, String ocId) {
            this.type = type;
            this.oc_id = ocId;
        }

        public String getType() { return type; }
        public String getToken_a() { return token_a; }
        public String getToken_b() { return token_b; }
        public String getUid() { return uid; }
        public String getName() { return name; }
        public String getContent() { return content; }
        public int getMsg_type() { return msg_type; }
        public long getMsg_id() { return msg_id; }
        public long getTime() { return time; }
        public int getView_type() { return view_type; }
        public String getExtra() { return extra; }
        public String getTo_uid() { return to_uid; }
        public String getApp_kind() { return app_kind; }
        public String getTitle() { return title; }
    }
}
