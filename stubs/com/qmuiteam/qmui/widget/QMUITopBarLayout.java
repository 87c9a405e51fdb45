// Stand-in for QMUI's top bar: a centred title, a left back button and right image buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QMUITopBarLayout extends RelativeLayout {
    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF1565C0);
    }

    /**
     * Each call adds another title view; QMUI keeps one and updates its text.
     */
    public TextView setTitle(String title) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setTextColor(Color.WHITE);
        return add(view, CENTER_IN_PARENT);
    }

    /**
     * Returns a text Button; QMUI returns an image button with a back icon.
     */
    public Button addLeftBackImageButton() {
        Button back = new Button(getContext());
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setBackgroundResource(android.R.drawable.list_selector_background);
        return add(back, ALIGN_PARENT_LEFT);
    }

    public ImageButton addRightImageButton(int image, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(image);
        button.setId(id);
        button.setBackgroundResource(android.R.drawable.list_selector_background);
        return add(button, ALIGN_PARENT_RIGHT);
    }

    private <V extends View> V add(V view, int rule) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }
}
