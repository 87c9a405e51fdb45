/*
 * BaseQuickAdapter that inflates item_splist for each Spmodel and writes only its title into the
 * title view. The list passed to the constructor is the data it shows.
 */
package com.velmeria.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmeria.course.entity.Spmodel;

import free.rqeyyy.cad.R;

import java.util.List;

public class SplistAdapter extends BaseQuickAdapter<Spmodel, BaseViewHolder> {
    public SplistAdapter(List<Spmodel> data) {
        super(R.layout.item_splist, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Spmodel item) {
        holder.setText(R.id.title, item.getTitle());
    }
}
