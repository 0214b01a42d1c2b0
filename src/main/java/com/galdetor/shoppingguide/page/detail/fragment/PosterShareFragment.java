/*
 * Shows a share poster for a goods item with its QR code drawn from a given URL: a square main
 * picture, price and coupon lines, a channel tag, an indented title, a validity date and the QR
 * image. newInstance stores the bean, the picture URLs and the QR URL in the arguments. initView
 * uses the bound views at once, so binding must come first; it reads the arguments back, fills the
 * views through showGoodsInfo, and then encodes the QR code with show set to true. The price
 * prefix and the channel tag depend only on the bean.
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

public class PosterShareFragment extends BaseMvpFragment {

    /**
     * Package-visible so the binder in the same package can assign them; each view field is null
     * outside the bind/unbind window.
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
    private GoodsShareBean goodsBean;
    /**
     * Replaced in initView by the argument list, which may be null; hence the null check before
     * use.
     */
    ArrayList<String> pics = new ArrayList<>();
    /**
     * Holds the QR URL read from the "qrUrl" argument; it may be null when no URL was passed.
     */
    private String qrUrl;

    /**
     * The keys written here must match the ones initView reads: BundleKeys.KEY_BEAN, "pics" and
     * "qrUrl".
     */
    public static PosterShareFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, String url) {
        Bundle bundle = new Bundle();
        PosterShareFragment fragment = new PosterShareFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, goodsBean);
        bundle.putStringArrayList("pics", pics);
        bundle.putString("qrUrl", url);
        fragment.setArguments(bundle);
        return fragment;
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
        // Makes the main picture a 260dp square by copying the converted width into the height.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DimenUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            if (pics != null && pics.size() > 0) {
                // Loads only the first URL; an empty or null list leaves the picture as laid out.
                ImageLoader.with(getActivity().getApplicationContext()).loadCornerImage(pics.get(0), posterPic1, 5f, 5f, 0f, 0f);
            }
            qrUrl = bundle.getString("qrUrl");
            showGoodsInfo(goodsBean);
            // Runs after showGoodsInfo and passes true, so a non-empty URL always ends with a
            // visible QR image.
            setQrCode(qrUrl, true);
        }
    }

    private void showGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            // A coupon counts only when its price converts to more than zero. For example, "5"
            // gives 5.0 and fills the coupon views, while "0" hides layoutCoupon.
            boolean isHaveCoupons = NumberUtil.toDouble(goodsBean.getQuan_price()) > 0;
            if (isHaveCoupons) {
                //显示优惠券信息
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String oriPrice = "¥" + NumberUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(oriPrice);
                // setFlags swaps in strike-through plus anti-aliasing as the paint's only flags,
                // crossing out the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));//价格类型
                String couponTxt = String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsBean.getQuan_price()));
                tvCoupon.setText(couponTxt);
            } else {
                //隐藏优惠券信息
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Without a coupon, the prefix comes from getGoods_price_type rather than
                // getGoods_price_text.
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }

            // Only is_tmall equal to 1 selects the first tag drawable; any other value selects the
            // second.
            boolean isTmall = goodsBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsTitle = goodsBean.getTitle();
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spannableString = new SpannableString(goodsTitle);
                // Indents the first line of the title by 23dp in pixels and later lines by 0,
                // across the whole title; an empty or null title is skipped.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // The L suffix keeps the multiplication in long arithmetic. For example, 1700000000
            // becomes 1700000000000, which DateUtil splits into the month and day shown.
            long endTime = this.goodsBean.getGoods_end_time() * 1000L;
            String limitTime = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitTime);
        }
    }

    /**
     * Returns the bound QR view, or null before bind and after unbind.
     */
    public AppCompatImageView getQrImage() {
        return imgQrShare;
    }

    /**
     * Swaps in the view_error_qr drawable when the view is bound; does nothing otherwise.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * tv_tip1 is used without a check, so the views must be bound. The QR image follows the same
     * visibility only if present.
     */
    public void setShareVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * For a non-empty url, encodes a QR bitmap and shows or hides the view according to show. For
     * an empty or null url, keeps the current image and makes the view visible.
     */
    public void setQrCode(String url, boolean show) {
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(url)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                Bitmap bitmap = QrCodeUtil.encodeQrCode(url);
                imgQrShare.setImageBitmap(bitmap);
            }
        }
    }
}
