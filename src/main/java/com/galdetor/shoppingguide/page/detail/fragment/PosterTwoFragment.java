/*
 * Builds a share poster for one goods item: two square product images, price and coupon text, a
 * channel icon, an indented title, an expiry date and a QR code area. newInstance packs the bean,
 * the image URLs, a tip flag and a detail type into the arguments. After binding, initView reads
 * them back, sizes and loads the images, sets tip visibility, and calls bindGoods to fill the
 * text. The detail type is re-read from the arguments at each check and selects the labels and
 * icon. The host fills the QR area afterwards through getQrImageView, showQrCode or showQrError.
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
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment {

  // 分享商品信息
  private GoodsShareBean goodsShareBean;
  // 商品图片列表
  private ArrayList<String> picUrls = new ArrayList<>();
  @Bind(R.id.poster_pic_1)
  SuperDraweeView posterPic1;
  @Bind(R.id.poster_pic_2)
  SuperDraweeView posterPic2;
  @Bind(R.id.tv_tip1)
  AppCompatTextView tv_tip1;
  // 到手价前标识
  @Bind(R.id.tv_price_pre)
  AppCompatTextView tvPricePre;
  // 到手价
  @Bind(R.id.tv_price)
  AppCompatTextView tvPrice;
  // 商品原价
  @Bind(R.id.tv_price_origin)
  AppCompatTextView tvPriceOrigin;
  // 优惠券金额
  @Bind(R.id.tv_coupon)
  TextView tvCoupon;
  // 优惠券布局
  @Bind(R.id.layout_coupon)
  LinearLayout layoutCoupon;
  // 商品渠道标识
  @Bind(R.id.img_goods_channel)
  AppCompatImageView imgGoodsChannel;
  // 商品标题
  @Bind(R.id.tv_goods_name)
  AppCompatTextView tvGoodsName;
  // 有效期
  @Bind(R.id.tv_limit_date)
  TextView tvLimitDate;
  // 二维码图片
  @Bind(R.id.img_qr_share1)
  AppCompatImageView imgQrShare;
  // 商品信息布局
  @Bind(R.id.layout_goods_info)
  RelativeLayout layoutGoodsInfo;

  /**
   * The keys "pics", "show" and "goods_detail_type" must match the keys read in initView and
   * getDetailType. Type 0 selects the bean's price labels and the Tmall or Taobao icon; types 1
   * and 2 select fixed labels and other icons.
   */
  public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String>
          picUrls, boolean showTip1, int type) {
    Bundle args = new Bundle();
    PosterTwoFragment fragment = new PosterTwoFragment();
    args.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
    args.putStringArrayList("pics", picUrls);
    args.putBoolean("show", showTip1);
    args.putInt("goods_detail_type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_goods_share_poster_make2;
  }

  @Override
  protected BasePresenter createPresenter() {
    return new BasePresenter<>();
  }

  // 初始化视图
  @Override
  protected void initView(View view) {
    // 设置大小
    ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
    // Each image is set to 260 dp wide, and the height is copied from the width, so both images
    // are square.
    layoutParams.width = DimenUtil.dp2px(130 * 2.0);
    layoutParams.height = layoutParams.width;
    posterPic1.setLayoutParams(layoutParams);
    ViewGroup.LayoutParams layoutParams1 = posterPic2.getLayoutParams();
    layoutParams1.width = DimenUtil.dp2px(130 * 2.0);
    layoutParams1.height = layoutParams1.width;
    posterPic2.setLayoutParams(layoutParams1);
    Bundle arguments = getArguments();
    if (arguments != null) {
      goodsShareBean = (GoodsShareBean) arguments.getSerializable(BundleKeys.KEY_BEAN);
      // getStringArrayList returns null when the key is missing, which replaces the initial empty
      // list; the check below covers that case.
      picUrls = arguments.getStringArrayList("pics");
      if (picUrls != null) {
        // Images load only when there are at least two URLs. With one URL, neither image loads,
        // and entries after the second are ignored.
        if (picUrls.size() > 1) {
          com.dtk.lib_view.imageview.ImageLoader
                  .with(getActivity().getApplicationContext()).load
                  (picUrls.get(0), posterPic1, 5.0F);
          com.dtk.lib_view.imageview
                  .ImageLoader.with(getActivity().getApplicationContext())
                  .load(picUrls.get(1), posterPic2, 5.0F);
        }
      }
      // When "show" is missing it defaults to false, which hides both the tip and the QR image.
      setTip1Visible(arguments.getBoolean("show", false));
      bindGoods(goodsShareBean);
    }
  }

  /**
   * Calls getArguments without a null check. It is reached only from bindGoods, which initView
   * runs inside its arguments-not-null branch.
   */
  private int getDetailType() {
    return getArguments().getInt("goods_detail_type", 0);
  }

  // 设置商品信息
  private void bindGoods(GoodsShareBean goodsShareBean) {
    if (goodsShareBean != null) {
      // 优惠券金额大于0时显示优惠券
      boolean isHasCoupon = NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0;
      if (isHasCoupon) {
        layoutCoupon.setVisibility(View.VISIBLE);
        // 设置商品原价并添加删除线
        tvPriceOrigin.setVisibility(View.VISIBLE);
        String priceString = "¥" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
        tvPriceOrigin.setText(priceString);
        // setFlags replaces every existing paint flag with exactly strike-through plus anti-alias.
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 设置到手价
        tvPrice.setText(goodsShareBean.getPrice());
        if (getDetailType() == 0) {
          // For type 0 the label is the bean's price text followed by ¥. For example, "券后" becomes
          // "券后¥".
          tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean
                  .getGoods_price_text()));
        } else {
          tvPricePre.setText("券后价");
        }
        // 设置优惠券金额
        tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShareBean
                .getQuan_price())));
      } else {
        // 没有优惠券时，隐藏优惠券布局
        layoutCoupon.setVisibility(View.INVISIBLE);
        // 设置价格前标识和价格
        if (getDetailType() == 0) {
          tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
        } else {
          tvPricePre.setText("原价");
        }
        tvPrice.setText(goodsShareBean.getPrice());
      }
      // Any type other than 0, 1 or 2 leaves the icon as the layout defines it.
      if (getDetailType() == 0) {
        boolean isTmall = goodsShareBean.getIs_tmall() == 1;
        // 显示商品平台图标
        if (isTmall) {
          imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
        } else {
          imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
        }
      } else if (getDetailType() == 1) {
        imgGoodsChannel.setImageResource(R.drawable.jd_icon);
      } else if (getDetailType() == 2) {
        imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
      }
      String goodsName = goodsShareBean.getTitle();
      if (!TextUtils.isEmpty(goodsName)) {
        // 标题首行缩进
        SpannableString spannableString = new SpannableString(goodsName);
        // The first line is indented by 23 dp and the following lines start flush. An empty or
        // null title leaves the view's text unchanged.
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName
                .getContext(), 23), 0);
        spannableString.setSpan(standard, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvGoodsName.setText(spannableString);
      }
      // The stored end time is in seconds and is converted to milliseconds; the long literal keeps
      // the multiplication in long arithmetic. This reads the field, which initView set to the
      // same bean that was passed in. The text is built as month, 月, day, 日前有效.
      long endTime = this.goodsShareBean.getGoods_end_time() * 1000L;
      // 设置有效日期
      String goodsEndTime = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
      tvLimitDate.setText(goodsEndTime);
    }
  }

  // 获取二维码控件
  public AppCompatImageView getQrImageView() {
    // Returns null before binding and after unbinding.
    return imgQrShare;
  }

  // 显示二维码生成错误图
  public void showQrError() {
    // Skips the error image when the view is not bound.
    if (imgQrShare != null) {
      imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
  }

  // 设置提示和二维码的显示状态
  public void setTip1Visible(boolean isShow) {
    // The tip and the QR image are shown or hidden together. tv_tip1 is used without a check, so
    // this must be called while the views are bound.
    tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    if (imgQrShare != null) {
      imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
  }

  // 生成并显示二维码
  public void showQrCode(String shareQrContent, boolean show) {
    if (imgQrShare != null) {
      // With empty content, the QR view is made visible but its image is not replaced, so a
      // previously set error or QR image stays. Otherwise, visibility follows show, and a freshly
      // encoded bitmap is set.
      if (TextUtils.isEmpty(shareQrContent)) {
        imgQrShare.setVisibility(View.VISIBLE);
      } else {
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        Bitmap bitmap = QrCodeUtil.encodeQrCode(shareQrContent);
        imgQrShare.setImageBitmap(bitmap);
      }
    }
  }
}
