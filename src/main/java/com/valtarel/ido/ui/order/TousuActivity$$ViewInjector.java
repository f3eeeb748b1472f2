/*
 * Binds the complaint form's views to TousuActivity's fields and wires its click handlers. The
 * back image, the five option rows and the commit button each get a DebouncingOnClickListener that
 * forwards the click to the matching activity method. The five check boxes and the text field are
 * only bound. reset nulls all thirteen fields but does not remove the listeners.
 */
package com.valtarel.ido.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class TousuActivity$$ViewInjector<T extends com.valtarel.ido.ui.order.TousuActivity> implements ButterKnife.Injector<T> {
  /**
   * Each listener is set on view right after that view's lookup. Moving a setOnClickListener call
   * below the next findRequiredView would attach it to the wrong view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler method, so an error for this id
    // mentions both.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'back'");
    target.backIv = (ImageView) finder.castView(view, R.id.backIv, "field 'backIv'");
    // Butter Knife's debouncing listener drops rapid repeated clicks, so a quick double tap runs
    // back only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // target is final so the anonymous listener can capture it and call the activity method.
        @Override public void doClick(View p0) {
          target.back(p0);
        }
      });
    // The check box gets no listener here. Its state is changed through the row's handler, which
    // toggles it.
    view = finder.findRequiredView(source, R.id.select1Cb, "field 'select1Cb'");
    target.select1Cb = (CheckBox) finder.castView(view, R.id.select1Cb, "field 'select1Cb'");
    // Tapping the first option's row calls select1, which toggles select1Cb.
    view = finder.findRequiredView(source, R.id.select1Ll, "field 'select1Ll' and method 'select1'");
    target.select1Ll = (LinearLayout) finder.castView(view, R.id.select1Ll, "field 'select1Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.select1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select2Cb, "field 'select2Cb'");
    target.select2Cb = (CheckBox) finder.castView(view, R.id.select2Cb, "field 'select2Cb'");
    view = finder.findRequiredView(source, R.id.select2Ll, "field 'select2Ll' and method 'select2'");
    target.select2Ll = (LinearLayout) finder.castView(view, R.id.select2Ll, "field 'select2Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.select2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select3Cb, "field 'select3Cb'");
    target.select3Cb = (CheckBox) finder.castView(view, R.id.select3Cb, "field 'select3Cb'");
    view = finder.findRequiredView(source, R.id.select3Ll, "field 'select3Ll' and method 'select3'");
    target.select3Ll = (LinearLayout) finder.castView(view, R.id.select3Ll, "field 'select3Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.select3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select4Cb, "field 'select4Cb'");
    target.select4Cb = (CheckBox) finder.castView(view, R.id.select4Cb, "field 'select4Cb'");
    view = finder.findRequiredView(source, R.id.select4Ll, "field 'select4Ll' and method 'select4'");
    target.select4Ll = (LinearLayout) finder.castView(view, R.id.select4Ll, "field 'select4Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.select4(p0);
        }
      });
    // The complaint text field needs no handler; commit reads it directly.
    view = finder.findRequiredView(source, R.id.weiyueContentEt, "field 'weiyueContentEt'");
    target.weiyueContentEt = (EditText) finder.castView(view, R.id.weiyueContentEt, "field 'weiyueContentEt'");
    view = finder.findRequiredView(source, R.id.select5Cb, "field 'select5Cb'");
    target.select5Cb = (CheckBox) finder.castView(view, R.id.select5Cb, "field 'select5Cb'");
    view = finder.findRequiredView(source, R.id.select5Ll, "field 'select5Ll' and method 'select5'");
    target.select5Ll = (LinearLayout) finder.castView(view, R.id.select5Ll, "field 'select5Ll'");
    // The fifth row follows the same pattern as rows one to four and calls select5.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.select5(p0);
        }
      });
    // The commit button forwards its clicks to commit, which builds and sends the complaint.
    view = finder.findRequiredView(source, R.id.commitBt, "field 'commitBt' and method 'commit'");
    target.commitBt = (Button) finder.castView(view, R.id.commitBt, "field 'commitBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commit(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on the views and still reference
   * target.
   */
  @Override public void reset(T target) {
    target.backIv = null;
    target.select1Cb = null;
    target.select1Ll = null;
    target.select2Cb = null;
    target.select2Ll = null;
    target.select3Cb = null;
    target.select3Ll = null;
    target.select4Cb = null;
    target.select4Ll = null;
    target.weiyueContentEt = null;
    target.select5Cb = null;
    target.select5Ll = null;
    target.commitBt = null;
  }
}
