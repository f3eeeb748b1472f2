/*
 * Shows two comment lists in one FrameLayout, switched by a two-button RadioGroup instead of by
 * swiping. initView inflates the layout and injects the views. initData relies on those fields: it
 * wires the listeners, builds the two fragments and their adapter, then checks the first button.
 * onCheckedChanged turns the checked id into a list position, toggles the two indicator TextViews
 * and drives the adapter by hand to place that position's fragment in layoutContent.
 */
package com.valtarel.ido.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.ui.fragment.ReceiveCommFragment;
import com.valtarel.ido.ui.fragment.SendCommFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends IdoBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    @InjectView(R.id.iv_back)
    RelativeLayout ivBack;
    @InjectView(R.id.tv_matitle)
    TextView tvMatitle;
    @InjectView(R.id.wo_rb_gz)
    RadioButton woRbGz;
    @InjectView(R.id.wo_rb_hb)
    RadioButton woRbHb;
    @InjectView(R.id.wo_rg_pj)
    RadioGroup woRgPj;
    @InjectView(R.id.tv_01)
    TextView tv01;
    @InjectView(R.id.tv_02)
    TextView tv02;
    @InjectView(R.id.layout_content)
    FrameLayout layoutContent;
    private ArrayList<Fragment> fragmentlist;
    private MyFragAda ada;
    @Override
    protected void initView() {
        setContentView(R.layout.my_wopj);
        ButterKnife.inject(this);

    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(this);
        woRgPj.setOnCheckedChangeListener(this);
        // List order matters: index 0 is ReceiveCommFragment and index 1 is SendCommFragment,
        // matching the positions that onCheckedChanged picks for the two buttons.
        fragmentlist=new ArrayList<>();
        fragmentlist.add(new ReceiveCommFragment());
        fragmentlist.add(new SendCommFragment());
        ada=new MyFragAda(getSupportFragmentManager(),fragmentlist);
        // Runs after the listener and adapter exist because, when this button is not already
        // checked, RadioGroup calls onCheckedChanged at once, and that call uses ada.
        woRgPj.check(R.id.wo_rb_gz);


    }

    @Override
    public void onClick(View view) {
          switch (view.getId()){
              case R.id.iv_back:
                  finish();
                  break;
          }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any id other than the two buttons, including -1 after a cleared check, keeps position 0.
        int selectPosition = 0;
        switch (i) {

            case R.id.wo_rb_gz:

                selectPosition = 0;
                tv01.setVisibility(View.VISIBLE);
                tv02.setVisibility(View.INVISIBLE);
                break;
            case R.id.wo_rb_hb:
                selectPosition = 1;
                tv02.setVisibility(View.VISIBLE);
                tv01.setVisibility(View.INVISIBLE);
                break;

        }
        // Does by hand what a ViewPager would do. instantiateItem returns the stored fragment for
        // a position, or queues a transaction adding it to layoutContent. setPrimaryItem marks it
        // as the visible one, and finishUpdate commits any pending transaction.
        Fragment fragment = (Fragment) ada.instantiateItem(layoutContent, selectPosition);
        ada.setPrimaryItem(layoutContent, selectPosition,fragment);
        ada.finishUpdate(layoutContent);
    }
    /**
     * Serves fragments from the list it was given rather than creating new ones, so getItem(1)
     * returns the very SendCommFragment built in initData.
     */
    public class MyFragAda extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentlist;
        public MyFragAda(FragmentManager fm,List<Fragment> fragmentlist) {
            super(fm);
            this.fragmentlist=fragmentlist;
        }
            @Override
            public Fragment getItem(int position) {
                return fragmentlist.get(position);
            }
            @Override
            public int getCount() {
                return fragmentlist.size();
            }
        }
}
