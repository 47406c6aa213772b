/*
 * Fills a StatusListFragment's two view fields from an inflated layout and returns an Unbinder
 * that clears them again. bind passes straight through to bindFragment. The unbinder's constructor
 * does the lookups, so both fields are set as soon as bind returns, and unbind may then be called
 * once.
 */
package com.ixtatia.mm.android.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class StatusListFragment$$ViewBinder<T extends StatusListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindFragment(finder, (T) target, source);
  }

  public Unbinder bindFragment(Finder finder, final T target, Object source) {
    return new StatusListFragmentUnbinder<T>(target, finder, source);
  }

  protected static class StatusListFragmentUnbinder<T extends StatusListFragment> implements Unbinder {
    protected T target;

    protected StatusListFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails if the id is absent or holds another widget type; the quoted text names
      // the field in that error.
      target.statusListView = finder.findRequiredViewAsType(source, R.id.status_list_view, "field 'statusListView'", RecyclerView.class);
      target.pullToRefreshContainer = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_container, "field 'pullToRefreshContainer'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call ends here, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.statusListView = null;
      target.pullToRefreshContainer = null;

      this.target = null;
    }
  }
}
