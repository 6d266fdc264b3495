/*
 * Fills the confirmation dialog offered before a video is played over mobile data. It sets a
 * Chinese title, a warning that states the video's size, and two buttons. Cancel goes to
 * DismissClickListener, which only closes the dialog. Confirm goes to PlayClickListener, which
 * closes the dialog and plays the download URL of the result stored here.
 */
package selnotia.lbbs;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.util.format.FileSizeFormatter;

import selnotia.zhuanlingqian.R;

class DownloadDialogCallback implements CustomDialog.DialogViewCallback
{

    final DownloadFileInfoResult result;
    final LbbsPostViewActivity activity;

    DownloadDialogCallback(LbbsPostViewActivity activity, DownloadFileInfoResult result)
    {
        super();
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog)
    {
        TextView contentView = (TextView)view.findViewById(R.id.tv_content);
        TextView titleView = (TextView)view.findViewById(R.id.tv_title);
        titleView.setText("播放视频");
        // The title is made visible explicitly, so its initial visibility in the layout does not
        // matter.
        titleView.setVisibility(View.VISIBLE);
        // video_size is formatted by FileSizeFormatter.format, so the text states the traffic
        // cost in readable units.
        contentView.setText((new StringBuilder()).append("您当前处于非wifi环境，播放视频需要消耗").append(FileSizeFormatter.format(result.video_size)).append("手机流量，是否继续播放?").toString());
        TextView okView = (TextView)view.findViewById(R.id.tv_sure);
        okView.setText("继续播放");
        TextView cancelView = (TextView)view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new DismissClickListener(this, dialog));
        cancelView.setText("取消播放");
        okView.setOnClickListener(new PlayClickListener(this, dialog));
    }


}
