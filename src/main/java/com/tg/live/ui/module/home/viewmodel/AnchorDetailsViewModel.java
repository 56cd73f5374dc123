/*
 * Loads and holds the data for one anchor's detail screen. Each request is observed on the main
 * thread and sends its responses to dispatchResult. dispatchResult tells them apart by type and
 * writes each into its own LiveData, or into shareInfo for the share data. loadAnchor must run
 * first, because every anchor request reads the anchorIdx it stores. Comments are paged through
 * the page and totalPages fields, which dispatchResult advances as each comments response arrives.
 */
package com.tg.live.ui.module.home.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseViewModel;
import com.tg.live.entity.Anchor1V1Info;
import com.tg.live.entity.Anchor1V1ShareInfo;
import com.tg.live.entity.Anchor1V1Tags;
import com.tg.live.entity.ChatShare;
import com.tg.live.entity.RequestFailed;
import com.tg.live.entity.User1V1Comments;
import com.tg.live.entity.UserForCard;
import com.tg.live.manager.CallSessionManager;
import com.tg.live.net.LiveApi;
import com.tg.live.net.UrlSalter;
import com.tg.live.net.error.ErrorResumeFunction;
import com.tg.live.crypto.Md5Utils;

import http.request.builder.HttpRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class AnchorDetailsViewModel extends BaseViewModel {
    /**
     * Set by loadAnchor and read by every anchor request; it stays 0 until then.
     */
    private int anchorIdx;
    private MutableLiveData<Object> resultLiveData = new MutableLiveData<>();
    private MutableLiveData<User1V1Comments> commentsLiveData = new MutableLiveData<>();
    private MutableLiveData<RequestFailed> failedLiveData = new MutableLiveData<>();
    private MutableLiveData<UserForCard> userCardLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> shareLiveData = new MutableLiveData<>();
    /**
     * Filled from the share-info response and read through getShareInfo; null until that response
     * arrives.
     */
    private Anchor1V1ShareInfo shareInfo;
    private boolean isShared;
    /**
     * page is the next comments page to request. totalPages starts at 0, so loadMoreComments
     * refuses until a comments response has set it.
     */
    private int page = 1, totalPages;

    public AnchorDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    private void requestShareInfo() {
        addSubscriptions(HttpRequest.post("/Share/GetShareInfo")
                .addSignedParams()
                .addParam("useridx", anchorIdx)
                .asObject(Anchor1V1ShareInfo.class)
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchResult, ShareInfoErrorHandler.INSTANCE));
    }

    private void requestUserInfo() {
        // The request sends this query string as one encoded param. random is an int from 0 to
        // 99998, because Math.random() is below 1 and intValue truncates.
        String s = "userId=null&userIdx=" + anchorIdx + "&password=" + UrlSalter.obfuscate(Md5Utils.md5("null")) + "&pType=1&random=" + (Double.valueOf(Math.random() * 99999d)).intValue();
        addSubscriptions(HttpRequest.postRaw("/live/getuserinfo_v3.aspx")
                .addCommonParams()
                .addParam("param", UrlSalter.encodeAndObfuscate(s))
                .asObject(UserForCard.class)
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchResult, UserInfoErrorHandler.INSTANCE));
    }

    private void onRequestFailed() {
        failedLiveData.setValue(new RequestFailed());
    }

    /**
     * Sends the current page. The result is whatever addSubscriptions reports, and errors go to a
     * CommentsErrorHandler that holds this ViewModel.
     */
    private boolean requestComments() {
        return addSubscriptions(HttpRequest.post("/OnetoOne/GetEvaluationInfoByIdx")
                .addSignedParams()
                .addParam("useridx", anchorIdx)
                .addParam("page", page)
                .asObject(User1V1Comments.class)
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchResult, new CommentsErrorHandler(this), this::onRequestFailed));
    }

    public void loadAnchor(int anchorIdx) {
        this.anchorIdx = anchorIdx;

        // Share info and the chat-share check need only anchorIdx and the current user, so they
        // start as soon as the index is stored.
        requestShareInfo();
        checkChatShare();

        CallSessionManager callSessionManager = CallSessionManager.getInstance();
        // The call session is reset first, then started for this anchor only if it is not active
        // afterwards.
        callSessionManager.reset();
        if (!callSessionManager.isActive())
            callSessionManager.start(anchorIdx);
    }

    public void checkChatShare() {
        // Asks about the logged-in user's index, not the anchor's. There is no onErrorResumeNext
        // here, so a failure goes straight to ChatShareErrorHandler.
        addSubscriptions(HttpRequest.post("/ChatCard/ChatCard_IsShare")
                .addSignedParams()
                .addParam("useridx", AppHolder.getInstance().getUserIdx())
                .asEntity(ChatShare.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchResult, ChatShareErrorHandler.INSTANCE));
    }

    public Anchor1V1ShareInfo getShareInfo() {
        return shareInfo;
    }

    public MutableLiveData<Object> getResultLiveData() {
        return resultLiveData;
    }

    public void loadUserCard() {
        requestUserInfo();
    }

    public MutableLiveData<Boolean> getShareLiveData() {
        return shareLiveData;
    }

    public MutableLiveData<UserForCard> getUserCardLiveData() {
        return userCardLiveData;
    }

    public MutableLiveData<User1V1Comments> getCommentsLiveData() {
        return commentsLiveData;
    }

    /**
     * The three requests are merged, so their results reach dispatchResult in whatever order they
     * complete. Anchor info and tags fall back to an empty stream on error, so the other requests
     * can still deliver.
     */
    public void loadAnchorInfo() {
        Observable<Anchor1V1Info> anchorInfoObservable = HttpRequest.post("/OnetoOne/GetAnchorInfo")
                .addSignedParams()
                .addParam("useridx", anchorIdx)
                .asObject(Anchor1V1Info.class).onErrorResumeNext((Function<Throwable, ObservableSource<? extends Anchor1V1Info>>) e -> Observable.empty());
        Observable<Anchor1V1Tags> anchor1V1TagsObservable = HttpRequest.post("/OnetoOne/GetAlbumAndMostTagList")
                .addSignedParams()
                .addParam("useridx", anchorIdx)
                .asObject(Anchor1V1Tags.class).onErrorResumeNext((Function<Throwable, ObservableSource<? extends Anchor1V1Tags>>) e -> Observable.empty());
        Observable<User1V1Comments> user1V1CommentsObservable = HttpRequest.post("/OnetoOne/GetEvaluationInfoByIdx")
                .addSignedParams()
                .addParam("useridx", anchorIdx)
                .addParam("page", page)
                .asObject(User1V1Comments.class).onErrorResumeNext(new ErrorResumeFunction<>());
        addSubscriptions(Observable.merge(anchorInfoObservable, anchor1V1TagsObservable, user1V1CommentsObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchResult, new AnchorInfoErrorHandler(this), this::onRequestFailed));
    }

    public MutableLiveData<RequestFailed> getFailedLiveData() {
        return failedLiveData;
    }

    public boolean loadMoreComments() {
        // Example: after the first comments response, page is 2. With totalPages 3, pages 2 and 3
        // load, then page becomes 4 and this returns false.
        if (page <= totalPages)
            return requestComments();
        else
            return false;
    }

    public void refreshAnchorInfo() {
        page = 1;
        loadAnchorInfo();
    }

    public void requestAttention(int type) {
        // The follow result is ignored; only errors are handled.
        addSubscriptions(LiveApi.followUser2(anchorIdx, type).subscribe(str -> {
        }, AttentionErrorHandler.INSTANCE));
    }

    /**
     * Routes each response by its runtime type; any type not listed here is dropped.
     */
    private void dispatchResult(Object object) {
        if (object instanceof Anchor1V1Info || object instanceof Anchor1V1Tags)
            resultLiveData.setValue(object);
        else if (object instanceof User1V1Comments) {
            // page is advanced before it is stamped onto the response, so the comments object
            // carries the next page to request. For example, the first page's response carries 2.
            page++;
            User1V1Comments user1V1Comments = (User1V1Comments) object;
            totalPages = user1V1Comments.getPagenum();
            user1V1Comments.setPage(page);
            commentsLiveData.setValue(user1V1Comments);
        } else if (object instanceof Anchor1V1ShareInfo) {
            shareInfo = (Anchor1V1ShareInfo) object;
        } else if (object instanceof UserForCard) {
            userCardLiveData.setValue((UserForCard) object);
        } else if (object instanceof ChatShare) {
            ChatShare chatShare = (ChatShare) object;
            // The share flag is worked out from the response code, stored in isShared and pushed
            // to shareLiveData.
            isShared = chatShare.getCode().equals("");
            shareLiveData.setValue(isShared);
        }
    }
}
