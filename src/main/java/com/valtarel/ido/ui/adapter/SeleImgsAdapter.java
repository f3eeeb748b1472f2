/*
 * Shows a grid of picked images held as path or URL strings, with position 0 using its own layout
 * and spanning a full row. Each bind decodes local paths to a bitmap through Bimp, and loads
 * anything else, or any path that fails to decode, by URI into the same SimpleDraweeView. The
 * delete icon asks for confirmation, then removes the entry at the same index from both
 * Bimp.tempSelectBitmap and the adapter's list, so the two lists must stay aligned. Tapping a row
 * opens ImagePagerActivity at that index.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtarel.ido.R;
import com.valtarel.ido.ui.updateImage.Bimp;
import com.valtarel.ido.ui.updateImage.gallery.ImagePagerActivity;
import com.valtarel.ido.utils.DialogTool;

import java.io.IOException;
import java.util.List;

public class SeleImgsAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Held by reference from setData; getItemCount reads it, so setData must run before the
     * RecyclerView asks for items.
     */
    private List<String> orders;
    private Context ctx;
    
    /**
     * Scratch slot reused by every bind; it only carries the decoded image from the decode step to
     * the display branch of the same call.
     */
    Bitmap bitmap;

    public SeleImgsAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setData(List<String> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Only the first item is a header; with a single entry, that entry is the header and there
        // are no normal rows.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
        	View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img2,
                    parent, false);
            holder = new HeadHolder(v);
        } else {
	        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img,
	                parent, false);
	        holder = new ViewHolder(v);
        }
        return holder;
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Gives the header every column, e.g. with a span count of 3, position 0 takes
                    // 3 spans and each other item takes 1; other layout managers are left alone.
                    return (getItemViewType(position) == TYPE_HEADER)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // StaggeredGridLayoutManager has no span lookup, so the header is made full width here
        // instead, when its holder reaches the window at layout position 0.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 final int position) {
    	
        final String homeItemBean = orders.get(position);
        // Drop the previous item's bitmap so remote items are loaded from their URI
        bitmap = null;
        // Any string containing "http" anywhere counts as remote and skips decoding; otherwise a
        // read failure is logged and bitmap stays null, so the URI branch below is used.
        if(!homeItemBean.contains("http")){
			try {
				bitmap = Bimp.revitionImageSize(homeItemBean);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Uri uri = Uri.parse(homeItemBean);
        if(viewHolder instanceof ViewHolder){
        	if(bitmap == null){
    			((ViewHolder)viewHolder).imCuoguo.setScaleType(ImageView.ScaleType.FIT_XY);
    			((ViewHolder)viewHolder).imCuoguo.setImageURI(uri);
    		}else{
    			((ViewHolder)viewHolder).imCuoguo.setScaleType(ImageView.ScaleType.FIT_XY);
    			((ViewHolder)viewHolder).imCuoguo.setImageBitmap(bitmap);
    		}
    		((ViewHolder)viewHolder).imDelete.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				DialogTool.showAlertDialogOptionFour(ctx, "删除图片", "是否删除图片", "确定", "取消", 
    						new DialogTool.OnAlertDialogOptionListener() {
    							
    							@Override
    							protected void onClickOption(int which) {
    								super.onClickOption(which);
    								// Only option index 0 removes anything. The captured position
    								// is the one from this bind, and notifyDataSetChanged rebinds
    								// every row so each listener gets its shifted index, e.g.
    								// deleting index 1 of 3 moves the old index 2 to 1.
    								if(which == 0){
    									Bimp.tempSelectBitmap.remove(position);
    									orders.remove(position);
    									notifyDataSetChanged();
    								}
    							}
    						});
    			}
    		});
        }else if(viewHolder instanceof HeadHolder){
        	if(bitmap == null){
    			((HeadHolder)viewHolder).imCuoguo.setScaleType(ImageView.ScaleType.FIT_XY);
    			((HeadHolder)viewHolder).imCuoguo.setImageURI(uri);
    		}else{
    			((HeadHolder)viewHolder).imCuoguo.setScaleType(ImageView.ScaleType.FIT_XY);
    			((HeadHolder)viewHolder).imCuoguo.setImageBitmap(bitmap);
    		}
    		((HeadHolder)viewHolder).imDelete.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				DialogTool.showAlertDialogOptionFour(ctx, "删除图片", "是否删除图片", "确定", "取消", 
    						new DialogTool.OnAlertDialogOptionListener() {
    							
    							@Override
    							protected void onClickOption(int which) {
    								super.onClickOption(which);
    								// Same removal as in the normal row; here the entry is index
    								// 0, so on rebind the next entry becomes the new header.
    								if(which == 0){
    									Bimp.tempSelectBitmap.remove(position);
    									orders.remove(position);
    									notifyDataSetChanged();
    								}
    							}
    						});
    			}
    		});
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    	// Opens the pager with the bind-time position as image_index; this index
                    	// matches Bimp.tempSelectBitmap only while both lists stay aligned.
                    	Intent intent = new Intent(ctx,ImagePagerActivity.class);
                		intent.putExtra("image_index", position);
                		ctx.startActivity(intent);
                    }
                });
        viewHolder.itemView.setTag(homeItemBean);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
    
    /**
     * Holder for every row after the first; ButterKnife.inject fills its fields in the
     * constructor, so they are set before any bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
		
    	@InjectView(R.id.image_view)
    	SimpleDraweeView imCuoguo;
    	
    	@InjectView(R.id.im_delete)
    	ImageView imDelete;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
    }
    
    /**
     * Same fields as ViewHolder but built from item_img2; only the inflated layout and the
     * instanceof branch in onBindViewHolder tell them apart.
     */
    class HeadHolder extends RecyclerView.ViewHolder{
		
    	@InjectView(R.id.image_view)
    	SimpleDraweeView imCuoguo;
    	
    	@InjectView(R.id.im_delete)
    	ImageView imDelete;

		HeadHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
    }
}
