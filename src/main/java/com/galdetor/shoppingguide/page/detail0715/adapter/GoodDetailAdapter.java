/*
 * Renders a goods detail page as a fixed list of five sections, each with its own layout and view
 * type, filled from separate data objects held in fields. Callers pass initial objects to the
 * constructor and later swap in real data through the setters, each of which rebinds only the
 * section that reads it; setPlatformGoods instead replaces several objects at once and rebinds
 * everything. Click actions either call the three listener interfaces set by the host or start
 * activities directly from the held Activity. The nested MediaAdapter pages through the main
 * images inside the media section.
 */
package com.galdetor.shoppingguide.page.detail0715.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.galdetor.shoppingguide.page.detail.GoodsSharePosterActivity;
import com.galdetor.shoppingguide.page.detail.bean.DetailPicBean;
import com.galdetor.shoppingguide.page.detail0715.model.DetailPicHolder;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsDetailHeaderData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsExtraData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsMediaData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsPriceData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsRecommendData;
import com.galdetor.shoppingguide.util.date.DateUtil;
import com.galdetor.shoppingguide.util.router.GoodsRouter;
import com.galdetor.shoppingguide.util.screen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 商品详情的分区列表: 0 主图, 1 价格, 2 评价/店铺/购买记录, 3 图文详情, 4 推荐. 位置固定, 页面的"详情"标签对应位置 3.
 */
public class GoodDetailAdapter extends RecyclerView.Adapter<GoodDetailAdapter.SectionHolder> {

    /**
     * Section positions double as view types and as indices into LAYOUTS, so their order must
     * match the array; the fragment's tab logic also scrolls by these values.
     */
    public static final int POSITION_MEDIA = 0;
    public static final int POSITION_PRICE = 1;
    public static final int POSITION_COMMENT = 2;
    public static final int POSITION_PICS = 3;
    public static final int POSITION_RECOMMEND = 4;

    /**
     * One layout per section. Its length is the item count, so adding a section means adding a
     * layout, a position constant and a bind branch together.
     */
    private static final int[] LAYOUTS = {R.layout.item_goods_detail_media, R.layout.item_goods_detail_price,
            R.layout.item_goods_detail_comment, R.layout.item_goods_detail_pics, R.layout.item_goods_detail_recommend};

    public interface OnCommentClickListener {
        void onCommentClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnPrivilegeClickListener {
        void onPrivilegeClick();
    }

    protected final Activity activity;
    private GoodsMediaData mediaData;
    private GoodsExtraData extraData;
    /**
     * The only field with a default. The constructor takes no price data, so bindPrice has an
     * object to read until setPriceData or setPlatformGoods replaces it.
     */
    private GoodsPriceData priceData = new GoodsPriceData();
    private GoodsDetailHeaderData headerData;
    private CommentIntroResponse commentIntro;
    private DetailPicHolder picHolder;
    private GoodsRecommendData recommendData;

    private OnCommentClickListener onCommentClickListener;
    private OnBackClickListener onBackClickListener;
    private OnPrivilegeClickListener onPrivilegeClickListener;

    /**
     * Stores the initial section data as given. The bind methods dereference every one of these
     * objects, so none may be null when the list is laid out.
     */
    public GoodDetailAdapter(Activity activity, GoodsMediaData mediaData, GoodsExtraData extraData,
                             GoodsDetailHeaderData headerData, CommentIntroResponse commentIntro,
                             DetailPicHolder picHolder, GoodsRecommendData recommendData) {
        this.activity = activity;
        this.mediaData = mediaData;
        this.extraData = extraData;
        this.headerData = headerData;
        this.commentIntro = commentIntro;
        this.picHolder = picHolder;
        this.recommendData = recommendData;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        onCommentClickListener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnPrivilegeClickListener(OnPrivilegeClickListener listener) {
        onPrivilegeClickListener = listener;
    }

    /**
     * Each setter replaces one object and notifies only the position that reads it, so the other
     * sections keep their views.
     */
    public void setMediaData(GoodsMediaData mediaData) {
        this.mediaData = mediaData;
        notifyItemChanged(POSITION_MEDIA);
    }

    /**
     * Extra data feeds the label in the price section, hence the price position is refreshed. Its
     * id is read only when a share or questions click happens, so those clicks pick up the new
     * value without a rebind.
     */
    public void setExtraData(GoodsExtraData extraData) {
        this.extraData = extraData;
        notifyItemChanged(POSITION_PRICE);
    }

    public void setPriceData(GoodsPriceData priceData) {
        this.priceData = priceData;
        notifyItemChanged(POSITION_PRICE);
    }

    /**
     * Header data and the comment intro both feed the comment section, so either setter rebinds
     * position 2 in full.
     */
    public void setHeaderData(GoodsDetailHeaderData headerData) {
        this.headerData = headerData;
        notifyItemChanged(POSITION_COMMENT);
    }

    public void setCommentIntro(CommentIntroResponse commentIntro) {
        this.commentIntro = commentIntro;
        notifyItemChanged(POSITION_COMMENT);
    }

    public void setPicHolder(DetailPicHolder picHolder) {
        this.picHolder = picHolder;
        notifyItemChanged(POSITION_PICS);
    }

    public void setRecommendData(GoodsRecommendData recommendData) {
        this.recommendData = recommendData;
        notifyItemChanged(POSITION_RECOMMEND);
    }

    /**
     * 京东, 拼多多的平台详情: 主图, 价格区和详情图都取自同一个商品
     */
    protected void setPlatformGoods(NormGoodsBean goods, String shopTypeName, List<String> pics,
                                    List<String> detailPics, List<String> tags, long endTime) {
        // Builds the pager entries as type 1 resources only, so no video marker appears; a null
        // list yields an empty pager.
        GoodsMediaData media = new GoodsMediaData();
        List<LocalGoodsResourceBean> resources = new ArrayList<>();
        for (String pic : pics == null ? new ArrayList<String>() : pics) {
            resources.add(new LocalGoodsResourceBean(1, pic));
        }
        media.setResourceList(resources);
        mediaData = media;

        // Only the id is set, so the price section shows no label. headerData, commentIntro and
        // recommendData are left as they were.
        extraData = new GoodsExtraData();
        extraData.setId(goods.getId());

        priceData = new GoodsPriceData();
        priceData.setShopTypeName(shopTypeName);
        priceData.setTitle(goods.getTitle());
        priceData.setPrice(goods.getPrice());
        priceData.setOriginalPrice(goods.getOriginal_price());
        // The price type is the shop name plus 价, e.g. 京东 gives 京东价, shown before the original
        // price.
        priceData.setGoodsPriceType(shopTypeName + "价");
        priceData.setSellNum(goods.getSell_num());
        priceData.setQuanPrice(goods.getQuan_price());
        priceData.setGoodsTags(tags);
        // No coupon period is set here, only endTime, which bindPrice falls back to when the
        // period is empty.
        priceData.setEndTime(endTime);

        List<DetailPicBean> picBeans = new ArrayList<>();
        for (String pic : detailPics == null ? new ArrayList<String>() : detailPics) {
            picBeans.add(new DetailPicBean(pic));
        }
        picHolder = new DetailPicHolder();
        picHolder.setPicList(picBeans);
        // Several sections changed at once, so the whole list is rebound instead of single
        // positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a position, so it indexes LAYOUTS directly.
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(LAYOUTS[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        switch (position) {
            case POSITION_MEDIA:
                bindMedia(holder);
                break;
            case POSITION_PRICE:
                bindPrice(holder);
                break;
            case POSITION_COMMENT:
                bindComment(holder);
                break;
            case POSITION_PICS:
                bindPics(holder);
                break;
            // Position 4, the recommend section, takes the default branch.
            default:
                bindRecommend(holder);
                break;
        }
    }

    private void bindMedia(SectionHolder holder) {
        RecyclerView mediaList = holder.view(R.id.rv_detail_media);
        // Makes the pager square, as tall as the screen is wide, matching the screen-width pages.
        mediaList.getLayoutParams().height = DimenUtil.getScreenWidth();
        // The holder is reused on rebinds, so the layout manager and snap helper are set only the
        // first time; attaching a second snap helper to the same list throws IllegalStateException
        // because a fling listener is already set.
        if (mediaList.getLayoutManager() == null) {
            mediaList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            new PagerSnapHelper().attachToRecyclerView(mediaList);
        }
        // A new MediaAdapter on every bind picks up the current resource list.
        mediaList.setAdapter(new MediaAdapter(mediaData.getResourceList()));
        setTextOrHide(holder.view(R.id.tv_detail_allowance), mediaData.getAllowance());
    }

    private void bindPrice(SectionHolder holder) {
        holder.text(R.id.tv_detail_price).setText("¥" + NumberUtil.formatPrice(priceData.getPrice()));
        // join turns null parts into empty text, so a missing price type leaves just " ¥" and the
        // formatted original price.
        holder.text(R.id.tv_detail_original_price).setText(join(priceData.getGoodsPriceType(), " ¥",
                NumberUtil.formatPrice(priceData.getOriginalPrice())));
        holder.text(R.id.tv_detail_sell_num).setText("已售" + priceData.getSellNum());
        // The title reads [shop type] title, e.g. [天猫] followed by the goods title.
        holder.text(R.id.tv_detail_title).setText(join("[", priceData.getShopTypeName(), "] ", priceData.getTitle()));
        setTextOrHide(holder.view(R.id.tv_detail_label), extraData.getLabel());
        setTextOrHide(holder.view(R.id.tv_detail_tags), priceData.getGoodsTags() == null ? null
                : TextUtils.join(" · ", priceData.getGoodsTags()));
        // The coupon row shows only when the coupon amount parses above zero; the text lines below
        // are still set while it is hidden.
        boolean hasCoupon = NumberUtil.toDouble(priceData.getQuanPrice()) > 0;
        holder.view(R.id.linear_detail_coupon).setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        holder.text(R.id.tv_detail_coupon).setText(NumberUtil.formatPrice(priceData.getQuanPrice()) + "元券");
        // A non-empty coupon period wins. Otherwise the text comes from endTime, and it is blank
        // when endTime is zero or negative.
        holder.text(R.id.tv_detail_coupon_period).setText(TextUtils.isEmpty(priceData.getQuanPeriod())
                ? validUntil(priceData.getEndTime()) : "使用期限 " + priceData.getQuanPeriod());
        // A null rebate text hides the row. Otherwise it reads 返 followed by the text, e.g. 返
        // ¥5.00 from the fragment.
        setTextOrHide(holder.view(R.id.tv_detail_rebate), priceData.getRebateText() == null ? null
                : "返 " + priceData.getRebateText());
        setTextOrHide(holder.view(R.id.tv_detail_details), priceData.getDetails());
        // Listener fields are read at click time, so a listener set after binding still works and
        // an unset one makes the click do nothing.
        holder.view(R.id.tv_detail_privilege).setOnClickListener(v -> {
            if (onPrivilegeClickListener != null) {
                onPrivilegeClickListener.onPrivilegeClick();
            }
        });
        holder.view(R.id.tv_detail_share).setOnClickListener(v -> activity.startActivity(
                GoodsSharePosterActivity.newIntent(activity, extraData.getId())));
    }

    private void bindComment(SectionHolder holder) {
        // Total and good rate go straight into the text; a null good rate shows an empty string
        // rather than hiding the view.
        holder.text(R.id.tv_detail_comment_title).setText("评价(" + commentIntro.getTotal() + ")");
        holder.text(R.id.tv_detail_comment_rate).setText(commentIntro.getGood_rate() == null ? ""
                : "好评率 " + commentIntro.getGood_rate());
        setTextOrHide(holder.view(R.id.tv_detail_comment_keywords), commentIntro.getKeywords() == null ? null
                : TextUtils.join("  ", commentIntro.getKeywords()));
        // The first-comment line appears only when there is content; the nick is concatenated as
        // is.
        setTextOrHide(holder.view(R.id.tv_detail_comment_first), commentIntro.getContent() == null ? null
                : commentIntro.getNick() + ": " + commentIntro.getContent());
        holder.view(R.id.linear_detail_comment).setOnClickListener(v -> {
            if (onCommentClickListener != null) {
                onCommentClickListener.onCommentClick();
            }
        });
        // Opens the comments activity on its questions tab for the goods id held at click time.
        holder.view(R.id.tv_detail_questions).setOnClickListener(v -> activity.startActivity(
                GoodsDetailsCommentsActivity.newIntent(activity, extraData.getId(), GoodsDetailsCommentsActivity.TAB_QUESTIONS)));
        // A null shop hides both the shop name and the score rows.
        ShopInfoResponse.Shop shop = headerData.getShop();
        setTextOrHide(holder.view(R.id.tv_detail_shop_name), shop == null ? null : shop.getShop_name());
        setTextOrHide(holder.view(R.id.tv_detail_shop_score), shop == null ? null : "描述 " + shop.getDesc_score()
                + "  服务 " + shop.getService_score() + "  物流 " + shop.getShip_score());
        List<String> buyLines = new ArrayList<>();
        for (DetailOthersBuyBean buy : headerData.getBuyList()) {
            // buy_time is in seconds and is scaled to milliseconds before DateUtil extracts the
            // month and day. Each purchase becomes one line of the joined text.
            long ms = buy.getBuy_time() * 1000L;
            buyLines.add(buy.getNick() + " " + DateUtil.getMonth(ms) + "月" + DateUtil.getDay(ms) + "日 购买了此商品");
        }
        // With no purchases the history row is hidden.
        setTextOrHide(holder.view(R.id.tv_detail_buy_history), buyLines.isEmpty() ? null : TextUtils.join("\n", buyLines));
    }

    private void bindPics(SectionHolder holder) {
        LinearLayout picLayout = holder.view(R.id.linear_detail_pics);
        // The section's views persist across rebinds, so old images are removed before the list is
        // rebuilt.
        picLayout.removeAllViews();
        int width = DimenUtil.getScreenWidth();
        for (DetailPicBean pic : picHolder.getPicList()) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Height keeps the picture's aspect ratio at screen width, multiplying before the
            // integer division. E.g. 750x1000 on a 1080 wide screen gives 1080*1000/750 = 1440; a
            // zero width falls back to a square.
            int height = pic.getWidth() > 0 ? width * pic.getHeight() / pic.getWidth() : width;
            picLayout.addView(image, new LinearLayout.LayoutParams(width, height));
            ImageLoader.with(activity).load(pic.getPic(), image);
        }
    }

    private void bindRecommend(SectionHolder holder) {
        LinearLayout goodsLayout = holder.view(R.id.linear_detail_recommend);
        // Rows are cleared first, for the same reason as in bindPics.
        goodsLayout.removeAllViews();
        for (NormGoodsBean goods : recommendData.getGoodsList()) {
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_goods_detail_recommend_row,
                    goodsLayout, false);
            row.setText(goods.getTitle() + "  ¥" + NumberUtil.formatPrice(goods.getPrice()));
            // Each row opens a new detail page, routed with that row's goods_id, image and title.
            row.setOnClickListener(v -> {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getGoods_id());
                bean.setImage(goods.getImage());
                bean.setGoodsName(goods.getTitle());
                GoodsRouter.toGoodsDetail(activity, bean);
            });
            goodsLayout.addView(row);
        }
        // The back button at the end of the recommend list delegates to the host listener.
        holder.view(R.id.tv_detail_back).setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
        });
    }

    /**
     * Converts seconds to milliseconds. Zero or a negative time gives an empty string, which
     * bindPrice sets without hiding the view.
     */
    private static String validUntil(long endTimeSeconds) {
        long ms = endTimeSeconds * 1000L;
        return endTimeSeconds <= 0 ? "" : DateUtil.getMonth(ms) + "月" + DateUtil.getDay(ms) + "日前有效";
    }

    /**
     * Concatenates the parts with nulls as empty text, avoiding the literal "null" that string
     * concatenation would produce.
     */
    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part == null ? "" : part);
        }
        return builder.toString();
    }

    /**
     * Hides the view for null or empty text, so callers pass null to mean hide.
     */
    private static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * 一个分区的视图
     */
    public static class SectionHolder extends RecyclerView.ViewHolder {

        SectionHolder(View itemView) {
            super(itemView);
        }

        /**
         * Unchecked cast to the type the caller expects. Asking for the wrong type fails with
         * ClassCastException at the call site, and a missing id gives null.
         */
        @SuppressWarnings("unchecked")
        <T extends View> T view(int id) {
            return (T) itemView.findViewById(id);
        }

        TextView text(int id) {
            return view(id);
        }
    }

    /**
     * 主图区横向翻页的图片, 视频显示封面和"视频"标记
     */
    private class MediaAdapter extends RecyclerView.Adapter<SectionHolder> {

        /**
         * The list from mediaData, held as given; its size drives the page count and the index
         * text.
         */
        private final List<LocalGoodsResourceBean> resources;

        MediaAdapter(List<LocalGoodsResourceBean> resources) {
            this.resources = resources;
        }

        @Override
        public int getItemCount() {
            return resources.size();
        }

        @NonNull
        @Override
        public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detail_media_pic, parent, false);
            // Each page is as wide as the screen, so PagerSnapHelper settles on one picture per
            // swipe.
            item.getLayoutParams().width = DimenUtil.getScreenWidth();
            return new SectionHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
            LocalGoodsResourceBean resource = resources.get(position);
            ImageLoader.with(activity).load(resource.getPic(), holder.<ImageView>view(R.id.img_detail_media));
            // Type 3 marks a video entry, which the fragment builds with the first picture as
            // cover. Only those entries show the video tag.
            holder.view(R.id.tv_detail_media_video).setVisibility(resource.getType() == 3 ? View.VISIBLE : View.GONE);
            // The index is one-based, e.g. the second of five pages shows 2/5.
            holder.text(R.id.tv_detail_media_index).setText((position + 1) + "/" + resources.size());
        }
    }
}
