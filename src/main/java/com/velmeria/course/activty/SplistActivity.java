/*
 * Lists one of two video sets, chosen by the "type" extra, in a RecyclerView through
 * SplistAdapter. Tapping a row opens SimplePlayer with that item's title and path. initData
 * fetches every view through findCachedView, which keeps found views in viewCache for later calls,
 * and it shows a banner below the list.
 */
package com.velmeria.course.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.course.ViewIds;
import com.velmeria.course.ad.BaseAdActivity;
import com.velmeria.course.adapter.SplistAdapter;
import com.velmeria.course.base.BaseActivity;
import com.velmeria.course.entity.Spmodel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import free.rqeyyy.cad.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频教学界面
 */
public final class SplistActivity extends BaseAdActivity {

    /**
     * Raw map from boxed view id to View. It is created on the first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Gives the click listener the activity's mActivity reference for starting SimplePlayer.
     */
    public static final BaseActivity getBaseActivity(SplistActivity splistActivity) {
        return splistActivity.mActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splist;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).setTitle("视频教学").setTextColor(this.getResources().getColor(R.color.white));
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplistActivity.this.finish();
            }
        });
        // Type 1 selects the second set. Type 0, a missing extra or any other value keeps the
        // first set.
        int type = this.getIntent().getIntExtra("type", 0);
        ArrayList<Spmodel> list = Spmodel.getjjsp();
        if (type == 0) {
            list = Spmodel.getjjsp();
        } else if (type == 1) {
            list = Spmodel.getjdsp();
        }
        // A final copy so that the anonymous click listener can capture the same list the adapter
        // shows.
        final ArrayList<Spmodel> videos = list;

        ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this.mActivity));
        BaseQuickAdapter<Spmodel, BaseViewHolder> splistAdapter = new SplistAdapter(list);
        ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).setAdapter(splistAdapter);
        splistAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BaseActivity activity = getBaseActivity(SplistActivity.this);
                // position indexes the same list the adapter was built from, so a row maps to its
                // own item.
                Spmodel item = videos.get(position);
                SimplePlayer.start(activity, item.getTitle(), item.getPath());
            }
        });
        this.showBanner((FrameLayout) this.findCachedView(ViewIds.bannerView), (FrameLayout) this.findCachedView(ViewIds.bannerView2));
    }

    /**
     * Looks a view up once and returns the cached one afterwards. A null result is stored too, but
     * because null reads as a miss, a missing id is looked up again on each call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
