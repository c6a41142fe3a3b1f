/*
 * Shows the list of public consultations, with PublicConsultationPresenter fetching pages and
 * building the adapter. While its view exists the fragment is registered on the event bus, and
 * each PublicConsultEvent removes the matching consultation through the presenter's updateData.
 * The error view's reload button triggers a refreshing loadData, rows get a 10 dp divider and an
 * empty adapter shows the no-data layout.
 */
package com.app.shiheng.presentation.consultation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseListContract;
import com.app.shiheng.base.BaseListFragment;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.event.PublicConsultEvent;
import com.app.shiheng.ui.helper.RecyclerViewItemDecoration;
import com.app.shiheng.ui.widget.LoadErrorView;
import com.app.shiheng.utils.ApplicationUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicConsultationFragment extends BaseListFragment<BaseListContract.Presenter>
        implements BaseListContract.View {

    public PublicConsultationFragment() {
    }

    public static PublicConsultationFragment newInstance() {

        // The Bundle is empty but still set, so getArguments() is not null for fragments made
        // here.
        Bundle args = new Bundle();

        PublicConsultationFragment fragment = new PublicConsultationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public BaseListContract.Presenter createPresenter() {
        return new PublicConsultationPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with unregister in onDestroyView, so events are handled only while the view exists
        // and a fragment kept across view recreation is not registered twice.
        EventBusManager.register(this);

        loadErrorView.setErrorViewCreatedListener(new LoadErrorView.OnViewCreatedListener() {
            @Override
            public void onViewCreated(@NonNull View view) {
                View errorView = view.findViewById(R.id.reload_view);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData(true);
                    }
                });
            }
        });
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        super.setRecyclerView(recyclerView);

        // getView() is used for the dp conversion, so this must run after the view exists.
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.public_list_driver))
                .thickness(ApplicationUtils.dip2px(getView().getContext(), 10))
                .create());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublicConsultEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, where the adapter removal in
        // updateData has to happen.
        if (event != null)
            getPresenter().updateData(event.getConsultationId());
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        super.setAdapter(adapter);

        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, null));
    }
}
