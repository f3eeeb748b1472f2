/*
 * Feeds a RecyclerView with news entries, one item_news row per entry showing the time, title,
 * description and a brief image. The list is held by reference: setDatas swaps it in and getDatas
 * hands the same list back out. onCreateViewHolder inflates each row, and its ViewHolder looks up
 * the four views once so that onBindViewHolder only has to fill them.
 */
package com.valtarel.ido.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.NewsListBean;

import java.util.ArrayList;
import java.util.List;

public class InfoCenterAdapter extends RecyclerView.Adapter<InfoCenterAdapter.ViewHolder> {
    /**
     * Starts as an empty list rather than null, so getItemCount and binding work before any data
     * arrives.
     */
    private List<NewsListBean.News> datas = new ArrayList<>();

    public List<NewsListBean.News> getDatas() {
        return datas;
    }

    /**
     * A null argument is ignored and the previous list is kept. Nothing is notified here, so the
     * caller has to call one of the RecyclerView notify methods before the new list shows.
     */
    public void setDatas(List<NewsListBean.News> news) {
        if (news != null) {
            datas = news;
        }
    }

    public InfoCenterAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position runs from 0 to getItemCount()-1, so it always indexes an existing entry.
        NewsListBean.News news = datas.get(position);
        viewHolder.newsTimeTv.setText(news.create_time);
        viewHolder.newsTitleTv.setText(news.title);
        viewHolder.newsDescTv.setText(news.description);
        // The URL is set on every bind, so a recycled row is pointed at the current entry's image.
        // The shared Volley image loader does the fetching.
        viewHolder.newsImgIv.setImageUrl(news.img_brief_url, AgileVolley.getImageLoader());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, and otherwise the list size.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView newsTimeTv, newsTitleTv, newsDescTv;
        NetworkImageView newsImgIv;

        public ViewHolder(View itemView) {
            super(itemView);
            newsTimeTv = (TextView) itemView.findViewById(R.id.tv_news_time);
            newsTitleTv = (TextView) itemView.findViewById(R.id.tv_news_title);
            newsDescTv = (TextView) itemView.findViewById(R.id.tv_news_desc);
            newsImgIv = (NetworkImageView) itemView.findViewById(R.id.iv_news_img);
            // Turns off the fade-in once, when the row is created; every later bind of this holder
            // keeps that setting.
            newsImgIv.setFadeInImage(false);
        }

    }
}
