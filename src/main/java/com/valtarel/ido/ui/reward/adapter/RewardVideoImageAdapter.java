package com.valtarel.ido.ui.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtarel.ido.R;
import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.view.fancycoverflow.FancyCoverFlow;
import com.valtarel.ido.view.fancycoverflow.FancyCoverFlowAdapter;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.ArrayList;

public class RewardVideoImageAdapter extends FancyCoverFlowAdapter {


    LayoutInflater layout = null;
    private ArrayList<String> imageList = new ArrayList<String>();

    private Context context;

    public RewardVideoImageAdapter(Context context) {
        this.context = context;
        layout = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * null is ignored; a non-null list replaces the contents by copy and triggers a refresh.
     */
    public void setData(ArrayList<String> s){
        if (s!=null){
            imageList.clear();
            imageList.addAll(s);
            notifyDataSetChanged();
        }

    }

    @Override
    public View getCoverFlowItem(int position, View reusableView,
                                 ViewGroup parent) {
        // The divisor falls back to 1 on an empty list so modulo never divides by zero; getCount
        // is 0 then, so no position should be asked for.
        int count;
        if (imageList.size() > 0) {
            count = imageList.size();
        } else {
            count = 1;
        }
        // With 3 images, position 7 maps to 7 % 3 = 1, the second image.
        final String rewardImage = imageList.get(position % count);
        ViewHolder vh;
        if (reusableView == null) {
            reusableView = layout.inflate(R.layout.coverflow_layout, null);
            vh = new ViewHolder();
            // This fixed 120 by 120 size is replaced by the computed size later in this method.
            reusableView.setLayoutParams(new FancyCoverFlow.LayoutParams(120, 120));
            vh.img = (ImageView) reusableView.findViewById(R.id.img);
            reusableView.setTag(vh);


        } else {
            vh = (ViewHolder) reusableView.getTag();


        }
          double scale = 1.6;

            // Square item sized from half the screen width minus margins
            int[] size = DisplayUtil.getScreenSize(context);
             int nw = size[0]/2 - DisplayUtil.dip2px(context,4.0F)*2;
             // For a 1080-pixel wide screen where 4dp is 12px: nw = 540 - 24 = 516, and nh = 516 /
             // 1.6 = 322.5, truncated to 322.
             int nh = new Double(nw / scale).intValue();

        reusableView.setLayoutParams(new FancyCoverFlow.LayoutParams(nh, nh));
        ViewGroup.LayoutParams param = vh.img
                .getLayoutParams();
        param.width = nh;
        param.height = nh;
        vh.img.setLayoutParams(param);

        // A null path gets a default background and no image load.
        if (rewardImage == null) {
            vh.img.setBackgroundResource(R.drawable.default_image);
        } else {
            String imagePath = "file:///" + rewardImage;

            ImageLoadUtil.displayRoundCornerImage(vh.img,imagePath,R.drawable.empty_qupai_photo,
                    10,true,true);

        }
        return reusableView;
    }

    public class ViewHolder {
        public ImageView img;

    }

    @Override
    public int getCount() {
        // MAX_VALUE lets the strip scroll practically without end; positions wrap with modulo.
        return imageList.size()>0 ? Integer.MAX_VALUE : 0;
    }

    /**
     * The real image count, unlike getCount.
     */
    public int getSize(){
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        int size = imageList.size()>0 ? imageList.size() : 1;
        return imageList.get(position % size);
    }

    @Override
    public long getItemId(int position) {
        return position % (imageList.size() > 0 ? imageList.size() : 1);
    }


}
