/*
 * Binds each loading record to a row with its plate number, the weigh ticket's gross, tare and net
 * weights, and counts of ticket and voucher pictures. The first picture of each group is loaded as
 * a thumbnail with Glide. Picture fields arrive as comma-separated path lists and are appended to
 * a fixed file-server base. Both thumbnails are registered for child clicks.
 */
package com.zaldavik.adapter.transaction;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.BoundInfoItemModel;
import com.zaldavik.model.reponseModel.BoundInfoModel;

import java.util.List;

public class TransactionLoadCertificateListAdapter extends BaseItemDraggableAdapter<BoundInfoModel, BaseViewHolder> {

    public TransactionLoadCertificateListAdapter(List<BoundInfoModel> data) {
        super(R.layout.item_transaction_certificate_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoundInfoModel item) {

        ImageView ivPoundList = helper.getView(R.id.iv_pound_list);
        ImageView ivOther = helper.getView(R.id.iv_other);

        helper.setText(R.id.tv_plate_num, item.getPlateNumber());

        // Images are reset first and, without a ticket, the weights and counts are cleared, so a
        // recycled holder does not keep its previous values.
        Glide.with(mContext).clear(ivPoundList);
        Glide.with(mContext).clear(ivOther);
        ivPoundList.setImageResource(R.mipmap.iv_back_no_pic);
        ivOther.setImageResource(R.mipmap.iv_back_no_pic);
        // The voucher list is only read when a ticket is present.
        if(item.getTicket()!=null){
            helper.setText(R.id.tv_weight_gross,"毛重："+item.getTicket().getGrossWeight()+"吨");
            helper.setText(R.id.tv_weight_pare,"皮重："+item.getTicket().getTare()+"吨");
            helper.setText(R.id.tv_weight_net,"净重："+item.getTicket().getNetWeight()+"吨");

            String ticketPic = item.getTicket().getUrl();
            if (ticketPic != null && !"".equalsIgnoreCase(ticketPic)) {
                // The ticket count is the number of comma-separated entries, so "/a.jpg,/b.jpg"
                // gives 2, and only the first entry is loaded. Both the placeholder and the error
                // image are the no-picture image.
                String[] ticketPics = ticketPic.split(",");
                helper.setText(R.id.tv_pound_num,String.valueOf(ticketPics.length));
                RequestOptions options = new RequestOptions().error(R.mipmap.iv_back_no_pic)
                        .placeholder(R.mipmap.iv_back_no_pic);
                Glide.with(mContext)
                        .load("http://files.example:10010/files" + ticketPics[0])
                        .apply(options)
                        .into(ivPoundList);
            }else{
                helper.setText(R.id.tv_pound_num,"0");
            }

            // The voucher count is summed across all vouchers, so two vouchers holding 2 and 3
            // paths give 5. vouchePics keeps the split of the last voucher with a non-empty URL,
            // so the thumbnail shows that voucher's first picture.
            List<BoundInfoItemModel> vouchers = item.getVoucher();
            String[] vouchePics = null;
            int picSise = 0;
            for (BoundInfoItemModel vouche : vouchers){
                String oterPic = vouche.getUrl();
                if (oterPic != null && !"".equalsIgnoreCase(oterPic)) {
                     vouchePics = oterPic.split(",");
                     picSise = picSise + vouchePics.length;
                }else{
                    picSise = picSise + 0;
                }
            }
            helper.setText(R.id.tv_other_num,String.valueOf(picSise));

            // The thumbnail is loaded only when at least one voucher picture was counted.
            // Otherwise the image set above stays.
            if (picSise > 0) {
                RequestOptions options = new RequestOptions().error(R.mipmap.iv_back_no_pic)
                        .placeholder(R.mipmap.iv_back_no_pic);
                Glide.with(mContext)
                        .load("http://files.example:10010/files" + vouchePics[0])
                        .apply(options)
                        .into(ivOther);
            }
        }else{
            // Without a ticket, the weight labels keep their prefixes with no value and both
            // counts show 0.
            helper.setText(R.id.tv_weight_gross,"毛重：");
            helper.setText(R.id.tv_weight_pare,"皮重：");
            helper.setText(R.id.tv_weight_net,"净重：");
            helper.setText(R.id.tv_pound_num,"0");
            helper.setText(R.id.tv_other_num,"0");
        }
        helper.addOnClickListener(R.id.iv_pound_list);
        helper.addOnClickListener(R.id.iv_other);
    }
}
