/*
 * Bottom sheet that lets the user pick one spec of a product and a quantity, then announces the
 * choice on the default EventBus. The constructor wires the views and listeners, and setData must
 * then be called to fill the name and spec list and preselect the first spec. The minus and add
 * buttons change count. Confirm builds a SpecInfosEvent from the selected spec and count, posts it
 * and closes the dialog.
 */
package com.renrinia.uclick.fragment.EXP;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.SpecInfosEvent;
import com.renrinia.uclick.domain.SpecificationVo;
import com.renrinia.uclick.fragment.adapter.SpecificationAdapter;

import de.greenrobot.event.EventBus;

/**
 * Bottom dialog to pick a spec and a quantity for one product. Confirm posts SpecInfosEvent with
 * the spec id, the product detailId, the quantity in sequence and the spec's unit price; the
 * receiver adds that to the cart.
 */
public class DialogSpecification extends Dialog implements View.OnClickListener {
    private final TextView tvName;
    private final TextView tvSelected;
    private final TextView tvCount;
    private final RecyclerView rvSpec;
    /**
     * Null until setData preselects a spec or the user taps one; confirm posts nothing while it
     * stays null.
     */
    private SpecificationVo.SpecInfosBean selected;
    private String detailId;
    /**
     * Starts at 1 and never drops below it; setData does not reset it, so a reused dialog keeps
     * the last quantity.
     */
    private int count = 1;

    public DialogSpecification(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_specification);
        // Bottom gravity plus a match-parent width make the dialog sit across the bottom edge of
        // the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvName = (TextView) findViewById(R.id.tv_spec_name);
        tvSelected = (TextView) findViewById(R.id.tv_spec_selected);
        tvCount = (TextView) findViewById(R.id.tv_spec_count);
        rvSpec = (RecyclerView) findViewById(R.id.rv_spec);
        rvSpec.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.tv_spec_minus).setOnClickListener(this);
        findViewById(R.id.tv_spec_add).setOnClickListener(this);
        findViewById(R.id.btn_spec_confirm).setOnClickListener(this);
    }

    /** The first spec is preselected. */
    public void setData(SpecificationVo vo, String detailId) {
        this.detailId = detailId;
        tvName.setText(vo.name);
        SpecificationAdapter adapter = new SpecificationAdapter(getContext(), vo.specInfos);
        adapter.setOnItemClickListener(new SpecificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SpecificationVo.SpecInfosBean bean) {
                select(bean);
            }
        });
        rvSpec.setAdapter(adapter);
        // An empty spec list preselects nothing; on a fresh dialog confirm then only dismisses.
        if (vo.specInfos.size() > 0) {
            select(vo.specInfos.get(0));
        }
    }

    private void select(SpecificationVo.SpecInfosBean bean) {
        selected = bean;
        tvSelected.setText("已选：" + bean.specName + " ¥" + bean.price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_spec_minus:
                // Floor of 1: pressing minus at 1 leaves count at 1 but still rewrites the text.
                if (count > 1) {
                    count--;
                }
                tvCount.setText(count + "");
                break;
            case R.id.tv_spec_add:
                count++;
                tvCount.setText(count + "");
                break;
            case R.id.btn_spec_confirm:
                if (selected != null) {
                    SpecInfosEvent event = new SpecInfosEvent();
                    event.specId = selected.specId;
                    event.detailId = detailId;
                    // The quantity travels as a string; for example, a count of 3 becomes "3".
                    event.sequence = count + "";
                    event.price = selected.price;
                    EventBus.getDefault().post(event);
                }
                // Dismiss runs whether or not an event was posted.
                dismiss();
                break;
        }
    }
}
