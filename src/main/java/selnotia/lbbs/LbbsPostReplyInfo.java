/*
 * Holds one reply to a post and builds lists of replies from JSON answers. parseList reads each
 * entry of the "t" array together with its nested sub-replies, and sets manage rights by comparing
 * against the current user in AppConfig. fromJson simply forwards to it. fromPostDetails first
 * turns the post's embedded list into JSON with Gson so the same parser can be used.
 * fromReplyResult instead builds the reply the current user just sent from local data plus the
 * server's reply id and floor.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One reply (floor) of a post with its author, text or voice, praise state and sub-replies.
 */
public class LbbsPostReplyInfo implements Serializable {
    public String replyId;
    public String uid;
    public String userId;
    public String userName;
    public String txId;
    public String avatarId;
    public String content;
    public String contentExtra;
    public String type;
    public String audioId;
    public long audioLength;
    public long createTime;
    public int floor;
    public int zanCount;
    public boolean isZan;
    public int vipType;
    public String userFlags;
    public String userBadges;
    public String postOwnerUid;
    public boolean canManage;
    /** The reader wrote the post, so may manage its replies. */
    public boolean isManager;
    public boolean deletable;
    public List<PostSubReplyInfo> subReplies;
    /**
     * The field is transient, so the adapter is not serialized with the reply and is null after
     * deserialization.
     */
    public transient PostSubReplyAdapter subReplyAdapter;

    /** The replies in the "t" array of a reply-list answer. */
    public static List<LbbsPostReplyInfo> parseList(PostsDetailsApi post, JSONObject json) {
        List<LbbsPostReplyInfo> list = new ArrayList<>();
        // A null answer or a missing "t" array yields an empty list.
        JSONArray array = json == null ? null : json.optJSONArray("t");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            LbbsPostReplyInfo info = new LbbsPostReplyInfo();
            info.replyId = item.optString("reply_id");
            // Both uid and userId take the "uid" value. optString returns an empty string for a
            // missing key, so these fields are not null after parsing.
            info.uid = info.userId = item.optString("uid");
            info.userName = item.optString("user_name");
            info.txId = info.avatarId = item.optString("tx_id");
            info.content = item.optString("content");
            info.type = item.optString("type");
            info.audioId = item.optString("audio_id");
            info.audioLength = item.optLong("audio_len");
            info.createTime = item.optLong("create_time");
            info.floor = item.optInt("floor");
            info.zanCount = item.optInt("zan_count");
            info.isZan = item.optBoolean("is_zan");
            info.vipType = item.optInt("vip_type");
            info.postOwnerUid = post == null ? null : post.getUid();
            // This is true only when the current uid equals the post owner's uid. A null post
            // gives a null owner, and equals(null) is false.
            info.isManager = AppConfig.getInstance().getUid().equals(info.postOwnerUid);
            // Admin types 0 and -2 may manage. The value depends only on the current user, so it
            // is the same for every reply in the list.
            info.canManage = AppConfig.getInstance().getAdminType() == 0 || AppConfig.getInstance().getAdminType() == -2;
            info.subReplies = new ArrayList<>();
            JSONArray subs = item.optJSONArray("sub_replys");
            for (int j = 0; subs != null && j < subs.length(); j++) {
                JSONObject s = subs.optJSONObject(j);
                PostSubReplyInfo sub = new PostSubReplyInfo();
                // Each sub-reply carries its parent reply's id, so an action on it can be
                // addressed to that floor.
                sub.replyId = info.replyId;
                sub.subId = s.optString("sub_id");
                sub.userId = s.optString("uid");
                sub.userName = s.optString("user_name");
                sub.txId = s.optString("tx_id");
                sub.content = s.optString("content");
                sub.replyTime = s.optLong("reply_time");
                // A sub-reply is manageable by managers or by its own author. For example, admin
                // type 5 with a matching uid gives true, and with a different uid gives false.
                sub.isManage = info.canManage || sub.userId.equals(AppConfig.getInstance().getUid());
                info.subReplies.add(sub);
            }
            list.add(info);
        }
        return list;
    }

    /** The reply that the current user has just posted, as the server confirmed it. */
    public static LbbsPostReplyInfo fromReplyResult(ReplyPostResult result, PostsDetailsApi post, String content, String type, long duration) {
        LbbsPostReplyInfo info = new LbbsPostReplyInfo();
        info.replyId = result.getReply_id();
        info.floor = result.getFloor();
        info.uid = info.userId = AppConfig.getInstance().getUid();
        info.userName = AppConfig.getInstance().getUserName();
        info.txId = info.avatarId = AppConfig.getInstance().getTxId();
        info.content = content;
        info.type = type;
        info.audioLength = duration;
        // The creation time is stored in seconds, as the parsed create_time is, so both kinds of
        // reply compare the same way.
        info.createTime = System.currentTimeMillis() / 1000L;
        info.postOwnerUid = post == null ? null : post.getUid();
        // Only a reply built here is marked deletable; parseList leaves the flag false. isManager
        // and canManage stay false on this path.
        info.deletable = true;
        return info;
    }

    /** The replies of a reply-list answer (its "t" array). */
    public static List<LbbsPostReplyInfo> fromJson(PostsDetailsApi post, JSONObject json) {
        return parseList(post, json);
    }

    /** The first page of replies that came with the post's details. */
    public static List<LbbsPostReplyInfo> fromPostDetails(PostsDetailsApi post) {
        try {
            // Gson serializes the embedded list, and the result is wrapped under "t" so parseList
            // can read it. Malformed JSON yields an empty list.
            return parseList(post, new JSONObject().put("t", new JSONArray(new Gson().toJson(post.getList()))));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }
}
