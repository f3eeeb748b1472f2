/*
 * Shows a list of strings as "#text#" suggestions. Tapping one replaces the caller's EditText
 * contents with the plain string, without the # marks, puts the cursor at its end and shows the
 * same text in a toast. All rows share that one EditText.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

public class sendContextAdapter extends RecyclerView.Adapter<sendContextAdapter.ViewHolder> {
    Context ctx;
    private List<String> names;
    /**
     * Owned by the caller. Every row's click writes into it, replacing any text already typed.
     */
    private EditText orderContentEt;

    public sendContextAdapter(Context ctx, List<String> names, EditText orderContentEt) {
        this.ctx = ctx;
        this.names = names;
        this.orderContentEt = orderContentEt;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(ctx, R.layout.item_sendcontext, null);


        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String s=names.get(position);
        // "Fast delivery" is displayed as "#Fast delivery#", but the click inserts "Fast
        // delivery".
        holder.content.setText("#"+s+"#");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderContentEt.setText(s);
                // s.length() is a valid cursor position because the field's text was just set to
                // s.
                orderContentEt.setSelection(s.length());
                ToastUtil.show(ctx,s);
            }
        });

    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_fx_xz_01_tv)
        TextView content;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
