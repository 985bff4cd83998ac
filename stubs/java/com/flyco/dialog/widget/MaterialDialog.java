/*
 * Stand-in for FlycoDialog's MaterialDialog (not served by any registry): a title, a message and
 * up to two text buttons; a button without text stays hidden.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {

    private final TextView tvTitle, tvContent;
    private final Button btnLeft, btnRight;
    private OnBtnLeftClickL onBtnLeftClickL;
    private OnBtnRightClickL onBtnRightClickL;

    public MaterialDialog(Context context) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setPadding(dp(20), dp(20), dp(20), 0);
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvContent.setPadding(dp(20), dp(10), dp(20), dp(10));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        btnLeft = button(buttons);
        btnRight = button(buttons);
        // With no left listener set, a click only closes the dialog. Once a listener is set, the
        // click calls only that listener, and the dialog stays open unless the listener closes it.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnLeftClickL != null) {
                    onBtnLeftClickL.onBtnLeftClick();
                } else {
                    dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnRightClickL != null) {
                    onBtnRightClickL.onBtnRightClick();
                } else {
                    dismiss();
                }
            }
        });
        root.addView(tvTitle);
        root.addView(tvContent);
        root.addView(buttons);
    }

    private Button button(LinearLayout parent) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setVisibility(View.GONE);
        parent.addView(button);
        return button;
    }

    public MaterialDialog title(String title) {
        tvTitle.setText(title);
        return this;
    }

    public MaterialDialog content(String content) {
        tvContent.setText(content);
        return this;
    }

    public MaterialDialog btnText(String left, String right) {
        btnLeft.setText(left);
        btnRight.setText(right);
        // Both buttons start GONE (see button), so only a button given non-empty text here is
        // shown. Passing null or "" hides that button again.
        btnLeft.setVisibility(left == null || left.isEmpty() ? View.GONE : View.VISIBLE);
        btnRight.setVisibility(right == null || right.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog titleTextColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public MaterialDialog btnTextColor(int left, int right) {
        btnLeft.setTextColor(left);
        btnRight.setTextColor(right);
        return this;
    }

    public MaterialDialog btnTextSize(float left, float right) {
        btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, left);
        btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, right);
        return this;
    }

    public void setOnBtnLeftClickL(OnBtnLeftClickL onBtnLeftClickL) {
        this.onBtnLeftClickL = onBtnLeftClickL;
    }

    public void setOnBtnRightClickL(OnBtnRightClickL onBtnRightClickL) {
        this.onBtnRightClickL = onBtnRightClickL;
    }
}
