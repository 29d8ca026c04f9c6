/*
 * Shows colour swatches in a four-column grid inside a dialog, and the constructor builds all of
 * it. A colour outside the fixed palette is added first as an extra swatch, so initColor always
 * has a checked swatch. Each swatch's click listener keeps its own colour, passes it to the
 * listener and dismisses the dialog.
 */
package com.jm.imagetext.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.jm.imagetext.utils.CommonUtil;

/**
 * Modeule: 颜色选择对话框。The initial colour is one of the swatches and carries a check mark; a
 * tap on a swatch reports its colour and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * Twelve entries fill three rows of four; an extra initial colour makes thirteen and starts a
     * fourth row.
     */
    private static final int[] COLORS = new int[] {
            Color.BLACK, Color.WHITE, Color.GRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFF795548
    };

    public ColorPickerDialog(Context context, int initColor, String title, final OnColorChangedListener listener) {
        super(context);
        setTitle(title);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setBackgroundColor(0xFF9E9E9E);
        int margin = CommonUtil.dp2px(context, 4);
        grid.setPadding(margin, margin, margin, margin);

        // Scans the whole palette with |= rather than stopping early; initColor Color.RED turns it
        // true at the fourth entry, so no extra swatch is added.
        boolean inPalette = false;
        for (int color : COLORS) {
            inPalette |= color == initColor;
        }
        if (!inPalette) {
            addSwatch(grid, initColor, initColor, listener);
        }
        for (int color : COLORS) {
            addSwatch(grid, color, initColor, listener);
        }
        setContentView(grid);
    }

    private void addSwatch(GridLayout grid, final int color, int initColor, final OnColorChangedListener listener) {
        Context context = grid.getContext();
        TextView swatch = new TextView(context);
        swatch.setBackgroundColor(color);
        swatch.setGravity(Gravity.CENTER);
        if (color == initColor) {
            swatch.setText("✓");
            // Weighted brightness from 0 to 255 picks a readable check mark, ignoring alpha.
            // Yellow (255,255,0) gives (76245 + 149685) / 1000 = 225, a black mark; blue (0,0,255)
            // gives 29, a white mark.
            int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
            swatch.setTextColor(luminance > 128 ? Color.BLACK : Color.WHITE);
        }
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.colorChanged(color);
                dismiss();
            }
        });
        int margin = CommonUtil.dp2px(context, 4);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = CommonUtil.dp2px(context, 48);
        // Swatches are square, 48 dp a side, each with a 4 dp margin all round.
        lp.height = lp.width;
        lp.setMargins(margin, margin, margin, margin);
        grid.addView(swatch, lp);
    }
}
