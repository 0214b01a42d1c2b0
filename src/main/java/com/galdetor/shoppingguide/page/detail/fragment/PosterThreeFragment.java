/*
 * Renders a product share poster with three product images, a price block, a channel icon, the
 * title, an expiry line and a QR code image. The price wording depends on whether a coupon exists
 * and on a goods-detail type. newInstance packs the product bean, image URLs, tip flag and type
 * into the arguments Bundle. initView later resizes the image views, reads those arguments back
 * and fills the views through bindGoodsInfo. The public methods showQrCode, showErrorQr,
 * setTipVisible and getQrShareImage act on the QR area once the views exist.
 */
package com.galdetor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.galdetor.shoppingguide.util.date.DateUtil;
import com.galdetor.shoppingguide.util.picload.QrCodeUtil;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品分享海报页
 */
public class PosterThreeFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share1)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    /**
     * Set from the arguments in initView; it stays null when there are no arguments.
     */
    private GoodsShareBean goodsShareBean;
    /**
     * Starts as an empty list, but initView replaces it with whatever the Bundle holds under
     * "pics", which may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The show flag is read back in initView, and goods_detail_type in getGoodsDetailType. The
     * type selects the price labels and the channel icon, and 0 takes the first branch in
     * bindGoodsInfo.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls,boolean show,int goods_detail_type) {
        Bundle bundle = new Bundle();
        PosterThreeFragment posterMakeFragment = new PosterThreeFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
        bundle.putStringArrayList("pics",picUrls);
        bundle.putBoolean("show",show);
        posterMakeFragment.setArguments(bundle);
        // This key is written after setArguments(bundle), into the same Bundle object that was passed there.
        bundle.putInt("goods_detail_type",goods_detail_type);
        return posterMakeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        // The main image is forced to a 260dp square, whatever size the layout file gives it.
        ViewGroup.LayoutParams imgLayoutParams1 = posterPic1.getLayoutParams();
        imgLayoutParams1.width = DimenUtil.dp2px(260.0);
        imgLayoutParams1.height = imgLayoutParams1.width;
        posterPic1.setLayoutParams(imgLayoutParams1);

        ViewGroup.LayoutParams imgLayoutParams2 = posterPic2.getLayoutParams();
        // Each small image is half the main width minus 20dp, kept square. With dp2px(260.0)
        // returning 780 and dp2px(20.0) returning 60, the width is 780 / 2 - 60 = 330 px. Integer
        // division drops any odd pixel.
        imgLayoutParams2.width = DimenUtil.dp2px(260.0) / 2 - DimenUtil.dp2px(20.0);
        imgLayoutParams2.height = imgLayoutParams2.width;
        posterPic2.setLayoutParams(imgLayoutParams2);

        ViewGroup.LayoutParams imgLayoutParams3 = posterPic3.getLayoutParams();
        imgLayoutParams3.width = DimenUtil.dp2px(260.0) / 2 - DimenUtil.dp2px(20.0);
        imgLayoutParams3.height = imgLayoutParams3.width;
        posterPic3.setLayoutParams(imgLayoutParams3);
        // Without arguments, none of the images, the tip or the goods info are set, and the views
        // keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // All three URLs are needed. With a null list or fewer than three entries, no image is
            // loaded at all, and entries beyond the third are ignored.
            if(picUrls != null && picUrls.size()>2){
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(picUrls.get(0), posterPic1,5f);
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(picUrls.get(1), posterPic2,5f);
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(picUrls.get(2), posterPic3,5f);
            }
            // The tip and the QR image are hidden unless the arguments carried show = true. Hiding
            // uses INVISIBLE, so both keep their space.
            setTipVisible(bundle.getBoolean("show",false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    /**
     * Defaults to 0 when the key is absent. It is called several times during binding and reads
     * the Bundle on each call.
     */
    private int getGoodsDetailType(){
        return getArguments().getInt("goods_detail_type", 0);
    }

    /**
     * 绑定商品图-商品信息
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        // A null bean leaves every goods view as the layout defines it.
        if (goodsShareBean != null) {
            // 优惠券判断
            if (NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0) {
                // A coupon counts as present when its face value parses to a number above zero;
                // otherwise the else branch hides the coupon block.
                layoutCoupon.setVisibility(View.VISIBLE);
                // 原价
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String strOriginPrice = "¥" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(strOriginPrice);
                // setFlags replaces the paint's flags as a whole, so only strike-through and
                // anti-aliasing remain set on this text view.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // 价格
                tvPrice.setText(goodsShareBean.getPrice());
                // 价格来源
                if(getGoodsDetailType() == 0){
                    // Type 0 builds the label from the bean's price text followed by a yuan sign.
                    // Every other type uses a fixed label.
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                }else{
                    tvPricePre.setText("券后价");
                }
                // 优惠券面值
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShareBean.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon block's space, so the layout does
                // not shift between the two cases. The original-price view is not touched here and
                // keeps its layout visibility.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if(getGoodsDetailType() == 0){
                    // Without a coupon, type 0 uses the bean's price type, not the price text used
                    // in the coupon branch.
                    tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                }else{
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goodsShareBean.getPrice());
            }
            // 商品链接商家
            if(getGoodsDetailType() == 0){
                // 图标商家-天猫或淘宝
                boolean channelTmall = goodsShareBean.getIs_tmall() == 1;
                // For type 0, the icon depends on is_tmall being exactly 1, and any other value
                // picks the second drawable. Types 1 and 2 each pick a fixed drawable, and any
                // other type leaves the icon unchanged.
                if (channelTmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            }else if(getGoodsDetailType() == 1){
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            }else if(getGoodsDetailType() == 2){
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }
            // 商品标题
            String strGoodsTitle = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(strGoodsTitle)) {
                // The span indents only the first line by 23dp, since its second argument, 0,
                // applies to the remaining lines. It covers the whole title. An empty or null
                // title leaves the text view unchanged.
                SpannableString spannableStringTitle = new SpannableString(strGoodsTitle);
                LeadingMarginSpan.Standard standardTitle = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableStringTitle.setSpan(standardTitle, 0, spannableStringTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableStringTitle);
            }
            // 日期有效
            long goodsEndTime = this.goodsShareBean.getGoods_end_time() * 1000L;
            // The end time read just above comes from the field, which is the same object as the
            // parameter when called from initView. It is multiplied by 1000 as a long, so an int
            // getter cannot overflow: a value of 1500 becomes 1500000 before DateUtil extracts the
            // month and day. The finished text reads month, 月, day, then 日前有效.
            StringBuilder dateEnd = new StringBuilder();
            dateEnd.append(DateUtil.getMonth(goodsEndTime));
            dateEnd.append("月");
            dateEnd.append(DateUtil.getDay(goodsEndTime));
            dateEnd.append("日前有效");
            tvLimitDate.setText(dateEnd.toString());
        }
    }

    /**
     * Returns the bound view, which is null whenever the binder has not set it or has cleared it.
     */
    public AppCompatImageView getQrShareImage(){
        return imgQrShare;
    }

    /**
     * 展示二维码--错误图片
     */
    public void showErrorQr() {
        if (imgQrShare != null) {
            // Visibility is left as it is, so the error image only shows if the view is already
            // visible. Calling showQrCode with an empty string afterwards makes it visible while
            // keeping this drawable.
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    public void setTipVisible(boolean visible){
        // tv_tip1 is used without a null check, so this method must only run while the views are
        // bound.
        tv_tip1.setVisibility(visible? View.VISIBLE:View.INVISIBLE);
        if(imgQrShare != null)imgQrShare.setVisibility(visible? View.VISIBLE:View.INVISIBLE);
    }

    /**
     * 显示二维码
     *
     * @param strQrCode 二维码内容
     */
    public void showQrCode(String strQrCode,boolean show) {
        if (imgQrShare != null) {
            // Empty content only makes the image visible and keeps whatever drawable it already
            // has, for example the one set by showErrorQr. Non-empty content is encoded to a
            // bitmap and shown only when show is true.
            if (TextUtils.isEmpty(strQrCode)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                // The bitmap is assigned even when show is false, so a later change of visibility
                // reveals it without encoding again.
                imgQrShare.setVisibility(show?View.VISIBLE:View.INVISIBLE);
                Bitmap bitmap = QrCodeUtil.encodeQrCode(strQrCode);
                imgQrShare.setImageBitmap(bitmap);
            }
        }
    }
}
