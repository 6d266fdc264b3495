/*
 * Serializable holder for one sub-reply, whose public fields are read directly by the adapter and
 * the delete code. create builds a reply the user has just posted. It fills the name and avatar id
 * from the signed-in user's AppConfig, stamps the current time and marks the reply manageable, so
 * its author can delete it at once.
 */
package selnotia.lbbs;

import com.eltevio.dgc.util.UserHelper.AppConfig;

import java.io.Serializable;

public class PostSubReplyInfo implements Serializable {
    /**
     * Sent as the reply id in delete requests, together with subId.
     */
    public String replyId;
    public String subId;        // 评论Id
    public String content;      // 评论内容
    public String userId;       // 发表评论的用户Id
    public String userName;     // 用户名字
    public String txId;         // 用户头像Id
    public long replyTime;  // 评论时间

    public boolean isManage = false;        // 是否可以管理评论（删除）
    public boolean isParentManage = false;
    public String postUserId;      // 帖子发表者UserId

    public static PostSubReplyInfo create(String replyId, String subId, String content, String userId) {
        PostSubReplyInfo replyInfo = new PostSubReplyInfo();
        replyInfo.replyId = replyId;
        replyInfo.subId = subId;
        replyInfo.content = content;
        replyInfo.userId = userId;
        replyInfo.userName = AppConfig.getInstance().getUserName();
        replyInfo.txId = AppConfig.getInstance().getTxId();
        // Seconds, as the adapter multiplies replyTime by 1000.
        replyInfo.replyTime = System.currentTimeMillis() / 1000;
        // Set to true so the delete link appears on a reply the user has just posted.
        replyInfo.isManage = true;
        return replyInfo;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names; for example userId prints as uid and
        // isManage as bManage.
        return "LbbsPostSubReplyInfo{" +
                "reply_id='" + replyId + '\'' +
                ", sub_id='" + subId + '\'' +
                ", content='" + content + '\'' +
                ", uid='" + userId + '\'' +
                ", user_name='" + userName + '\'' +
                ", tx_id='" + txId + '\'' +
                ", reply_time=" + replyTime +
                ", bManage=" + isManage +
                ", bParentManage=" + isParentManage +
                ", post_uid='" + postUserId + '\'' +
                '}';
    }
}
