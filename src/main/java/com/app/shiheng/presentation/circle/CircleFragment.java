/*
 * A list screen for one circle and category: it reads both ids from its arguments, hooks the error
 * view's reload button to a refreshing loadData, draws a 10 dp divider between rows and shows a
 * no-data layout when the adapter is empty. Loading, refreshing and the list machinery come from
 * BaseListFragment, and this class only customises the views that base hands it through
 * setRecyclerView and setAdapter.
 */
package com.app.shiheng.presentation.circle;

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
import com.app.shiheng.ui.helper.RecyclerViewItemDecoration;
import com.app.shiheng.ui.widget.LoadErrorView;
import com.app.shiheng.utils.ApplicationUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CircleFragment extends BaseListFragment<BaseListContract.Presenter> implements
        BaseListContract.View{

    private static final String ARG_CIRCLE_ID = "circleId";
    private static final String ARG_CATEGORY_ID = "categoryId";

    private String categoryId;
    private String circleId;

    /**
     * The ids go into the arguments Bundle rather than fields so they survive the framework
     * recreating the fragment; either may be null.
     */
    public static CircleFragment newInstance(String circleId,String categoryId){
        Bundle args = new Bundle();

        args.putString(ARG_CIRCLE_ID,circleId);
        args.putString(ARG_CATEGORY_ID,categoryId);

        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null only for an instance not built through newInstance, and the ids
        // then stay null.
        if(getArguments()!=null){
            circleId = getArguments().getString(ARG_CIRCLE_ID);
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
    }

    @NonNull
    @Override
    public BaseListContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The reload button lives inside the error view, which reports its creation through this
        // callback, so the click handler is attached there and each tap reloads as a refresh.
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

        // getView() is dereferenced for the 10 dp to pixel conversion, so this must run only once
        // the fragment's view exists.
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(),R.color.public_list_driver))
                .thickness(ApplicationUtils.dip2px(getView().getContext(), 10))
                .create());
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        super.setAdapter(adapter);

        // With a null parent the inflater does not apply the root layout params of layout_no_data.
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data,null));
    }
}
