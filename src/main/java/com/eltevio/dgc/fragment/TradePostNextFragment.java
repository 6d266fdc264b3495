/*
 * Second page of the trade post form: it holds the content text, up to 3 photos, a value picker
 * and a count picker, and PublishClickListener does the publishing. setPostData stores title,
 * content and photos; it notifies the photo adapter only if one exists, and initViews later reads
 * title and content to fill the views. initViews and a new photo pick both upload every photo that
 * has a path. Each upload result goes to the photo adapter, whose uploadedUrls the publish check
 * reads. The rate from newInstance drives the tip that shows how much of the chosen value is kept.
 */
package com.eltevio.dgc.fragment;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.EditTradePostActivity;
import com.eltevio.dgc.activity.TradePostActivity;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.adapter.PhotoGridAdapter;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.mvp.view.UploadPicCallback;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.format.PriceUnitUtil;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.dgc.widget.custom.RadioButtonLayout;
import com.eltevio.xiaonei.widget.content.CountChoiceView;
import com.waychel.tools.log.Logger;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发跳蚤单页
 */
public class TradePostNextFragment extends BaseFragment implements RadioButtonLayout.ValueCallback {
    /**
     * Read by PublishClickListener for the text sent with the post.
     */
    EditText contentEdit;
    private String title;
    private String content;
    private OCTitleLayout titleLayout;
    RadioButtonLayout radioButtonLayout;
    /**
     * Handed to PhotoGridAdapter and read by PublishClickListener. It is only cleared and refilled
     * in place, never reassigned.
     */
    List<PhotoItem> photos = new ArrayList<>();
    private XGridView photoGrid;
    PhotoGridAdapter photoAdapter;
    CountChoiceView countChoiceView;
    /**
     * Fraction from the oc_rates argument, 0 when absent. The tip shows rate * 100 as a percent
     * and (1 - rate) * value as the amount.
     */
    private float rate;
    private TextView tipText;

    /**
     * 设置单页数据
     */
    public void setPostData(String title, String content, List<PhotoItem> paths) {
        this.title = title;
        this.content = content;
        // A null list leaves the photos unchanged, though the title and content are still
        // replaced.
        if (paths != null) {
            photos.clear();
            // At most the first 3 photos are kept, the same 3 passed to PhotoGridAdapter. For
            // example, 5 paths keep items 0 to 2.
            if (paths.size() > 3) {
                photos.addAll(paths.subList(0, 3));
            } else {
                photos.addAll(paths);
            }
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    public static TradePostNextFragment newInstance(float rate) {
        TradePostNextFragment fragment = new TradePostNextFragment();
        Bundle args = new Bundle();
        args.putFloat("oc_rates", rate);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rate = getArguments().getFloat("oc_rates", 0.00f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_post_next_layout;
    }

    @Override
    public void initViews(View contentView) {
        tipText = (TextView) contentView.findViewById(R.id.tv_tip);
        // The float product is appended as it is, so a rate of 0.5 shows as "50.0%".
        tipText.setText(String.format(getString(R.string.oc_business_post_money_tip_simple), rate * 100 + "%"));
        titleLayout = (OCTitleLayout) contentView.findViewById(R.id.custom_title_layout);
        titleLayout.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        titleLayout.getRightBtn().setText(getResources().getString(R.string.oc_post_title_publish) + "  ");
        if (getActivity() instanceof EditTradePostActivity) {
            titleLayout.getRightBtn().setText(String.format(getResources().getString(R.string.oc_section_edit_update), ""));
        }
        radioButtonLayout = (RadioButtonLayout) contentView.findViewById(R.id.radio_button_layout);
        // priceStr stays empty unless the host is a TradePostActivity with post kind 64 or 32.
        // Only kind 32 registers this fragment as the value callback that drives updateMoneyTip
        // and makes the tip visible.
        String priceStr = "";
        if (getActivity() instanceof TradePostActivity) {
            int cur_kind = ((TradePostActivity) getActivity()).getPostKind();
            if (cur_kind == 64) {
                priceStr = PriceUnitUtil.getUnit(1);
            } else if (cur_kind == 32) {
                priceStr = PriceUnitUtil.getUnit(2);
                radioButtonLayout.setValueCallback(this);
                tipText.setVisibility(View.VISIBLE);
            }
        }
        TextView hintTv = (TextView) contentView.findViewById(R.id.trade_hint_tv);
        hintTv.setText(String.format(getString(R.string.oc_post_need_count_hint_tv), priceStr));

        // One keyboard view is bound to both the value picker and the count picker; dismissPanels
        // hides whichever one is showing.
        KeyboardView keyboardView = (KeyboardView) contentView.findViewById(R.id.keyboard_view);
        radioButtonLayout.bindKeyboard(keyboardView);
        // Returning false lets the scroll view still handle the touch after the keyboards are
        // hidden.
        contentView.findViewById(R.id.scrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPanels();
                return false;
            }
        });
        contentEdit = (EditText) contentView.findViewById(R.id.trade_post_next_et);
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dismissPanels();
                }
            }
        });

        photoGrid = (XGridView) contentView.findViewById(R.id.x_grid_view);
        countChoiceView = (CountChoiceView) contentView.findViewById(R.id.ccv_count_choice);
        countChoiceView.bindKeyboard(keyboardView);
        contentView.findViewById(R.id.trade_rule_rl).setOnClickListener(new RuleClickListener(this));
        // The publish listener gets priceStr so that its "choose a value" toast names the same
        // unit as the hint.
        titleLayout.getRightBtn().setOnClickListener(new PublishClickListener(this, priceStr));

        photoAdapter = new PhotoGridAdapter(getActivity(), photos, 3, this);
        photoGrid.setAdapter(photoAdapter);
        titleLayout.setTitleText("" + title);
        // Content is passed through AudioInfoUtil.filterContent and then cut to its first 60
        // characters. For example, a 75-character text keeps characters 0 to 59.
        if (content != null) {
            content = AudioInfoUtil.filterContent("" + content);
            if (content.length() > 60) {
                content = content.substring(0, 60);
            }
            contentEdit.setText(content);
        }

        // Uploads start once the views exist, so photos given through setPostData are uploaded
        // without a new pick.
        uploadPreviewPics();
    }


    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("--------fm-----onActivityResult----------->>>");
        // Only request code 2 with result 99 and non-null data is handled. An empty or missing
        // list clears all photos.
        if (requestCode == 2 && resultCode == 99 && data != null) {
            List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
            if (list != null && list.size() > 0) {
                photos.clear();
                photos.addAll(list);
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                    uploadPreviewPics();
                }
            } else {
                photos.clear();
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 上传所有预览图
     */
    private void uploadPreviewPics() {
        // Skips photos with an empty path and uploads the rest. Each upload is
        // tagged "post_pre_" plus its index.
        for (int i = 0; i < photos.size(); i++) {
            String filePath = photos.get(i).getPath();
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            // The callback gets the photo adapter and the local path. PublishClickListener later
            // looks up uploadedUrls by that same path.
            UploadPicCallback callback = new UploadPicCallback(photoAdapter, photos.get(i).getPath());
            new UploadPicPresenter(getActivity(), callback).upload(filePath, "post_pre_" + i, true, photos.get(i).getUploadOption(), false);
        }
    }

    @Override
    public ListView getListView() {
        return null;
    }

    /**
     * 点击一级界面的时候，取消所有的键盘的显示
     */
    public boolean dismissPanels() {
        // Returns whether the value keyboard was showing. The count keyboard is hidden too, but it
        // does not affect the result.
        boolean show = radioButtonLayout.isKeyboardShowing();
        if (show) {
            radioButtonLayout.hideKeyboard();
        }
        if (countChoiceView.isKeyboardShowing()) {
            countChoiceView.hideKeyboard();
        }
        return show;
    }

    @Override
    public void updateMoneyTip(double selectedValue) {
        // A rate of 0 hides the tip. Example: rate 0.5 with value 200 gives (1 - 0.5) * 200 =
        // "100.00", appended with 元 after the rate text. A value of 0 or less falls back to the
        // simple text.
        if (rate == 0) {
            tipText.setVisibility(View.GONE);
        } else {
            tipText.setVisibility(View.VISIBLE);
            if (selectedValue > 0) {
                String str = String.format("%.2f", (1 - rate) * selectedValue);
                tipText.setText(String.format(getString(R.string.oc_business_post_money_tip), rate * 100 + "%") + str + "元");
            } else {
                tipText.setText(String.format(getString(R.string.oc_business_post_money_tip_simple), rate * 100 + "%"));
            }
        }
    }
}
