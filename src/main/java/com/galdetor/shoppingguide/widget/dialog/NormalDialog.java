/*
 * Builds a message dialog from a fixed layout. The Builder creates the dialog and inflates its
 * content view when it is constructed, and the setters only record values. build applies those
 * values to that view, wires the buttons and returns the dialog. Button taps call the matching
 * DialogInterface.OnClickListener with the dialog. Back presses and, by default, outside touches
 * also close it. Each Builder owns one dialog, so calling build again reapplies the settings and
 * returns the same instance.
 */
package com.galdetor.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * @desc 普通对话框.
 * !!!注意，设置Neg/Pos按钮回调，内部仅仅监听onClick，所以里面默认不做Dialog.dismiss()操作。回调处理完后需主动触发dialog.dismiss.
 */

public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private View contentView;
        private NormalDialog dialog;
        private View customView;

        private Integer iconRes;

        private String message1;
        private SpannableString spannedMessage1;

        private String message2;
        private SpannableString spannedMessage2;

        private String negText;
        private String posText;

        private DialogInterface.OnClickListener negListener;
        private DialogInterface.OnClickListener posListener;

        private DialogInterface.OnClickListener topCloseListener = null;
        private DialogInterface.OnClickListener bottomCloseListener = null;

        /**
         * Defaults to true, so outside touches close the dialog unless
         * setCanceledOnTouchOutside(false) is called.
         */
        private boolean canceledOnTouchOutside = true;

        /**
         * Uses the AppUpdateInfoDialog style. The view is attached at full size here and set as
         * content again in applyToDialog, so every lookup in build reaches this one inflated view.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new NormalDialog(this.context, R.style.AppUpdateInfoDialog);
            contentView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_wg_dialog_norm, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setTopCloseListener(DialogInterface.OnClickListener topCloseListener) {
            this.topCloseListener = topCloseListener;
            return this;
        }

        public Builder setBottomCloseListener(DialogInterface.OnClickListener bottomCloseListener) {
            this.bottomCloseListener = bottomCloseListener;
            return this;
        }

        public Builder setIcon(Integer iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        public Builder setSpannedMessage1(SpannableString spannedMessage1) {
            this.spannedMessage1 = spannedMessage1;
            return this;
        }

        public Builder setMessage2(String message2) {
            this.message2 = message2;
            return this;
        }

        public Builder setSpannedMessage2(SpannableString spannedMessage2) {
            this.spannedMessage2 = spannedMessage2;
            return this;
        }

        public Builder setNegText(String negText) {
            this.negText = negText;
            return this;
        }

        public Builder setNegListener(DialogInterface.OnClickListener negListener) {
            this.negListener = negListener;
            return this;
        }

        public Builder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public Builder setPosListener(DialogInterface.OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The positive and negative click handlers are attached whether or not those buttons end
         * up visible. They call posListener and negListener directly, so each must be set before
         * its button can be tapped.
         */
        public NormalDialog build() {

            // 确定
            contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every button passes DialogInterface.BUTTON_NEUTRAL, so a
                    // shared listener cannot tell the buttons apart by which.
                    Builder.this.posListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });
            contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Builder.this.negListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // A close button is made visible and wired only when its listener is set; otherwise it
            // keeps the layout's own visibility.
            if (topCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Builder.this.topCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (bottomCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Builder.this.bottomCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (customView != null) {

            }

            // The icon resource is applied as the image view's background, not as its image
            // source.
            if (iconRes != null) {
                ((ImageView) contentView.findViewById(R.id.img_dialog_norm_remind)).setBackgroundResource(iconRes);
            }

            // A plain message takes precedence over a spanned one: if both setMessage1 and
            // setSpannedMessage1 were called, only the string shows. If neither was called, the
            // view keeps its layout text. The same rule holds for message2.
            if (message1 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(message1);
            } else if (spannedMessage1 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(spannedMessage1);
            }

            if (message2 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(message2);
            } else if (spannedMessage2 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(spannedMessage2);
            }

            // A button becomes visible only when its text is non-empty. Null or empty text leaves
            // it as the layout sets it.
            if (!TextUtils.isEmpty(negText)) {
                contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_neg_btn)).setText(negText);
            }

            if (!TextUtils.isEmpty(posText)) {
                contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_pos_btn)).setText(posText);
            }

            // Runs last so that the content view, now carrying every setting above, is set on the
            // dialog together with the cancel rules.
            applyToDialog();

            return dialog;
        }

        private void applyToDialog() {
            dialog.setContentView(contentView);
            // Always cancelable, so back presses close the dialog whatever the builder holds; only
            // the outside-touch behaviour can be configured.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

    }

}
