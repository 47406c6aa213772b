/*
 * Shows vehicle status items in a pull-to-refresh list placed in the content container of a
 * secondary-level screen. setupContent inflates the list and wires the adapter, divider, vertical
 * layout manager and refresh listener. onResume shows the spinner and asks the presenter for the
 * list. showStatusItems hands the items to the adapter and stops the spinner, showStatusListError
 * only stops it, and onPause stops the presenter.
 */
package com.ixtatia.mm.android.status;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.status.adapter.DividerItemDecoration;
import com.ixtatia.mm.android.status.adapter.StatusListScrollAdapter;
import com.ixtatia.mm.android.status.presenter.IStatusListListener;
import com.ixtatia.mm.android.status.presenter.StatusListPresenter;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;

import java.util.List;

public class StatusListActivity extends MmSecondaryLevelViewActivity implements IStatusListListener {

    /**
     * Created when the activity object is created, with this activity as its listener, so it
     * exists before any lifecycle method runs.
     */
    protected StatusListPresenter presenter = new StatusListPresenter(this);
    protected SwipeRefreshLayout refreshLayout;
    protected StatusListScrollAdapter adapter;

    public StatusListActivity() {
        contentEnabled = true;
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void showStatusListError() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.VehicleStatus_Title);
    }

    @Override
    public void setupContent(@Nullable LinearLayout container) {

        // Without a container no list is built, and refreshLayout and adapter stay null.
        if (container == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout content = (RelativeLayout) inflater.inflate(R.layout.status_list_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.status_list_view);
        refreshLayout = (SwipeRefreshLayout) content.findViewById(R.id.pull_to_refresh_container);

        adapter = new StatusListScrollAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_superapp_gray));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A swipe asks the presenter to refresh the user data; the spinner it starts is cleared
        // again in showStatusItems or showStatusListError.
        refreshLayout.setOnRefreshListener(() -> presenter.refreshUserData());

        container.addView(content);
    }

    @Override
    public void showStatusItems(List<StatusItem> statusItems) {
        adapter.setItems(statusItems);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
        // The spinner is turned off here because the stopped presenter may no longer deliver the
        // result that would clear it.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown before loading starts and stays until showStatusItems or
        // showStatusListError turns it off.
        refreshLayout.setRefreshing(true);
        presenter.loadStatusList();
    }
}
