/*
 * Fills a share poster with one large square picture, four smaller square pictures, price and
 * coupon details, a title, an expiry date and a QR code. newInstance packs the goods bean, the
 * picture URLs, a show flag and a goods type into the fragment's arguments. initView needs the
 * bound views: it sizes the five pictures, loads them from the URL list, and then calls
 * setTipVisibility and showGoodsInfo with the values from the arguments. The goods type from
 * getGoodsDetailType chooses the price labels and the channel image. Callers can use showQrCode,
 * showQrError and getQrImageView to set or fetch the QR image once the view exists.
 */
package com.galdetor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class PosterFiveFragment extends BaseMvpFragment {
    /**
     * The arguments hold the goods bean under BundleKeys.KEY_BEAN, the picture URLs under "pics"
     * and the tip/QR flag under "show". The goods type goes in under "goods_detail_type", which
     * getGoodsDetailType reads back with 0 as the default.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, boolean show, int goodsType ) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsBean);
        args.putStringArrayList("pics",pics);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        args.putInt("goods_detail_type", goodsType);
        return fragment;
    }

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;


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

    private GoodsShareBean goodsBean;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    /**
     * initView replaces this with the list from the arguments, which may be null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    @Override
    protected void initView(View rootView) {


        // The main picture is a square 260dp on a side. Its height is copied from its width.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DimenUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);


//第2个
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is half the main width minus 20dp, and is square. If dp2px gave 780
        // for 260 and 60 for 20, the width would be 780 / 2 − 60 = 330, using integer division.
        layoutParams2.width = DimenUtil.dp2px(260.0) / 2 - DimenUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        //第3个
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DimenUtil.dp2px(260.0) / 2 - DimenUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        //第4个
        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DimenUtil.dp2px(260.0) / 2 - DimenUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        //第5个
        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width = DimenUtil.dp2px(260.0) / 2 - DimenUtil.dp2px(20.0);
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);



        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // Pictures load only when there are at least five URLs. With four or fewer, none of
            // the five views gets an image, and any URLs after the fifth are ignored. Each picture
            // is loaded with the same 5.0F argument.
            if(pics!=null&&pics.size()>4){
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(pics.get(0), posterPic1, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(pics.get(1), posterPic2, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(pics.get(2), posterPic3, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(pics.get(3), posterPic4, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(pics.get(4), posterPic5, 5.0F);
            }

            // The flag defaults to false, so without "show" the tip and the QR image are hidden.
            setTipVisibility(bundle.getBoolean("show", false));
            showGoodsInfo(goodsBean);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }


    /**
     * A missing key gives 0. This is called several times per showGoodsInfo call, and each call
     * reads the arguments again.
     */
    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void showGoodsInfo(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {
            // A coupon counts only when its parsed amount is above zero. For example, "0" takes
            // the no-coupon branch.
            boolean hasCoupon = NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originText = "¥" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(originText);
                // setFlags replaces all existing paint flags with exactly strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());

                // Type 0 builds the label from the bean's price text followed by a currency sign.
                // Every other type uses a fixed after-coupon label.
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShareBean.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsShareBean.getGoods_end_time()));
            } else {

                // INVISIBLE hides the coupon block but keeps its space in the layout, so the views
                // around it do not move.
                layoutCoupon.setVisibility(View.INVISIBLE);

                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goodsShareBean.getPrice());

            }

            // Type 0 picks between two tag drawables depending on whether getIs_tmall() returns 1.
            // Types 1 and 2 each set a fixed drawable. Any other type leaves the image as the
            // layout defines it.
            if (this.getGoodsDetailType() == 0) {
                if (goodsShareBean.getIs_tmall() == 1) {
                    this.imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    this.imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (this.getGoodsDetailType() == 1) {
                this.imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (this.getGoodsDetailType() == 2) {
                this.imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }

            String title = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString sp = new SpannableString(title);
                // Only the first line of the title is indented, by 23dp, and the lines after it
                // start at 0. A null or empty title leaves the text the layout already has.
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                sp.setSpan(span, 0, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(sp);
            }
            // The end time is treated as seconds and multiplied by 1000 to get milliseconds: for
            // example, 1,600,000,000 becomes 1,600,000,000,000. This runs after both branches, so
            // this month-and-day text is what tvLimitDate finally shows. It reads the field
            // goodsBean, not the parameter.
            long goodsEndDateMillisecond = this.goodsBean.getGoods_end_time() * 1000L;
            String goodsEndDate = DateUtil.getMonth(goodsEndDateMillisecond) + "月" + DateUtil.getDay(goodsEndDateMillisecond) + "日前有效";
            this.tvLimitDate.setText(goodsEndDate);
        }
    }

    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * This does nothing when the view has been unbound or was never bound.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * Only the QR view is null-checked. tv_tip1 is used directly, so this needs the views to be
     * bound, as they are in initView.
     */
    public void setTipVisibility(boolean isShow) {
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showQrCode(final String shareCode, boolean isShow) {
        if (imgQrShare != null) {
            // An empty or null code shows the view whatever isShow is, and no bitmap is set. A
            // non-empty code follows isShow and replaces the image with a newly encoded QR bitmap.
            if (TextUtils.isEmpty(shareCode)) {
                imgQrShare.setVisibility(View.VISIBLE);

            } else {
                imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                Bitmap qrBitmap = QrCodeUtil.encodeQrCode(shareCode);
                imgQrShare.setImageBitmap(qrBitmap);
            }
        }
    }


}
