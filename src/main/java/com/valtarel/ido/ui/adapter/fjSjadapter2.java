/*
 * A list adapter that builds one row per FJitemBean, showing name labels, the detail text and the
 * first image URL from serviceImg. Tapping a row opens a detail screen. The int given to the
 * constructor picks which screen: 0 opens GoldSjDataActivity and any other value opens
 * GoldDataActivity. Both screens receive the bean and that int. getView inflates a new row on
 * every call.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.FJitemBean;
import com.valtarel.ido.ui.GoldDataActivity;
import com.valtarel.ido.ui.GoldSjDataActivity;

import java.util.List;

public class fjSjadapter2 extends BaseAdapter {
    private Context ctx;
    private List<FJitemBean> listAds;
    /**
     * Chooses the click target: 0 leads to GoldSjDataActivity and anything else to
     * GoldDataActivity. It is also forwarded as the "type" extra.
     */
    private int inti;
    public fjSjadapter2(Context ctx, List<FJitemBean> listAds, int inti) {
        this.ctx=ctx;
        this.listAds=listAds;
        this.inti=inti;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so its current size is the row count. A null
        // list throws here.
        return listAds.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = View.inflate(ctx, R.layout.item_fjsj, null);
        // Declared final so the anonymous click listener below can capture the row's bean.
        final FJitemBean fJitemBean=listAds.get(position);
        SimpleDraweeView holderTouid=(SimpleDraweeView) inflate.findViewById(R.id.touid);
        TextView holderNameid=(TextView) inflate.findViewById(R.id.nameid);
        TextView holderNameid2=(TextView) inflate.findViewById(R.id.nameid2);
        TextView holderNameid1=(TextView) inflate.findViewById(R.id.nameid1);
        TextView holderNontent=(TextView) inflate.findViewById(R.id.content);
        // Two labels join the names with no separator and the third uses " / ". With serviceName
        // "Repair" and nickname "Shop" they read "RepairShop" and "Repair / Shop".
        holderNameid2.setText(fJitemBean.serviceName+fJitemBean.nickname);
        holderNameid1.setText(fJitemBean.serviceName+fJitemBean.nickname);
        holderNameid.setText(fJitemBean.serviceName+" / "+fJitemBean.nickname);
        holderNontent.setText(fJitemBean.serviceDetail);
        // Only the first comma-separated entry is loaded: "a.jpg,b.jpg" shows "a.jpg". A string
        // with no comma is used whole, and a null serviceImg throws here.
        holderTouid.setImageURI(Uri.parse(fJitemBean.serviceImg.split(",")[0]));
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inti==0){
                    Intent intent2=new Intent(ctx, GoldSjDataActivity.class);
                    Bundle bundle2=new Bundle();
                    // The whole bean travels as a Serializable extra under the key "memberId", so
                    // FJitemBean must stay Serializable.
                    bundle2.putSerializable("memberId", fJitemBean);
                    intent2.putExtras(bundle2);
                    intent2.putExtra("type", inti);
                    ctx.startActivity(intent2);
                }else{
                    Intent intent2=new Intent(ctx, GoldDataActivity.class);
                    Bundle bundle2=new Bundle();
                    bundle2.putSerializable("memberId", fJitemBean);
                    intent2.putExtras(bundle2);
                    intent2.putExtra("type", inti);
                    ctx.startActivity(intent2);
                }
            }
        });
        return inflate;
    }
}
