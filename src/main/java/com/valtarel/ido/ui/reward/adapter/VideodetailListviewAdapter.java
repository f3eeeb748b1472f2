package com.valtarel.ido.ui.reward.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.reward.BitmapEntity;
import com.valtarel.ido.utils.TimeChange;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "ViewHolder"})
public class VideodetailListviewAdapter extends BaseAdapter{
	private List<BitmapEntity> objects = new ArrayList<BitmapEntity>();
	private LayoutInflater layoutInflater;
	private Context context;

	public VideodetailListviewAdapter(Context context, List<BitmapEntity> objects) {
		super();
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		// The list is kept by reference, so changes made by the caller show on the next refresh.
		this.objects = objects;
	}



	// Replaces the backing list and returns it, but does not call notifyDataSetChanged; callers
	// must do that to redraw.
	public List<BitmapEntity> setObjects(List<BitmapEntity> objects) {
		this.objects = objects;
		return objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public BitmapEntity getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row inflated on each call, so rows are never recycled.
		convertView = layoutInflater.inflate(R.layout.newcluedetail_listview, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.imgv = (ImageView) convertView.findViewById(R.id.imgv);
		viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_title);
		viewHolder.size = (TextView) convertView.findViewById(R.id.video_size);
		viewHolder.duration = (TextView) convertView.findViewById(R.id.video_time_long);
		convertView.setTag(viewHolder);
		initializeViews((BitmapEntity) getItem(position), (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void initializeViews(BitmapEntity object, ViewHolder holder) {
		// Thumbnails are loaded as the view's background from a local file path.
		ImageLoadUtil.displayBackgroundImage(holder.imgv, "file:///" + object.getUri_thumb(), R.drawable.empty_qupai_photo);
		holder.tv.setText(object.getName());
		// TimeChange.bytes2kb turns the byte count into the shown size value, and it is
		// concatenated with "" to become text.
		holder.size.setText(""+TimeChange.bytes2kb(object.getSize()));
		holder.duration.setText(TimeChange.formatVideoDuration(object.getDuration()));
	}

	protected class ViewHolder {
		// 缩略图
		private ImageView imgv;
		private TextView size;
		private TextView duration;
		private TextView tv;
	}

}
