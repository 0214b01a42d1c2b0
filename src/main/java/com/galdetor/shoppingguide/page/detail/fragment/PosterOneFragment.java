/*
 * Shows one share poster for a goods item: a square main picture, price and coupon lines, a
 * channel icon, an indented title, a validity date, and an optional QR image with tip text.
 * newInstance packs the bean, the picture URLs, a show flag and a goods detail type into the
 * arguments. initView uses the bound views at once, so binding must happen before it runs; it
 * sizes the picture, reads the arguments back and fills the views through showGoodsInfo. The goods
 * detail type is read from the arguments each time it is needed and decides the price prefix and
 * the channel icon. Callers can later change the QR image through setShareVisible, setQrCode and
 * showQrError.
 */
package com.galdetor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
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

public class PosterOneFragment extends BaseMvpFragment {

    /**
     * The view fields are package-visible rather than private so the binder in this package can
     * assign them. Each is null until bind and again after unbind.
     */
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
    /**
     * Set from the arguments in initView. showGoodsInfo also reads the end time through this field
     * rather than through its parameter.
     */
    private GoodsShareBean goodsBean;
    /**
     * Starts as an empty list, but initView replaces it with the argument list, which may be null;
     * hence the null check before use.
     */
    ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys written here must match the ones initView and getGoodsDetailType read:
     * BundleKeys.KEY_BEAN, "pics", "show" and "goods_detail_type".
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, boolean showTip, int goodsDetailType) {
        Bundle bundle = new Bundle();
        PosterOneFragment posterOneFragment = new PosterOneFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, goodsBean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", showTip);
        bundle.putInt("goods_detail_type", goodsDetailType);
        posterOneFragment.setArguments(bundle);
        return posterOneFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View mRoot) {
        // Forces the main picture to a 260dp square. The height is copied from the converted
        // width, so both stay equal on any density.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DimenUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            if (pics != null && pics.size() > 0) {
                // Only the first URL is loaded; an empty or null list leaves the picture as laid
                // out.
                ImageLoader.with(getActivity().getApplicationContext()).loadCornerImage(pics.get(0), posterPic1, 5f, 5f, 0f, 0f);
            }
            // A missing "show" key counts as false, which hides the tip and the QR image.
            setShareVisible(bundle.getBoolean("show", false));
            showGoodsInfo(goodsBean);
        }
    }

    /**
     * getInt returns 0 when the key is absent, so a fragment built without a type behaves as type
     * 0. It is only called from showGoodsInfo, which runs only when the arguments are non-null.
     */
    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type");
    }

    private void showGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            // A coupon counts only when its price converts to more than zero. For example, a
            // quan_price of "5" gives 5.0 and takes the coupon branch, while "0" takes the else
            // branch.
            boolean isHaveCoupons = NumberUtil.toDouble(goodsBean.getQuan_price()) > 0;
            if (isHaveCoupons) {
                //显示优惠券信息
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String oriPrice = "¥" + NumberUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(oriPrice);
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so
                // the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                // Type 0 builds the prefix from the bean's price text followed by ¥; every other
                // type uses a fixed label.
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));//价格类型
                } else {
                    tvPricePre.setText("券后价");
                }
                String couponTxt = String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsBean.getQuan_price()));
                tvCoupon.setText(couponTxt);
            } else {
                //隐藏优惠券信息
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Without a coupon, type 0 builds the prefix from getGoods_price_type instead of
                // getGoods_price_text.
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goodsBean.getPrice());
            }

            // Type 0 picks one of two long tag drawables depending on whether is_tmall equals 1.
            // Types 1 and 2 each set their own icon, and any other type leaves the channel image
            // unchanged.
            if (getGoodsDetailType() == 0) {
                boolean isTmall = goodsBean.getIs_tmall() == 1;
                if (isTmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getGoodsDetailType() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getGoodsDetailType() == 2) {
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }

            String goodsTitle = goodsBean.getTitle();
            // An empty or null title leaves tvGoodsName with its layout text.
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spannableString = new SpannableString(goodsTitle);
                // Indents only the first line by 23dp, converted to pixels for the view's context;
                // later lines start at 0. The span runs from 0 to length, so it covers the whole
                // title.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // Multiplying by 1000L makes the product a long and scales the end time before
            // DateUtil extracts the month and day. For example, 1700000000 becomes 1700000000000,
            // and the result fills the "M月D日前有效" text.
            long endTime = this.goodsBean.getGoods_end_time() * 1000L;
            String limitTime = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitTime);
        }
    }

    /**
     * tv_tip1 is used directly, so the views must be bound when this is called. The QR image gets
     * the same visibility only if it is present.
     */
    public void setShareVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * With a non-empty url, the QR bitmap is encoded from it and the view is shown or hidden
     * according to show. An empty or null url changes no image and makes the view visible.
     */
    public void setQrCode(String url, boolean show) {
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(url)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                if (!TextUtils.isEmpty(url)) {
                    Bitmap bitmap = QrCodeUtil.encodeQrCode(url);
                    imgQrShare.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Replaces the current QR image with the view_error_qr drawable; does nothing when the view is
     * not bound.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * Returns the bound QR view, or null before bind and after unbind.
     */
    public AppCompatImageView getQrImage() {
        return imgQrShare;
    }
}
