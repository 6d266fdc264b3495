package com.eltevio.netty.bean;

/**
 * The packets of the push connection. Each line on the wire is one Group as JSON: a message pushed
 * to the user ("message") or the client's heartbeat ("heartbeat").
 */
public class OCInformationPacket {

    public static class Group {
        private String type;
        private String oc_id;
        private String token_a;
        private String token_b;
        private String uid;
        private String name;
        private String content;
        private int msg_type;
        private long msg_id;
        private long time;

        public Group() {
        }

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
    }
}
