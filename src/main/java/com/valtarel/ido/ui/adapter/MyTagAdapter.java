/*
 * Backs an AdapterView with a user's tags plus one extra trailing cell. getCount reports one more
 * than the list size, and both getItem and getView treat the index equal to the size as that extra
 * cell: it has an empty label, a biaoqian02 background and a hidden item_img_xiong image. addTag,
 * removeTag and notifyDataSetChangedList change the list in place and then refresh the view. The
 * list passed to the constructor is therefore shared and must support add, remove and clear.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.Mytags;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Iterator;
import java.util.List;

public class MyTagAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference from the constructor, not copied.
	 */
	private List<Mytags> adatas;

	public MyTagAdapter(Context context, List<Mytags> adatas) {
		this.adatas = adatas;
		this.context = context;
	}

	/**
	 * Appends at the end of the list, which puts the new tag just before the trailing extra cell.
	 */
	public void addTag(String str) {
		Mytags sp = new Mytags();
		sp.setLabelname(str);
		adatas.add(sp);
		notifyDataSetChanged();
	}
	
	/**
	 * Removes every tag whose label equals str, so duplicate labels all go. It removes through the
	 * iterator because removing through the list inside the loop would throw
	 * ConcurrentModificationException.
	 */
	public void removeTag(String str) {
		Iterator<Mytags> it = adatas.iterator();
		while (it.hasNext()) {
			Mytags mytags = (Mytags) it.next();
			if (mytags.getLabelname().equals(str)) {
				it.remove();
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With 3 tags this returns 4, and index 3 is the extra cell.
		return adatas.size()+1;
	}

	@Override
	public Object getItem(int position) {
		Mytags mytags = null;
		// The extra cell gets a fresh Mytags with an empty label rather than null.
		if (position == adatas.size()) {
			mytags = new Mytags();
			mytags.setLabelname("");
		}else{
			mytags = adatas.get(position);
		}
		return mytags;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			// Inflated without a parent. The holder's fields are filled by xUtils injection and
			// kept in the view's tag for reuse.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_mytags, null);
			vHolder = new ViewHolder();
			ViewUtils.inject(vHolder, convertView);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the background and the image visibility, because a recycled view may
		// have been used for either kind of cell.
		if (position == adatas.size()) {
			vHolder.txt_city_name.setBackgroundResource(R.drawable.biaoqian02);
			vHolder.txt_city_name.setText("");
			vHolder.item_img_xiong.setVisibility(View.GONE);
		} else {
			vHolder.txt_city_name.setText(adatas.get(position).getLabelname());
			vHolder.txt_city_name.setBackgroundResource(R.drawable.biaoqian_xitong);
			vHolder.item_img_xiong.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Copies ts into the existing list instead of replacing it, so anyone else holding that list
	 * sees the new contents.
	 */
	public void notifyDataSetChangedList(List<Mytags> ts) {
		adatas.clear();
		adatas.addAll(ts);
		notifyDataSetChanged();
	}
	class ViewHolder {
		@ViewInject(R.id.item_btn_xitong)
		TextView txt_city_name;
		@ViewInject(R.id.item_img_xiong)
		ImageView item_img_xiong;
	}
}
