/*
 * Fills one recharge row with the amount followed by its type name, the creation time as a local
 * date and time, and a status label and color picked from payStatus. ButterKnife binds the three
 * TextViews in the constructor, so bindDetail works only on a holder built that way.
 */
package com.prinodor.changke.ui.person.gold.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.RechargeDetail;
import com.prinodor.xingle.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GoldRecordViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_gold_count)
    TextView count;

    @BindView(R.id.tv_gold_time)
    TextView time;

    @BindView(R.id.tv_gold_stata)
    TextView stata;

    public GoldRecordViewHolder(View itemView) {
        super(itemView);
        // Looks up the three annotated TextViews in itemView; a missing id throws here rather than
        // at bind time.
        ButterKnife.bind(this,itemView);

    }

    public void bindDetail(RechargeDetail detail){
        // A null detail changes nothing, so a recycled holder keeps the text of its previous row.
        if(detail != null){
            // Amount and type name are joined with no separator between them.
            count.setText(detail.getAmount()+detail.getTypeName());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // createTime counts seconds and Date wants milliseconds; the long factor keeps the
            // product in long range, so 1500000000 becomes 1500000000000 without int overflow.
            String out = formatter.format(new Date((detail.getCreateTime()*1000L)));
            time.setText(out);
            // payStatus is a string, and parseInt throws NumberFormatException on null or
            // non-numeric text. Values other than 0, 1 and 2 set nothing, leaving the label of a
            // recycled row.
            switch (Integer.parseInt(detail.getPayStatus())){
                case 0:
                    stata.setText(R.string.sucsess);
                    // Colors are read through the application context, so the row does not need
                    // its own Context.
                    stata.setTextColor(App.getContext().getResources().getColorStateList(R.color.color_a966f4));
                    break;
                case 1:
                    stata.setText(R.string.fiald);
                    stata.setTextColor(App.getContext().getResources().getColorStateList(R.color.color_c03f70));
                    break;
                case 2:
                    stata.setText(R.string.deel);
                    stata.setTextColor(App.getContext().getResources().getColorStateList(R.color.color_c03f70));
                    break;
            }

        }
    }
}
