/*
 * A title bar with a back text on the left, a title in the middle and an optional image on the
 * right. Clicks on the back view go to the one listener set through setOnTopBackImgClickListener,
 * and showTopView sets colours, text and images after construction.
 */
package com.eldero.android.product.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;

/**
 * 标题栏：左侧返回，中间标题，右侧可选图标
 */
public class ProductTitleBar extends RelativeLayout {

    public interface OnTopBackImgClickListener {
        void backPress(String key);
    }

    private TextView back;
    private TextView title;
    private ImageView right;
    private OnTopBackImgClickListener listener;

    public ProductTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout itself, so the three views below are found among its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.product_title_bar, this, true);
        back = (TextView) findViewById(R.id.titlebar_back);
        title = (TextView) findViewById(R.id.titlebar_title);
        right = (ImageView) findViewById(R.id.titlebar_right);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Always passes the key "back"; clicks do nothing until a listener is set.
                    listener.backPress("back");
                }
            }
        });
    }

    public void setOnTopBackImgClickListener(OnTopBackImgClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param textColor 文字颜色
     * @param backImg   返回图标，0 为默认
     * @param text      标题
     * @param bgColor   背景颜色
     * @param rightImg  右侧图标，0 为无
     */
    public void showTopView(int textColor, int backImg, String text, int bgColor, int rightImg) {
        // textColor and bgColor are colour resource ids, not ARGB values, since both are resolved
        // through getColor.
        int color = getResources().getColor(textColor);
        setBackgroundColor(getResources().getColor(bgColor));
        title.setTextColor(color);
        title.setText(text);
        back.setTextColor(color);
        // With 0, the back view keeps its layout text; otherwise its text is cleared and the image
        // becomes its background.
        if (backImg != 0) {
            back.setText("");
            back.setBackgroundResource(backImg);
        }
        // 0 hides the right image; any other id shows it and sets it as the image.
        right.setVisibility(rightImg == 0 ? View.GONE : View.VISIBLE);
        if (rightImg != 0) {
            right.setImageResource(rightImg);
        }
    }
}
