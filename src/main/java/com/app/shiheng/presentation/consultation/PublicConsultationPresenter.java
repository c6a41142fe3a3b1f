/*
 * Loads public consultations in pages of 10 from DataManager on an io thread and delivers them on
 * the main thread to the list view, building the row adapter on the first load. loadData fetches
 * the first page and either replaces the adapter's data on refresh or installs a new adapter;
 * loadMoreData appends the next page at an offset equal to the rows loaded so far; updateData
 * removes one row by consultation id. mHasMore, taken from whether the last page was full, picks
 * the load-more or end footer and lets loadMoreData stop early. Subscriptions are registered
 * through addSubscription2Destroy.
 */
package com.app.shiheng.presentation.consultation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shiheng.AppException;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseListContract;
import com.app.shiheng.base.BaseRxPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.patientconsultation.PublicConsultationBean;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.rx.SimpleSubscriber;
import com.app.shiheng.ui.helper.CommonAdapter;
import com.app.shiheng.ui.helper.CommonViewHolder;
import com.app.shiheng.ui.widget.image.ShowImagesActivity;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublicConsultationPresenter extends BaseRxPresenter<BaseListContract.View> implements
        BaseListContract.Presenter<BaseListContract.View> {
    /**
     * Created by createAdapter on the first load and reused afterwards; loadMoreData and
     * updateData read it directly.
     */
    private CommonAdapter<PublicConsultationBean> mAdapter;
    /**
     * Starts true; afterwards holds whether the most recent page had exactly 10 items.
     */
    private boolean mHasMore = true;
    /**
     * Replaced with a new instance each time a row is bound.
     */
    private NineGridImageViewAdapter<String> adapterImage;


    @Override
    public void loadData(final boolean isRefresh) {
        if (isViewAttached())
            getView().showLoading(isRefresh);
        // Always requests offset 0 and size 10, so a refresh returns to the first page.
        addSubscription2Destroy(DataManager.getInstance().getPublicConsultation(0,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<PublicConsultationBean>>() {
                    @Override
                    public void onNext(List<PublicConsultationBean> result) {
                        if (isViewAttached()) {
                            // A refresh keeps the existing adapter and swaps its data; the first
                            // load, or a refresh before any adapter exists, creates one and hands
                            // it to the view.
                            if (isRefresh && mAdapter != null) {
                                mAdapter.setNewData(result);
                                getView().showContent(true);
                            } else {
                                getView().setAdapter(createAdapter(result));
                                getView().showContent(false);
                            }
                            // A full page means more may follow: 10 items sets mHasMore true, 7
                            // sets it false and shows the end footer. A list of exactly 10 in
                            // total needs one more empty request to reach the end.
                            mHasMore = result.size() == 10;
                            if(mHasMore){
                                getView().showMoreFrom();
                            }else{
                                getView().showTheEnd();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // isRefresh is passed through so the view knows which kind of load failed.
                        if (isViewAttached())
                            getView().showError(AppException.getExceptionMessage(e), isRefresh);

                    }
                })
        );
    }

    @Override
    public void loadMoreData() {
        if (isViewAttached()) {
            // When the view is attached and there are no more pages, the end footer is shown and
            // no request is made.
            if (!mHasMore) {
                getView().showTheEnd();
                return;
            }
            getView().showMoreLoading();
        }
        // The offset is the number of loaded items (the footer row not counted), e.g. 20 loaded
        // items gives offset 20, size 10. Requires that loadData has already built mAdapter.
        addSubscription2Destroy(DataManager.getInstance().getPublicConsultation(mAdapter.getData().size(),10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<PublicConsultationBean>>() {
                    @Override
                    public void onNext(List<PublicConsultationBean> result) {
                        if (isViewAttached()) {
                                // The page is appended after the existing rows; a page under 10
                                // items clears mHasMore, so the next loadMoreData shows the end
                                // footer without a request.
                                mAdapter.addData(result);
                                getView().showMoreFrom();
                            mHasMore = result.size() == 10;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure only changes the footer, and mHasMore stays as it was so the
                        // load can be tried again.
                        if (isViewAttached())
                            getView().showMoreError();

                    }
                })
        );
    }

    @Override
    public void start() {
        super.start();
    }

    private CommonAdapter<PublicConsultationBean> createAdapter(List<PublicConsultationBean> mAdapterData) {

        mAdapter = new CommonAdapter<PublicConsultationBean>(R.layout.item_public_consultation,mAdapterData) {
            @Override
            protected void convert(CommonViewHolder holder, final PublicConsultationBean item) {
                holder.setText(R.id.tv_name,item.getPatientName())
                        .setText(R.id.tv_time, DateUtils.getMsgListTime(item.getCreateAt()))
                        .setText(R.id.tv_content,item.getMessage());
                TextView imageNum = (TextView) holder.getView(R.id.tv_imageNum);
                NineGridImageView imageView = (NineGridImageView) holder.getView(R.id.images);
                List<String> images = item.getImages();
                // Show at most three thumbnails plus the total count
                if(images!=null &&images.size()>3){
                    imageNum.setVisibility(View.VISIBLE);
                    // For example 5 images shows 共5张 and only the first three thumbnails.
                    imageNum.setText(StringUtil.joinString("共",String.valueOf(images.size()),"张"));
                    // subList is a view over the item's own list; the image viewer below still
                    // receives the full list from item.getImages().
                    images = images.subList(0,3);
                }else{
                    imageNum.setVisibility(View.GONE);
                }
                adapterImage = new NineGridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String s) {
                        try {
                            // Loads the URL s into the cell with the loading drawable as
                            // placeholder; an UnsupportedEncodingException is only printed and the
                            // cell stays unfilled.
                            GlideManager.showImage(getView().provideContext(), s,
                                    200,
                                    R.drawable.detail_loading,
                                    imageView);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                        super.onItemImageClick(context, imageView, index, list);
                        Intent intent = new Intent();
                        intent.setClass(getView().provideContext(), ShowImagesActivity.class);
                        intent.putExtra("position", index);
                        // The cast requires getImages() to return an ArrayList; index lines up
                        // with the full list because the shown thumbnails are its first three.
                        intent.putStringArrayListExtra("listurl", (ArrayList<String>) item.getImages());
                        getView().provideContext().startActivity(intent);
                    }
                };
                imageView.setAdapter(adapterImage);
                imageView.setImagesData(images);

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublicConsultationBean bean = (PublicConsultationBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getView().provideContext(), PatientConsultActivity.class);
                // Opens the consultation screen with the row's id, a from value of public and type
                // 7.
                intent.putExtra("id",bean.getConsultationId());
                intent.putExtra("from","public");
                intent.putExtra("type",7);
                getView().provideContext().startActivity(intent);
            }
        });
        return mAdapter;

    }

    // Removes the consultation with the given id from the list
    @Override
    public void updateData(long id) {
        List<PublicConsultationBean> data = mAdapter.getData();
        // Only the first row with a matching id is removed, and no match leaves the list
        // unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).getConsultationId()) {
                mAdapter.remove(i);
                break;
            }
        }
    }
}
