/*
 * Looks up each of MainActivity's injected views by resource id in `source`, casts it to the
 * field's widget type and assigns it to the target. For three of those views, it also sets click
 * listeners that forward to the matching activity methods. `inject` must run before the activity
 * touches any of these fields, and `reset` sets the same ten fields back to null.
 */
package com.jm.imagetext.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.imagetext.R;

public class MainActivity$$ViewInjector {
  /**
   * The string passed with each lookup names the field, and the method if there is one, so an
   * error about a missing required view can say which binding failed.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_header_root, "field 'rlHeader'");
    target.rlHeader = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_edit_area, "field 'rlEditArea'");
    target.rlEditArea = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_panel, "field 'rlPanel'");
    target.rlPanel = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'ivDeleteClick'");
    target.ivDelete = (ImageView) view;
    // Each listener holds the final `target` and calls its method with no argument, so the clicked
    // view `p0` is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.ivDeleteClick();
        }
      });
    // This view needs no listener, so the cast result goes straight into the field without the
    // intermediate `view` variable.
    target.writeTextImageTv = (TextView) finder.findRequiredView(source, R.id.writeText_image_tv, "field 'writeTextImageTv'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.top_left_panel, "field 'top_left_panel' and method 'topLeftPanelClick'");
    target.top_left_panel = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.topLeftPanelClick();
        }
      });
    target.et_content = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.top_right_panel, "field 'topRightPanel' and method 'topRightPanelClick'");
    target.topRightPanel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.topRightPanelClick();
        }
      });
  }

  /**
   * Clears every field set by `inject`, so afterwards the activity holds no references to those
   * views. The click listeners stay attached to the views themselves.
   */
  public static void reset(MainActivity target) {
    target.rlHeader = null;
    target.rlEditArea = null;
    target.rlPanel = null;
    target.ivBg = null;
    target.ivDelete = null;
    target.writeTextImageTv = null;
    target.seekBar = null;
    target.top_left_panel = null;
    target.et_content = null;
    target.topRightPanel = null;
  }
}
