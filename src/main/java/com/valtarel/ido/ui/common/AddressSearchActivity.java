/*
 * Lets the user pick a place by text search with the AMap POI service. The incoming "address"
 * extra fills the keyword box and drives the first asynchronous search in initData, and each later
 * edit of the box starts another search. Replies fill the poiItems list that backs the adapter.
 * Tapping a row turns that PoiItem into an IDoLocation, which is returned with RESULT_OK under
 * "location". The query field holds the latest search, so onPoiSearched can drop replies to older
 * ones.
 */
package com.valtarel.ido.ui.common;

import android.content.Intent;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.ui.adapter.AddressSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchActivity extends IdoBaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener {
    @InjectView(R.id.backIv)
    ImageView ivBack;

    @InjectView(R.id.keyword_tv)
    AppCompatAutoCompleteTextView tvKeyword;

    @InjectView(R.id.lv_address)
    ListView lvAddress;

    AddressSearchAdapter addressSearchAdapter;
    /**
     * Filled in place and never reassigned, so a row position indexes the same list the adapter
     * was built with.
     */
    List<PoiItem> poiItems = new ArrayList<>();
    /**
     * The most recent query sent; each new search overwrites it, and onPoiSearched treats any
     * reply carrying a different query as stale.
     */
    PoiSearch.Query query;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address_search);
        ButterKnife.inject(this);
        // Set before this activity is registered as text watcher, so filling the box does not
        // itself start a search.
        tvKeyword.setText(getIntent().getStringExtra("address"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvKeyword.addTextChangedListener(this);
        addressSearchAdapter = new AddressSearchAdapter(ctx, poiItems);
        lvAddress.setAdapter(addressSearchAdapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem poiItem = poiItems.get(position);
                IDoLocation dropOffLocation = new IDoLocation();
                dropOffLocation.lat = poiItem.getLatLonPoint().getLatitude();
                dropOffLocation.lng = poiItem.getLatLonPoint().getLongitude();
                dropOffLocation.adCode = poiItem.getAdCode();
                // Pieces are joined with no separators, for example city "A", area "B", snippet
                // "C" and title "D" give "ABCD"; by Java string rules a null piece appears as
                // "null".
                dropOffLocation.address = poiItem.getCityName() + poiItem.getAdName()
                        + poiItem.getSnippet() + poiItem.getTitle();
                Intent intent = new Intent();
                intent.putExtra("location", dropOffLocation);
                AddressSearchActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The "address" extra must be present because it is dereferenced here; whitespace at both
        // ends is trimmed before searching.
        String text = getIntent().getStringExtra("address").toString().trim();
        IDoLocation location = IdoCache.getLastMyLocation();
        String cityCode = "";
        if (location != null) {
            cityCode = location.cityCode;
        }
        // The empty second argument leaves the category unset, and page 0 with size 10 asks for
        // only the first ten matches.
        query = new PoiSearch.Query(text, "", cityCode);
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke and builds a fresh query and search the same way initData does;
        // earlier searches still reply, and onPoiSearched filters them out.
        String text = s.toString().trim();
        IDoLocation location = IdoCache.getLastMyLocation();
        String cityCode = "";
        if (location != null) {
            cityCode = location.cityCode;
        }
        query = new PoiSearch.Query(text, "", cityCode);
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A reply to an older query is ignored; otherwise the list is cleared before the checks,
        // so an error code or an empty result leaves the list empty.
        if (poiResult != null && poiResult.getQuery() != null && !poiResult.getQuery().equals(query)) {
            return;
        }
        poiItems.clear();
        // Result code 0 is the only one taken as success here.
        if (i == 0 && poiResult != null && poiResult.getQuery() != null) {
            if (poiResult.getQuery().equals(query)) {
                List<PoiItem> items = poiResult.getPois();
                if (items != null && items.size() > 0) {
                    poiItems.addAll(items);
                }
            }
        }
        // Reached on every non-stale reply, so the list view also refreshes when it has just been
        // emptied.
        addressSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }
}
