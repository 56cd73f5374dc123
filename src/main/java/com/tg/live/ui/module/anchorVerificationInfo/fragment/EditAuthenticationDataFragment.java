/*
 * Edits an anchor's certification profile, made of a grid of album photos and a list of certified
 * fields, both filled either by the presenter's setAnchorData callback or from the saved instance
 * state. Edits go into albumList, certifiedList and reviewParam, while originalAlbumList and
 * originalCertifiedList hold clones of the loaded items, and refreshSubmitButton enables submit
 * only when the working lists differ from those clones and pass validation. A photo pick goes
 * through the permission request, the photo picker activity and onActivityResult, steered by the
 * replace flag and photoPosition, which are both set when a photo is tapped. Removed and replaced
 * photo ids collect in deletedIds and replacedIds and go to presenter.submit with the lists. The
 * examine flag makes the screen read-only.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zalveren.ChatRoom.R;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.AnchorAlbum;
import com.tg.live.entity.AnchorReviewParam;
import com.tg.live.entity.CertifiedData;
import com.tg.live.entity.EditAuthenticationAllData;
import com.tg.live.manager.ConfigManager;
import com.tg.live.module.anchor.verify.adapter.CertifiedAdapter;
import com.tg.live.module.anchor.verify.adapter.AlbumAdapter;
import com.tg.live.module.anchor.verify.contract.EditAuthenticationPresenter;
import com.tg.live.module.anchor.verify.contract.EditAuthenticationView;
import com.tg.live.module.anchor.verify.presenter.EditAuthenticationPresenterImpl;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.ListUtils;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.ui.fragment.ImageDialogFragment;
import com.tg.live.ui.module.anchorVerificationInfo.activity.EditAuthenticationDataActivity;
import com.tg.live.ui.view.DividerDecoration;
import com.tg.live.ui.view.picker.PickView;

import java.util.ArrayList;
import java.util.List;

public class EditAuthenticationDataFragment extends BaseFragment implements EditAuthenticationView {
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.tv_photo_tip)
    TextView mTvPhotoTip;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Certified fields shown in mRvData; items are changed in place by the pickers and, through
     * getCertifiedData, by ImageLabelFragment.
     */
    private List<CertifiedData> certifiedList;
    /**
     * Album entries shown in mRvPhoto; refreshAlbums may append an empty AnchorAlbum as the add
     * slot, so the size can be one more than the number of real photos.
     */
    private List<AnchorAlbum> albumList;
    private AlbumAdapter photoAdapter;
    private EditAuthenticationPresenter presenter;
    private PickView pickView;
    /**
     * Holds the country, province and city chosen with the location picker at position 5, and is
     * sent with the submit.
     */
    private AnchorReviewParam reviewParam;
    private Activity activity;
    /**
     * Id of the last tapped photo that has a URL; delete, presenter.setCover and refreshCoverState
     * all read it, so it must still name the chosen photo when the cover callback arrives.
     */
    private long albumId;
    /**
     * True while the data is under review: photo taps only preview, certified taps do nothing, no
     * add slot is appended and submit stays disabled.
     */
    private boolean examine;
    /**
     * Tells onActivityResult whether the picked image overwrites the photo at photoPosition (true)
     * or fills the empty add slot there (false).
     */
    private boolean replace;
    /**
     * Album index of the last photo tap; onActivityResult writes the picked image to this index.
     */
    private int photoPosition;

    public AppHolder appHolder;
    /**
     * Ids of saved photos the user removed, passed to presenter.submit and kept across state
     * saves.
     */
    private ArrayList<Long> deletedIds = new ArrayList<>();
    /**
     * Ids of photos whose image was swapped for a newly picked one; deleting a photo takes its id
     * back out of this list.
     */
    private ArrayList<Long> replacedIds = new ArrayList<>();
    /**
     * Baselines filled with clones in setAnchorData and used only to tell whether anything
     * changed.
     */
    private List<CertifiedData> originalCertifiedList = new ArrayList<>();
    private List<AnchorAlbum> originalAlbumList = new ArrayList<>();

    /**
     * Returns false at the first index where content, topic or title resource differs. Only the
     * first des.size() positions are compared and c is indexed at each of them, so c must be at
     * least as long as des, and any extra entries of c are ignored.
     */
    public static boolean isCertifiedSame(List<CertifiedData> c, List<CertifiedData> des) {
        for (int i = 0; i < des.size(); i++) {
            CertifiedData s = c.get(i);
            CertifiedData d = des.get(i);
            if (!s.getContent().equals(d.getContent())) {
                return false;
            } else if (!s.getTopic().equals(d.getTopic())) {
                return false;
            } else {
                if (s.getTitleRes() != d.getTitleRes()) return false;
            }
        }
        return true;
    }

    /**
     * Runs two checks. Every position of des must match c in id, URL, state and user index, and
     * every entry of c must have an empty URL or one starting with "http", so a newly picked local
     * path always counts as a change. Example: originals with 2 photos, and c holding the same 2
     * plus an empty add slot, gives true, because the slot lies past des's length and its empty
     * URL is skipped.
     */
    public static boolean isAlbumSame(List<AnchorAlbum> c, List<AnchorAlbum> des) {
        for (int i = 0; i < des.size(); i++) {
            AnchorAlbum s = c.get(i);
            AnchorAlbum d = des.get(i);
            if (s.getId() != d.getId()) {
                return false;
            } else if (!s.getImgUrl().equals(d.getImgUrl())) {
                return false;
            } else if (s.getState() != d.getState()) {
                return false;
            } else if (s.getUseridx() != d.getUseridx()) {
                return false;
            }
        }
        for (int i = 0; i < c.size(); i++) {
            AnchorAlbum album = c.get(i);
            if (TextUtils.isEmpty(album.getImgUrl()) || album.getImgUrl().startsWith("http"))
                continue;
            return false;
        }
        return true;
    }

    private CertifiedAdapter certifiedAdapter;

    /**
     * Shown when camera or storage access is refused; choosing cancel only shows a toast.
     */
    private void showPermissionDialog() {
        PermissionRequest.showSettingDialog(this,
                R.string.camera_storage_permission, R.string.setting, R.string.cancel,
                (dialog, which) -> ToastUtil.show(R.string.no_permission));
    }

    /**
     * Photos go in a four-column grid and certified fields in a vertical list, both with nested
     * scrolling turned off. The adapters receive albumList and certifiedList, which onViewCreated
     * creates before this call and later fills in place with addAll.
     */
    private void initRecyclerViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRvPhoto.setLayoutManager(gridLayoutManager);
        photoAdapter = new AlbumAdapter(R.drawable.ic_add_photo, albumList, getActivity());
        mRvPhoto.setAdapter(photoAdapter);
        mRvPhoto.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        certifiedAdapter = new CertifiedAdapter(certifiedList);
        mRvData.addItemDecoration(new DividerDecoration(getActivity()));
        mRvData.setAdapter(certifiedAdapter);
    }

    /**
     * An empty certified list counts as legal.
     */
    private boolean isAllCertifiedLegal() {
        for (CertifiedData data : certifiedList) {
            if (!data.isLegal()) return false;
        }
        return true;
    }

    /**
     * Both permissions go in one request; granting opens the picker, and denying shows the
     * settings dialog.
     */
    private void requestPhotoPermission() {
        PermissionRequest mPermissionRequest = PermissionRequest.with(getContext());
        mPermissionRequest.requestCode(104);
        mPermissionRequest.permission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionRequest.permission(Manifest.permission.CAMERA);
        mPermissionRequest.onGranted(list -> openPhotoList());
        mPermissionRequest.onDenied(list -> showPermissionDialog());
        mPermissionRequest.request();
    }

    private void openPhotoList() {
        // The request code 0X112 must match the check in onActivityResult.
        startActivityForResult(PhotoListActivity.createIntent(getActivity(), new Crop(720)), 0X112);
    }

    /**
     * Enables submit only when the album has more than one entry, every certified item is legal,
     * the data is not under review, and either list differs from its baseline. One photo plus the
     * add slot already meets the size rule. Example: a freshly loaded profile with 3 photos and
     * the add slot passes the size and legality checks but stays disabled, because neither
     * comparison finds a change. Under review the button text also switches to the loading string.
     */
    private void refreshSubmitButton() {
        Log.e("refreshSubmitBtn", ListUtils.isNotEmpty(albumList) + ";;" + (albumList.size() > 1) + ";;;" + isAllCertifiedLegal());
        mBtnSubmit.setEnabled(ListUtils.isNotEmpty(albumList) &&
                albumList.size() > 1 &&
                isAllCertifiedLegal() && !examine &&
                (!isCertifiedSame(certifiedList, originalCertifiedList) || !isAlbumSame(albumList, originalAlbumList)));
        if (examine) {
            mBtnSubmit.setText(getResources().getString(R.string.authenticationdata_loding));
        }
    }

    private void setListeners() {
        // Positions 2 to 5 open pickers seeded with the current value, write the result into the
        // item, redraw that row and recheck submit. Positions 6 to 8 ask the host activity to push
        // another fragment, and other positions do nothing.
        certifiedAdapter.setOnItemClickListener((parent, v, adapterData, position) -> {
            if (examine) return;
            String current = certifiedList.get(position).getContent();
            switch (position) {
                case 2:
                    pickView.pickHeight(heightStr -> {
                        certifiedList.get(position).setContent(heightStr + "");
                        certifiedAdapter.notifyItemChanged(position);
                        refreshSubmitButton();
                    }, new String[]{current});
                    break;
                case 3:
                    pickView.pickWeight(weight -> {
                        certifiedList.get(position).setContent(weight + "");
                        certifiedAdapter.notifyItemChanged(position);
                        refreshSubmitButton();
                    }, current);
                    break;
                case 4:
                    pickView.pickSingle(str -> {
                        certifiedList.get(position).setContent(str);
                        certifiedAdapter.notifyItemChanged(position);
                        refreshSubmitButton();
                    }, new String[]{current});
                    break;
                case 5:
                    // The row shows province and city separated by a space, while all three levels
                    // go into reviewParam, and the picker is seeded from reviewParam rather than
                    // from the row text.
                    pickView.pickLinkage((p1, p2, p3) -> {
                        certifiedList.get(position).setContent(p2.getName() + ' ' + p3.getName());
                        certifiedAdapter.notifyItemChanged(position);
                        reviewParam.setCountry(p1.getName());
                        reviewParam.setProvince(p2.getName());
                        reviewParam.setCity(p3.getName());
                        refreshSubmitButton();
                    }, new String[]{reviewParam.getCountry(), reviewParam.getProvince(), reviewParam.getCity()});
                    break;
                case 6:
                    ((EditAuthenticationDataActivity) activity).addToBackStackFragment(6);
                    break;
                case 7:
                    ((EditAuthenticationDataActivity) activity).addToBackStackFragment(7);
                    break;
                case 8:
                    ((EditAuthenticationDataActivity) activity).addToBackStackFragment(8);
                    break;
            }
        });

        // Sends the adapters' current lists together with the collected deleted and replaced ids.
        mBtnSubmit.setOnClickListener((v) -> presenter.submit(reviewParam, certifiedAdapter.getData(), photoAdapter.getData(), deletedIds, replacedIds));

        // Stores the tapped index first so onActivityResult knows which entry to fill. Under
        // review the tap opens an image preview, an entry without a URL is the add slot and starts
        // an add, and any other entry opens an options dialog.
        photoAdapter.setOnItemClickListener((parent, v, adapterData, position) -> {
            this.photoPosition = position;
            if (examine) {
                ImageDialogFragment fragment = new ImageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("image", adapterData.getImgUrl());
                fragment.setArguments(bundle);
                fragment.show(getChildFragmentManager(), "ImageDialogFragment");
            } else if (!ListUtils.isNotEmpty(adapterData.getImgUrl())) {
                replace = false;
                requestPhotoPermission();
            } else {
                AnchorAlbum data = photoAdapter.getData().get(position);
                albumId = data.getId();
                String[] items = new String[]{"替换", "删除", "取消"};
                // The extra set-as-cover option appears only when config mode is 2, the photo's
                // state is nonzero, it is not already the cover (isShow 1) and isHttp is true.
                if (ConfigManager.getInstance().getMode() == 2 && data.getState() != 0) {
                    if (data.getIsShow() != 1 && data.isHttp()) { //不是封面
                        items = new String[]{"替换", "删除", "设为封面", "取消"};
                    }
                }

                // The lambda below needs an effectively final copy, because items may be
                // reassigned above.
                final String[] finalItems = items;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("请选择")
                        .setItems(items, (dialog, which) -> {
                            // Dispatches on the chosen label text, so the case labels must equal
                            // the strings in items; the cancel entry matches no case and just
                            // closes the dialog.
                            switch (finalItems[which]) {
                                case "替换":
                                    // The cover photo (isShow 1) cannot be replaced; a toast is
                                    // shown and nothing changes.
                                    if (data.getIsShow() == 1) {
                                        ToastUtil.show("封面不可替换");
                                        return;
                                    }
                                    replace = true;
                                    requestPhotoPermission();
                                    break;
                                case "删除":
                                    if (data.getIsShow() == 1) {
                                        ToastUtil.show("封面不可删除");
                                        return;
                                    }
                                    // Only a nonzero id is recorded as deleted. Because albumId is
                                    // a long, remove boxes it to Long and removes by value, not by
                                    // index.
                                    if (albumId != 0) {
                                        if (replacedIds.contains(albumId)) {
                                            replacedIds.remove(albumId);
                                        }
                                        deletedIds.add(albumId);
                                    }
                                    // refreshAlbums(true) then appends a new add slot if the list
                                    // now has fewer than eight entries and ends with a real photo;
                                    // for example, removing one of eight photos leaves seven and
                                    // adds the slot.
                                    photoAdapter.remove(position);
                                    refreshAlbums(true);
                                    break;
                                case "设为封面":
                                    // The result comes back through refreshCoverState, which reads
                                    // albumId again.
                                    presenter.setCover(albumId);
                                    break;
                            }
                        });
                builder.create().show();
            }
        });
    }

    @Override
    public boolean handleBackPressed() {
        return isActive();
    }

    /**
     * Marks the photo whose id equals albumId as the cover and clears the flag on every other
     * entry.
     */
    @Override
    public void refreshCoverState() {
        for (AnchorAlbum item : photoAdapter.getData()) {
            if (item.getId() == albumId) {
                item.setIsShow(1);
            } else {
                item.setIsShow(0);
            }
        }
        photoAdapter.notifyDataSetChanged();
        refreshSubmitButton();
    }

    /**
     * Appends at most one trailing empty add slot, and never takes the list past eight entries.
     * With eight or more entries, or when the last entry already has no URL, it only redraws.
     * Otherwise an empty AnchorAlbum is appended if addNew is set and the data is not under
     * review, and an empty list also gets its first slot this way. Example: four photos with no
     * slot and addNew true give five entries, the last one empty, while addNew false only redraws.
     */
    protected void refreshAlbums(boolean addNew) {
        if (!ListUtils.isEmpty(albumList)) {
            if (albumList.size() >= 8) {
                photoAdapter.notifyDataSetChanged();
                refreshSubmitButton();
                return;
            } else {
                AnchorAlbum lastAlbum = albumList.get(albumList.size() - 1);
                if (!ListUtils.isNotEmpty(lastAlbum.getImgUrl())) {
                    photoAdapter.notifyDataSetChanged();
                    refreshSubmitButton();
                    return;
                }
            }
        }
        if (addNew && !examine) albumList.add(new AnchorAlbum());
        photoAdapter.notifyDataSetChanged();
        refreshSubmitButton();
    }

    /**
     * ImageLabelFragment calls this after changing a certified item in place, so the row redraws
     * and submit is rechecked.
     */
    public void notifyCertifiedItemChanged(int position) {
        certifiedAdapter.notifyItemChanged(position);
        refreshSubmitButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected photo is used, and an empty path is ignored.
        if (requestCode == 0X112 && resultCode == Activity.RESULT_OK) {
            ArrayList<PhotoItem> list = data.getParcelableArrayListExtra("selectPhotoList");
            if (ListUtils.isNotEmpty(list)) {
                String path = list.get(0).getPath();
                if (TextUtils.isEmpty(path)) return;
                // Replacing records the old id in replacedIds, puts in the local path and adds no
                // slot; adding fills the add slot at photoPosition and then appends a fresh slot
                // if there is room.
                if (replace) {//替换
                    AnchorAlbum album = photoAdapter.getData().get(photoPosition);
                    replacedIds.add(album.getId());
                    albumList.get(photoPosition).setImgUrl(path);
                    refreshAlbums(false);
                } else { //新增
                    albumList.get(photoPosition).setImgUrl(path);
                    refreshAlbums(true);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used for the casts to EditAuthenticationDataActivity, for setResult and finish, and to
        // reach the application object.
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_authentication_data, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in onViewCreated; detach is called on it when the fragment is
        // destroyed.
        presenter.detach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the working lists, the baselines, reviewParam and the pending pick state (replace
        // and photoPosition), so a picker result that arrives after recreation lands on the right
        // entry. The two id lists go in as separate Serializable extras.
        super.onSaveInstanceState(outState);
        EditAuthenticationAllData data = new EditAuthenticationAllData();
        data.setExamine(examine);
        data.setImgUriList(albumList);
        data.setListClone(originalCertifiedList);
        data.setImgUriListClone(originalAlbumList);
        data.setmAnchorReviewParam(reviewParam);
        data.setmList(certifiedList);
        data.setReplace(replace);
        data.setPhotoPosition(photoPosition);
        outState.putParcelable("edit_authentication_data", data);
        outState.putSerializable("edit_authentication_deleted_ids", deletedIds);
        outState.putSerializable("edit_authentication_replaced_ids", replacedIds);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists must exist before initRecyclerViews hands them to the adapters, and the
        // adapters must exist before setListeners attaches listeners to them.
        presenter = new EditAuthenticationPresenterImpl(this, this);
        appHolder = (AppHolder) activity.getApplication();
        mTvPhotoTip.setText(Html.fromHtml(getString(R.string.photo_tip)));
        certifiedList = new ArrayList<>(8);
        albumList = new ArrayList<>(8);
        initRecyclerViews();
        setListeners();
        pickView = new PickView(getActivity());

        // After recreation everything comes from the bundle and nothing is reloaded. Otherwise the
        // presenter loads data for userInfo.getIdx() and answers through setAnchorData. In both
        // cases the lists are filled with addAll, so the list objects given to the adapters stay
        // the same.
        if (savedInstanceState != null) {
            EditAuthenticationAllData data = savedInstanceState.getParcelable("edit_authentication_data");
            examine = data.isExamine();
            replace = data.isReplace();
            photoPosition = data.getPhotoPosition();
            reviewParam = data.getmAnchorReviewParam();
            albumList.addAll(data.getImgUriList());
            certifiedList.addAll(data.getmList());
            originalAlbumList.addAll(data.getImgUriListClone());
            originalCertifiedList.addAll(data.getListClone());
            // Either id list may be missing from the bundle, in which case it stays empty.
            ArrayList<Long> savedDeletedIds = (ArrayList<Long>) savedInstanceState.getSerializable("edit_authentication_deleted_ids");
            if (savedDeletedIds != null) deletedIds.addAll(savedDeletedIds);
            ArrayList<Long> savedReplacedIds = (ArrayList<Long>) savedInstanceState.getSerializable("edit_authentication_replaced_ids");
            if (savedReplacedIds != null) replacedIds.addAll(savedReplacedIds);
            certifiedAdapter.notifyDataSetChanged();
            refreshAlbums(true);
        } else {
            presenter.loadData(((AppHolder) activity.getApplication()).userInfo.getIdx());
        }
    }

    /**
     * ImageLabelFragment reads position 7, and then changes the returned item in place.
     */
    public CertifiedData getCertifiedData(int position) {
        return certifiedList.get(position);
    }

    /**
     * Clones of each loaded item become the baselines that isCertifiedSame and isAlbumSame compare
     * against. If a clone throws CloneNotSupportedException, the error is only printed and the
     * baselines keep just the items cloned before it. refreshAlbums(true) then appends the add
     * slot to the working album only, not to the baseline.
     */
    @Override
    public void setAnchorData(List<AnchorAlbum> imgUriList, List<CertifiedData> list, AnchorReviewParam reviewParam, boolean examine) {
        this.examine = examine;
        albumList.addAll(imgUriList);
        certifiedList.addAll(list);
        try {
            for (int i = 0; i < imgUriList.size(); i++) {
                AnchorAlbum album = (AnchorAlbum) imgUriList.get(i).clone();
                originalAlbumList.add(album);
            }
            for (int i = 0; i < list.size(); i++) {
                CertifiedData data = (CertifiedData) list.get(i).clone();
                originalCertifiedList.add(data);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.reviewParam = reviewParam;
        certifiedAdapter.notifyDataSetChanged();
        refreshAlbums(true);
    }

    /**
     * On success the result code 999 is set before finishing; on failure the activity finishes
     * with no result set.
     */
    @Override
    public void finishWithResult(boolean success) {
        if (success) {
            activity.setResult(999);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
