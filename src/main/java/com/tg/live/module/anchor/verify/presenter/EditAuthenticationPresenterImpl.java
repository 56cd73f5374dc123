/*
 * Keeps every request in one CompositeDisposable, and the replies check the view for null, so
 * detach cancels pending calls and silences any that still finish. The nine-row list built by
 * toCertifiedList is what submit reads back by index, so the screen must return it in that order.
 * Any failure shows the throwable's message as a toast.
 */
package com.tg.live.module.anchor.verify.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.AnchorAlbum;
import com.tg.live.entity.AnchorReviewParam;
import com.tg.live.entity.CertifiedData;
import com.tg.live.module.anchor.verify.contract.EditAuthenticationPresenter;
import com.tg.live.module.anchor.verify.contract.EditAuthenticationView;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import rxhttp.wrapper.param.RxHttp;

/**
 * Loads an anchor's verification data (GetOnetoOneAnchorInfo), sends it for review with the new
 * photos as files (CertInfoCommin) and sets a photo as the cover (ChangeCover). The fields go to
 * the screen in a fixed order: name, phone, height, weight, star sign, city, introduction, tags,
 * signature.
 */
public class EditAuthenticationPresenterImpl implements EditAuthenticationPresenter {
    /** The data as the server keeps it, with the photos; state 1 is under review. */
    static class AnchorCertInfo extends AnchorReviewParam {
        /**
         * The reply's photos; loadData treats null as no photos.
         */
        List<AnchorAlbum> album;
    }

    private EditAuthenticationView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public EditAuthenticationPresenterImpl(EditAuthenticationView view, Fragment fragment) {
        this.view = view;
    }

    @Override
    public void loadData(int userIdx) {
        disposables.add(RxHttp.postForm(ApiUrls.onetoOneAnchorInfoPath).setDomainToMainIfAbsent()
                .add("useridx", userIdx)
                .asResponse(AnchorCertInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // The view is null after detach, so a reply that still arrives is dropped.
                    if (view == null) return;
                    List<AnchorAlbum> albums = info.album == null ? new ArrayList<>() : info.album;
                    // The reply itself is passed as the review data, and examine is true only for
                    // state 1.
                    view.setAnchorData(albums, toCertifiedList(info), info, info.getState() == 1);
                }, e -> ToastUtil.show(e.getMessage())));
    }

    private static List<CertifiedData> toCertifiedList(AnchorReviewParam p) {
        // Nine rows in a fixed order, which submit reads by index: 0 name, 2 height, 3 weight, 4
        // star sign, 6 introduction, 7 tags, 8 signature.
        List<CertifiedData> list = new ArrayList<>(9);
        list.add(new CertifiedData(R.string.anchor_name, p.getMyname()));
        // The phone comes from the signed-in user, not from the reply, and submit never sends
        // index 1.
        list.add(new CertifiedData(R.string.phone_num, AppHolder.getInstance().userInfo.getAllPhoneNum()));
        // A height of zero or below shows as empty: 0 gives "" and 165 gives "165"; the weight row
        // follows the same rule.
        list.add(new CertifiedData(R.string.anchor_height, p.getHeight() > 0 ? String.valueOf(p.getHeight()) : ""));
        list.add(new CertifiedData(R.string.anchor_weigh, p.getWeight() > 0 ? String.valueOf(p.getWeight()) : ""));
        list.add(new CertifiedData(R.string.anchor_constellation, p.getConstellation()));
        list.add(new CertifiedData(R.string.anchor_city, TextUtils.isEmpty(p.getProvince()) ? "" : p.getContent()));
        list.add(new CertifiedData(R.string.introduction, p.getIntroduce()));
        // The tags row holds no content, only the topic string, which makes CertifiedAdapter
        // render the tag names.
        list.add(new CertifiedData(R.string.anchor_tags, null, p.getTopic()));
        list.add(new CertifiedData(R.string.anchor_sign, p.getSignatures()));
        return list;
    }

    @Override
    public void submit(AnchorReviewParam reviewParam, List<CertifiedData> certifiedList, List<AnchorAlbum> albums,
                       ArrayList<Long> deletedIds, ArrayList<Long> replacedIds) {
        // The location is sent from reviewParam's country, province and city, with null sent as
        // empty, not from the city row at index 5. Id lists are comma-joined: [12, 40] gives
        // "12,40", and an empty list gives "".
        RxHttp request = RxHttp.postForm(ApiUrls.certInfoCommonPath).setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("myname", certifiedList.get(0).getContent())
                .add("height", certifiedList.get(2).getContent())
                .add("weight", certifiedList.get(3).getContent())
                .add("constellation", certifiedList.get(4).getContent())
                .add("country", reviewParam.getCountry() == null ? "" : reviewParam.getCountry())
                .add("province", reviewParam.getProvince() == null ? "" : reviewParam.getProvince())
                .add("city", reviewParam.getCity() == null ? "" : reviewParam.getCity())
                .add("introduce", certifiedList.get(6).getContent())
                .add("topic", certifiedList.get(7).getTopic())
                .add("signatures", certifiedList.get(8).getContent())
                .add("deleteids", TextUtils.join(",", deletedIds))
                .add("replaceids", TextUtils.join(",", replacedIds));
        // Photos not uploaded yet are local paths: each goes as a file.
        int n = 0;
        for (AnchorAlbum album : albums) {
            // Entries with an empty URL (the add tile) and ones isHttp marks are skipped; albums
            // [uploaded, local, add, local] send img0 and img1, the counter rising only per sent
            // file.
            if (!TextUtils.isEmpty(album.getImgUrl()) && !album.isHttp()) {
                request.add("img" + n++, new File(album.getImgUrl()));
            }
        }
        disposables.add(request.asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // The review toast shows even when the view has detached; only the finish is
                    // skipped then.
                    ToastUtil.show(R.string.reviewing);
                    if (view != null) view.finishWithResult(true);
                }, e -> ToastUtil.show(e.getMessage())));
    }

    @Override
    public void setCover(long albumId) {
        disposables.add(RxHttp.postForm(ApiUrls.changeCoverPath).setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("id", albumId)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Only the server changes the cover here; updating the grid is left to the
                    // view.
                    if (view != null) view.refreshCoverState();
                }, e -> ToastUtil.show(e.getMessage())));
    }

    @Override
    public void detach() {
        // clear disposes every pending request, and the null view makes replies already queued on
        // the main thread do nothing.
        disposables.clear();
        view = null;
    }
}
