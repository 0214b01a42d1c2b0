/*
 * Shows a share poster for one product: four pictures, price and coupon text, a platform icon, the
 * title, an expiry date and an optional QR code with a tip. newInstance packs the bean, picture
 * list, QR flag and detail type into the arguments. initView runs once the views are bound: it
 * sizes the pictures, reads those arguments back and fills the views through setTipAndQrVisible
 * and bindGoodsInfo. Callers can later change the QR image with showQrCode or showErrorQr, and
 * both check that imgQrShare is still bound.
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
import com.galdetor.shoppingguide.util.picload.QrCodeUtil;
import com.galdetor.shoppingguide.util.date.DateUtil;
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
 * 描述：分享图海报
 */

public class PosterFourFragment extends BaseMvpFragment {

    @Bind( R.id.img_qr_share1 )
    AppCompatImageView imgQrShare;
    @Bind( R.id.tv_tip1 )
    AppCompatTextView tv_tip1;//提示语句
    @Bind( R.id.poster_pic_1 )
    SuperDraweeView posterPic1;
    @Bind( R.id.tv_price_pre )
    AppCompatTextView tvPricePre;//价格前缀文字
    @Bind( R.id.tv_price )
    AppCompatTextView tvPrice;
    @Bind( R.id.tv_price_origin )
    AppCompatTextView tvPriceOrigin;
    @Bind( R.id.tv_coupon )
    TextView tvCoupon;//优惠券
    @Bind( R.id.layout_coupon )
    LinearLayout layoutCoupon;
    @Bind( R.id.img_goods_channel )
    AppCompatImageView imgGoodsChannel;
    @Bind( R.id.tv_goods_name )
    AppCompatTextView tvGoodsName;
    @Bind( R.id.tv_limit_date )
    TextView tvLimitDate;
    @Bind( R.id.layout_goods_info )
    RelativeLayout layoutGoodsInfo;
    @Bind( R.id.poster_pic_2 )
    SuperDraweeView posterPic2;
    @Bind( R.id.poster_pic_3 )
    SuperDraweeView posterPic3;
    @Bind( R.id.poster_pic_4 )
    SuperDraweeView posterPic4;
    @Bind( R.id.layout_colum1 )
    LinearLayout layout_colum1;

    /**
     * Set from the arguments in initView, and stays null when there are no arguments.
     */
    private GoodsShareBean goodsShareBean;

    /**
     * Replaced by the argument list in initView, so it becomes null if the "pics" key is absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * @param goodsShareBean 分享实体类
     * @param picUrls 海报图片地址
     * @param hasQR 是否显示二维码及提示语
     * @param detailType 商品详情类型
     */
    public static PosterFourFragment newInstance( GoodsShareBean goodsShareBean , ArrayList<String> picUrls , boolean hasQR , int detailType ) {
        // The keys written here are the ones initView and getDetailType read back, so they must
        // change together.
        Bundle bundle = new Bundle();
        PosterFourFragment posterFragment = new PosterFourFragment();
        bundle.putSerializable( BundleKeys.KEY_BEAN , goodsShareBean );
        bundle.putStringArrayList( "pics" , picUrls );
        bundle.putBoolean( "show" , hasQR );
        posterFragment.setArguments( bundle );
        bundle.putInt( "goods_detail_type" , detailType );
        return posterFragment;
    }

    @Override
    protected void initView( View view ) {

        // Every picture is kept square. The main one is 260dp minus 20dp wide; at 2 px per dp that
        // is 520 - 40 = 480 px.
        ViewGroup.LayoutParams param1 = posterPic1.getLayoutParams();
        param1.width = DimenUtil.dp2px( 260.0 ) - DimenUtil.dp2px( 20.0 );
        param1.height = param1.width;
        posterPic1.setLayoutParams( param1 );

        ViewGroup.LayoutParams param2 = posterPic2.getLayoutParams();
        // The small pictures divide 260dp by three with integer division before the 20dp is taken
        // off. At 2 px per dp, 520 / 3 = 173, and 173 - 40 = 133 px.
        param2.width = DimenUtil.dp2px( 260.0 ) / 3 - DimenUtil.dp2px( 20.0 );
        param2.height = param2.width;
        posterPic2.setLayoutParams( param2 );

        ViewGroup.LayoutParams param3 = posterPic3.getLayoutParams();
        param3.width = DimenUtil.dp2px( 260.0 ) / 3 - DimenUtil.dp2px( 20.0 );
        param3.height = param3.width;
        posterPic3.setLayoutParams( param3 );

        ViewGroup.LayoutParams param4 = posterPic4.getLayoutParams();
        param4.width = DimenUtil.dp2px( 260.0 ) / 3 - DimenUtil.dp2px( 20.0 );
        param4.height = param4.width;
        posterPic4.setLayoutParams( param4 );

        Bundle bundle = getArguments();
        if ( bundle != null ) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable( BundleKeys.KEY_BEAN );
            picUrls = bundle.getStringArrayList( "pics" );
            //如果商品图片大于3图显示
            if ( picUrls != null && picUrls.size() > 3 ) {
                // Loading happens only with at least four URLs. With three or fewer, no picture is
                // loaded, and any URLs past the fourth are ignored.
                ImageLoader.with( getContext().getApplicationContext() )
                        .load( picUrls.get( 0 ) , posterPic1 , 5.0F );

                ImageLoader.with( getContext().getApplicationContext() )
                        .load( picUrls.get( 1 ) , posterPic2 , 5.0F );

                ImageLoader.with( getContext().getApplicationContext() )
                        .load( picUrls.get( 2 ) , posterPic3 , 5.0F );

                ImageLoader.with( getContext().getApplicationContext() )
                        .load( picUrls.get( 3 ) , posterPic4 , 5.0F );
            }

            // A missing "show" flag hides the tip and the QR code.
            setTipAndQrVisible( bundle.getBoolean( "show" , false ) );
            bindGoodsInfo( goodsShareBean );
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Reads the arguments without a null check. A missing key gives 0, which selects the type-0
     * price text and icon branches.
     */
    private int getDetailType() {
        return getArguments().getInt( "goods_detail_type" , 0 );
    }

    /**
     * 初始化商品信息数据
     */
    private void bindGoodsInfo( GoodsShareBean goodsShareBean ) {

        if ( goodsShareBean != null ) {

            // 优惠券或原价
            boolean hasCoupon = NumberUtil.toDouble( goodsShareBean.getQuan_price() ) > 0.0;
            // A coupon counts only when its amount parses above zero. With a coupon, the original
            // price and coupon box are shown, and the prefix is the bean's price text for type 0
            // or a fixed after-coupon label otherwise. Without a coupon, the box becomes INVISIBLE
            // but keeps its space, and type 0 uses getGoods_price_type for the prefix.
            if ( hasCoupon ) {
                layoutCoupon.setVisibility( View.VISIBLE );
                tvPriceOrigin.setVisibility( View.VISIBLE );
                String originPrice = "¥" + NumberUtil.formatPrice( goodsShareBean.getOriginal_price() );
                tvPriceOrigin.setText( originPrice );
                // setFlags replaces the paint's whole flag set, which is why anti-aliasing is
                // listed again beside the strike-through.
                tvPriceOrigin.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
                tvPrice.setText( goodsShareBean.getPrice() );
                if ( getDetailType() == 0 ) {
                    tvPricePre.setText( String.format( Locale.CHINESE , "%s¥" , goodsShareBean.getGoods_price_text() ) );
                } else {
                    tvPricePre.setText( "券后价" );
                }
                tvCoupon.setText( String.format( Locale.CHINESE , "%s元券" , NumberUtil.formatPrice( goodsShareBean.getQuan_price() ) ) );
            } else {
                // This branch leaves tvPriceOrigin at whatever visibility the layout gives it.
                layoutCoupon.setVisibility( View.INVISIBLE );
                if ( getDetailType() == 0 ) {
                    tvPricePre.setText( goodsShareBean.getGoods_price_type() + "¥" );
                } else {
                    tvPricePre.setText( "原价" );
                }
                tvPrice.setText( goodsShareBean.getPrice() );
            }

            // 商品渠道
            if ( getDetailType() == 0 ) {
                // For type 0, the icon depends on is_tmall being exactly 1. Types 1 and 2 get
                // fixed icons, and any other type keeps the layout's image.
                boolean isTM = goodsShareBean.getIs_tmall() == 1;
                if ( isTM ) {
                    imgGoodsChannel.setImageResource( R.drawable.view_ic_tmall_tag_long );
                } else {
                    imgGoodsChannel.setImageResource( R.drawable.view_ic_taobao_tag_long );
                }
            } else if ( getDetailType() == 1 ) {
                imgGoodsChannel.setImageResource( R.drawable.jd_icon );
            } else if ( getDetailType() == 2 ) {
                imgGoodsChannel.setImageResource( R.drawable.pdd_icon );
            }

            // 标题文字
            String goodsTitle = goodsShareBean.getTitle();
            // A null or empty title keeps the layout's text. Otherwise only the first line is
            // indented 23dp, and later lines start at the margin.
            if ( !TextUtils.isEmpty( goodsTitle ) ) {
                SpannableString textSpannable = new SpannableString( goodsTitle );
                textSpannable.setSpan( new LeadingMarginSpan.Standard( DensityUtil.dp2px( tvGoodsName.getContext() , 23 ) , 0 ) , 0 , textSpannable.length() , Spanned.SPAN_INCLUSIVE_INCLUSIVE );
                tvGoodsName.setText( textSpannable );
            }

            // 商品截止日期
            long endTime = this.goodsShareBean.getGoods_end_time() * 1000L;
            // The end time is multiplied by 1000, so it is treated as seconds and DateUtil
            // receives milliseconds. The text reads month, 月, day, then 日前有效.
            String dateTo = DateUtil.getMonth( endTime ) + "月" + DateUtil.getDay( endTime ) + "日前有效";
            tvLimitDate.setText( dateTo );
        }
    }

    /**
     * Returns null once unbind has run.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    /**
     * 显示二维码错误的图片
     */
    public void showErrorQr() {
        if ( imgQrShare != null ) {
            imgQrShare.setImageDrawable( getResources().getDrawable( R.drawable.view_error_qr ) );
        }
    }

    /**
     * 控制二维码以及提示语是否显示
     */
    public void setTipAndQrVisible( boolean visible ) {

        // Unlike imgQrShare, tv_tip1 has no null check, so this must run while the views are
        // bound. INVISIBLE keeps the space of both views.
        tv_tip1.setVisibility( visible ? View.VISIBLE : View.INVISIBLE );

        if ( imgQrShare != null ) {
            imgQrShare.setVisibility( visible ? View.VISIBLE : View.INVISIBLE );
        }
    }

    /**
     * 显示二维码
     */
    public void showQrCode( String qrUrl , boolean hasQR ) {
        if ( imgQrShare != null ) {
            // An empty URL makes the QR view visible without replacing its image, so an earlier
            // picture, such as the error one, stays. Otherwise hasQR decides visibility, and the
            // URL is encoded into a new bitmap.
            if ( TextUtils.isEmpty( qrUrl ) ) {
                imgQrShare.setVisibility( View.VISIBLE );

            } else {
                imgQrShare.setVisibility( hasQR ? View.VISIBLE : View.INVISIBLE );
                Bitmap bitmap = QrCodeUtil.encodeQrCode( qrUrl );
                imgQrShare.setImageBitmap( bitmap );
            }
        }
    }
}
