/*
 * Data classes for a community's member list, filled through setters and read by the list binders
 * and the member click handlers. Entity carries the whole profile. Its three subclasses add no
 * fields; each exists so that a list block can be typed by role: admins, certified members or
 * ordinary members.
 */
package com.eltevio.xiaonei.ocmessage.member;

/**
 * The members of a community as its member list shows them: admins (ManageEntity), certified
 * members (AuthEntity) and the others (MemberEntity).
 */
public class MemberData {

    /**
     * One member's profile.
     */
    public static class Entity {
        private String txId;
        private String authName;
        private int authStatus;
        private String desc;
        private String gender;
        private boolean boss;
        private String locAddr;
        private long onlineTime;
        private String phone;
        /**
         * phoneUid is what both member click handlers pass as user_id to the personal page.
         */
        private String phoneUid;
        private String pm;
        private String useExp;
        private int userLevel;
        private String userName;
        /**
         * vip is an int flag: isVip counts only 1 as VIP, so 0, 2 or any other value reads false.
         */
        private int vip;
        private String medals;
        private String tags;

        public void setTxId(String txId) { this.txId = txId; }
        public void setAuthName(String authName) { this.authName = authName; }
        public void setAuthStatus(int authStatus) { this.authStatus = authStatus; }
        public void setDesc(String desc) { this.desc = desc; }
        public void setGender(String gender) { this.gender = gender; }
        public void setBoss(boolean boss) { this.boss = boss; }
        public void setLocAddr(String locAddr) { this.locAddr = locAddr; }
        public void setOnlineTime(long onlineTime) { this.onlineTime = onlineTime; }
        public void setPhone(String phone) { this.phone = phone; }
        public void setPhoneUid(String phoneUid) { this.phoneUid = phoneUid; }
        public void setPm(String pm) { this.pm = pm; }
        public void setUseExp(String useExp) { this.useExp = useExp; }
        public void setUserLevel(int userLevel) { this.userLevel = userLevel; }
        public void setUserName(String userName) { this.userName = userName; }
        public void setVip(int vip) { this.vip = vip; }

        public String getUserName() { return userName; }
        public boolean isBoss() { return boss; }
        public String getPhoneUid() { return phoneUid; }
        /**
         * Several getters expose a field under another name: txId as the avatar id, desc as the
         * introduction, authName as the certification, onlineTime as the last active time, and
         * authStatus as the verify status.
         */
        public String getAvatarId() { return txId; }
        public String getIntroduce() { return desc; }
        public String getCertification() { return authName; }
        public long getLastActiveTime() { return onlineTime; }
        public int getVerifyStatus() { return authStatus; }
        /**
         * Derived, not stored: vip 1 gives true, and anything else gives false.
         */
        public boolean isVip() { return vip == 1; }
        /** The member's role (pm): "0" is the community's owner. */
        public String getRole() { return pm; }
        public int getLevel() { return userLevel; }
        public String getMedals() { return medals; }
        public String getTags() { return tags; }
    }

    /**
     * Empty subclasses whose type alone marks a member's block. This lets ManagersItem,
     * AuthMembersItem and the binders accept only their own role at compile time.
     */
    public static class ManageEntity extends Entity {
    }

    public static class AuthEntity extends Entity {
    }

    public static class MemberEntity extends Entity {
    }
}
