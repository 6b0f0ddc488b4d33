/*
 * Binds ChangeEmailActivity's email field, send button and title text to their layout views by id,
 * and reset clears those fields again.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class ChangeEmailActivity$$ViewInjector<T extends ChangeEmailActivity>
    implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws if any of the three ids is missing from the source, so the layout must
   * contain all of them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ed_email = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_email, "field 'ed_email'"), R.id.ed_email, "field 'ed_email'");
    target.btn_send = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'"), R.id.btn_send, "field 'btn_send'");
    target.tv_title_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'"), R.id.tv_title_name, "field 'tv_title_name'");
  }

  /**
   * Setting the fields to null releases the view references after the views are no longer needed.
   */
  @Override public void reset(T target) {
    target.ed_email = null;
    target.btn_send = null;
    target.tv_title_name = null;
  }
}
