/*
 * Binds GovernmentHallFragment's view fields to views found by id in source, and sends clicks on
 * the five tile containers to the target's single onClick. unbind reverses this: it nulls every
 * field it set, detaches the click listeners and marks itself used. The constructor does all
 * lookups at once, so the layout must contain every listed id.
 */
package com.eldero.android.product.application.control.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.PullRefreshLayout;

/**
 * All lookups happen inside the InnerUnbinder constructor; the returned object is the only way to
 * undo them.
 */
public class GovernmentHallFragment$$ViewBinder<T extends GovernmentHallFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GovernmentHallFragment> implements Unbinder {
    /**
     * The five container views are kept here, apart from the target fields, so unbind can still
     * detach their listeners after nulling those fields.
     */
    private View rlGovHall01View;

    protected T target;

    private View rlGovHall02View;

    private View rlGovHall03View;

    private View rlGovHall04View;

    private View rlGovHall05View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails with an exception that quotes the given field text when the id is
      // absent or the view has another type.
      target.pull_layout = finder.findRequiredViewAsType(source, R.id.pull_layout, "field 'pull_layout'", PullRefreshLayout.class);
      target.img1 = finder.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
      target.text1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
      // The container is looked up once as a plain View, because the same object is both cast into
      // the field and given the click listener.
      View view = finder.findRequiredView(source, R.id.rl_gov_hall_01, "field 'rlGovHall01' and method 'onClick'");
      target.rlGovHall01 = (RelativeLayout) finder.castView(view, R.id.rl_gov_hall_01, "field 'rlGovHall01'");
      rlGovHall01View = view;
      // Each tile's listener forwards the clicked view to target.onClick, which tells the tiles
      // apart by view id; ButterKnife's debouncing listener drops a second click delivered before
      // its reset runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.img2 = finder.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
      target.text2 = finder.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
      // Tiles two to five repeat the same pattern, reusing the local variable view for each
      // container.
      view = finder.findRequiredView(source, R.id.rl_gov_hall_02, "field 'rlGovHall02' and method 'onClick'");
      target.rlGovHall02 = (RelativeLayout) finder.castView(view, R.id.rl_gov_hall_02, "field 'rlGovHall02'");
      rlGovHall02View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.img3 = finder.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
      target.text3 = finder.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_gov_hall_03, "field 'rlGovHall03' and method 'onClick'");
      target.rlGovHall03 = (RelativeLayout) finder.castView(view, R.id.rl_gov_hall_03, "field 'rlGovHall03'");
      rlGovHall03View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.img4 = finder.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
      target.text4 = finder.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_gov_hall_04, "field 'rlGovHall04' and method 'onClick'");
      target.rlGovHall04 = (RelativeLayout) finder.castView(view, R.id.rl_gov_hall_04, "field 'rlGovHall04'");
      rlGovHall04View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.img5 = finder.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
      target.text5 = finder.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_gov_hall_05, "field 'rlGovHall05' and method 'onClick'");
      target.rlGovHall05 = (RelativeLayout) finder.castView(view, R.id.rl_gov_hall_05, "field 'rlGovHall05'");
      rlGovHall05View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The header container is bound last and gets no listener.
      target.bigLl = finder.findRequiredViewAsType(source, R.id.big_ll, "field 'bigLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pull_layout = null;
      target.img1 = null;
      target.text1 = null;
      target.rlGovHall01 = null;
      target.img2 = null;
      target.text2 = null;
      target.rlGovHall02 = null;
      target.img3 = null;
      target.text3 = null;
      target.rlGovHall03 = null;
      target.img4 = null;
      target.text4 = null;
      target.rlGovHall04 = null;
      target.img5 = null;
      target.text5 = null;
      target.rlGovHall05 = null;
      target.bigLl = null;

      // Clearing the listeners stops the kept views from referencing the target through their
      // click callbacks.
      rlGovHall01View.setOnClickListener(null);
      rlGovHall01View = null;
      rlGovHall02View.setOnClickListener(null);
      rlGovHall02View = null;
      rlGovHall03View.setOnClickListener(null);
      rlGovHall03View = null;
      rlGovHall04View.setOnClickListener(null);
      rlGovHall04View = null;
      rlGovHall05View.setOnClickListener(null);
      rlGovHall05View = null;

      // Marks this unbinder as used, which makes any later call throw.
      this.target = null;
    }
  }
}
