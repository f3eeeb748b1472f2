/*
 * ListView adapter for place search results, with the place title and snippet in each row. Rows
 * are recycled through a ViewHolder kept in the row's tag, so the two TextViews are looked up once
 * per inflated row.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.valtarel.ido.R;

import java.util.List;

/**
 * 地址搜索结果：地点名称和详细地址
 */
public class AddressSearchAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PoiItem> poiItems;

    public AddressSearchAdapter(Context context, List<PoiItem> poiItems) {
        this.inflater = LayoutInflater.from(context);
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView do not check for null, but they are
        // only asked for positions below this count.
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row can be reused, so a new row is inflated and its holder
        // attached. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_search, parent, false);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.tv_address_title);
            holder.addressTv = (TextView) convertView.findViewById(R.id.tv_address_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem poiItem = poiItems.get(position);
        holder.titleTv.setText(poiItem.getTitle());
        holder.addressTv.setText(poiItem.getSnippet());
        return convertView;
    }

    /**
     * Caches the title and address views of one row.
     */
    static class ViewHolder {
        TextView titleTv, addressTv;
    }
}
