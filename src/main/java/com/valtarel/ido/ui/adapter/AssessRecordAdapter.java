/*
 * Lists assessment records in a RecyclerView. Each row shows the other party's avatar, name, sex
 * icon and success count, plus the time, star rating and text of one evaluation. Whether a row
 * uses the evaluation fields written to or from a person depends on whether the record has a
 * frommemberid. The count label depends on the type passed to the constructor.
 */
package com.valtarel.ido.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.view.RatingBar;
import com.litesuits.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class AssessRecordAdapter extends RecyclerView.Adapter<AssessRecordAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so the caller's changes
     * show up after a notify.
     */
    private List<AssessRecordBean> datas = new ArrayList<AssessRecordBean>();
    /**
     * Only the value 1 selects the published-count label; any other value gets the grabbed-count
     * label.
     */
    private int mType = 1;//1 发布者评价;2抢单者

    public AssessRecordAdapter(List<AssessRecordBean> orders, int type) {
        this.datas = orders;
        mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_assessrecord, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AssessRecordBean assessRecordBean = datas.get(position);
        // Prefers guzhumes and falls back to huobaomes. At least one must be non-null, because
        // member is read unconditionally below.
        Member member = assessRecordBean.guzhumes;
        if (member == null) {
            member = assessRecordBean.huobaomes;
        }
        String tradeTime = null;
        String starNum = "0";  //星星的个数
        String comment = null;  //评价
        // A non-empty frommemberid selects the three toperson fields; a null or empty one selects
        // the three fromperson fields.
        if (!TextUtils.isEmpty(assessRecordBean.frommemberid)) {
            //来自发布者,对抢单者的评论
            tradeTime = assessRecordBean.commenttimetoperson;
            starNum = assessRecordBean.commentstartoperson;
            comment = assessRecordBean.commentcontenttoperson;
        } else {
            tradeTime = assessRecordBean.commenttimefromperson;
            starNum = assessRecordBean.commentstarfromperson;
            comment = assessRecordBean.commentcontentfromperson;
        }
        String userName = member.getNikename();  //姓名
        holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
        // Rounds the avatar with a 38dp radius, converted to pixels for the current screen.
        holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 38f));
        String imgUrl = member.getAvatarUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            holder.userHeadIv.setImageUrl(imgUrl, AgileVolley.getImageLoader());
        }
        holder.userNameTv.setText(userName);

        // An empty sex value hides the icon. "1" and "2" choose the two drawables. Any other
        // non-empty value leaves the icon visible with whatever image the view already held.
        if (TextUtils.isEmpty(member.getSex())) {
            holder.userSexIv.setVisibility(View.GONE);
        } else {
            holder.userSexIv.setVisibility(View.VISIBLE);
            if ("1".equals(member.getSex())) {
                holder.userSexIv.setImageResource(R.drawable.nan);
            }
            if ("2".equals(member.getSex())) {
                holder.userSexIv.setImageResource(R.drawable.nv);
            }
        }
        if (mType == 1) {
            holder.hasSendCountTv.setText("成功发单" + member.getFadannumber() + "次");
        } else {
            holder.hasSendCountTv.setText("成功抢单" + member.getJiedannumber() + "次");
        }
        holder.tradeTimeTv.setText(tradeTime);
        // The star count may hold a decimal, so it is parsed as a float and truncated: "4.5" gives
        // 4 stars. A null or empty value gives 0, while non-numeric text makes parseFloat throw.
        int starNumInt = TextUtils.isEmpty(starNum) ? 0 : (int) (Float.parseFloat(starNum)); //星星的个数
        holder.ratingBar.setStar(starNumInt);
        holder.commentTv.setText(comment);
        // Stores the record on the row so code holding only the item view can get it back.
        holder.itemView.setTag(assessRecordBean);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.userHeadIv)
        NetworkImageView userHeadIv;
        @InjectView(R.id.userSexIv)
        ImageView userSexIv;
        @InjectView(R.id.userNameTv)
        TextView userNameTv;
        @InjectView(R.id.hasSendCountTv)
        TextView hasSendCountTv;
        @InjectView(R.id.tradeTimeTv)
        TextView tradeTimeTv;
        @InjectView(R.id.ratingBar)
        RatingBar ratingBar;
        @InjectView(R.id.commentTv)
        TextView commentTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
