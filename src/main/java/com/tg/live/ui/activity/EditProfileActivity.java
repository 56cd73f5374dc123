/*
 * Shows and edits the signed-in user's profile: portrait, nickname, gender, birthday, region,
 * signature, phone binding and identity certification. Its rows are filled from the User in the
 * "user" intent extra and the shared AppHolder user info, and its tips are rebuilt from AppHolder
 * status values and SpUtil flags. Nickname, gender, birthday and region edits all go through
 * updateUserInfo, which posts every current row value in one form and, on success, broadcasts an
 * EventUpdateProfile. Dialogs and child screens report back through EventBus handlers, which run
 * on the main thread between onCreate and onDestroy, or through onActivityResult for the region
 * and photo pickers. Portrait changes pass through a permission request, the album picker and then
 * a multipart upload.
 */
package com.tg.live.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;

import net.http.request.HttpClient;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.crypto.EncryptUtils;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.entity.Response;
import com.tg.live.entity.ResponseT;
import com.tg.live.entity.User;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventAuthAction;
import com.tg.live.entity.event.EventBindPhone;
import com.tg.live.entity.event.EventDeleteAuth;
import com.tg.live.entity.event.EventEditNick;
import com.tg.live.entity.event.EventEditSign;
import com.tg.live.entity.event.EventHeadPoint;
import com.tg.live.entity.event.EventHeadStatus;
import com.tg.live.entity.event.EventUpdateMeUI;
import com.tg.live.entity.event.EventUpdateProfile;
import com.tg.live.entity.event.EventVerificationBind;
import com.tg.live.listener.CallBack;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.ui.df.EditGenderDialog;
import com.tg.live.ui.fragment.BindPhoneNumDF;
import com.tg.live.ui.fragment.EditNickDialogFragment;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SettingItem;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DateUtils;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.LevelResources;
import com.tg.live.util.SpUtil;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.WebUrlHelper;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for RegionActivity; the photo picker uses 274 and the permission request uses
     * 104.
     */
    private static final int REQUEST_REGION = 1;
    /**
     * Taken from the "user" extra, and the activity finishes when the bundle holds none; it stays
     * null when there were no extras at all, so updateUserInfo and requireAuth then only toast or
     * return.
     */
    private User user;
    private SettingItem portraitItem, nickItem, idItem, sexItem, birthdayItem, locationItem, identityItem;
    private SettingItem phoneItem, signItem, authItem;
    private boolean awaitingCardDelete;
    private PhotoView portraitView;
    /**
     * Kept so the EventVerificationBind handler can dismiss the bind-phone dialog while it is
     * showing.
     */
    private BindPhoneNumDF phoneBindDialog;
    private static boolean sFlagUnused;
    /**
     * Set in updateUserInfo from the gender row (0 or 1) and left unchanged when the row matches
     * neither entry; sent in EventUpdateProfile.
     */
    int genderIndex = 0;
    /**
     * Values confirmed by the last successful update; birthday holds yyyyMMdd digits without
     * dashes.
     */
    private String nick, birthday, province, city;

    @Override
    public String initTitle() {
        return getString(R.string.edit_profile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_edit_profile);
        // The @Subscribe handlers below receive events only from here until onDestroy unregisters.
        EventBus.getDefault().register(this);

        portraitItem = findViewById(R.id.edit_portrait);
        nickItem = findViewById(R.id.edit_view);
        idItem = findViewById(R.id.idx_name);
        sexItem = findViewById(R.id.sex);
        birthdayItem = findViewById(R.id.birthday);
        locationItem = findViewById(R.id.location);
        identityItem = findViewById(R.id.my_identity);
        signItem = findViewById(R.id.my_sign);
        authItem = findViewById(R.id.auth);
        phoneItem = findViewById(R.id.phone);

        // The portrait view is inflated against the row for layout params but not attached, then
        // handed to setTailView.
        View view = LayoutInflater.from(this).inflate(R.layout.view_portrait, portraitItem, false);
        portraitView = view.findViewById(R.id.user_head);
        portraitItem.setTailView(view);

        portraitItem.setOnClickListener(this);
        nickItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        birthdayItem.setOnClickListener(this);
        locationItem.setOnClickListener(this);
        identityItem.setOnClickListener(this);
        signItem.setOnClickListener(this);
        authItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (User) bundle.getSerializable("user");
            if (user == null) {
                finish();
                return;
            }

            // An auth_type of 1 with no phone on the user shows a bind-phone toast, but the screen
            // still opens and fills.
            int requestCode = (int) bundle.get("auth_type");
            if (requestCode == 1 && TextUtils.isEmpty(user.getPhoneNum())) {
                ToastUtils.showToast(getString(R.string.auth_bind_phone));
            }
            fillProfile(user);
        }
    }

    /**
     * Birthdays later than today are rejected by comparing the yyyyMMdd digits as numbers.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months are zero-based, so index 2 becomes 3; month and day are
            // zero-padded, so month 3 and day 5 give "03" and "05", keeping the joined digits
            // comparable as numbers.
            month = month + 1;
            String monthStr = "" + month;
            String dayStr = "" + dayOfMonth;

            if (month < 10)
                monthStr = "0" + month;
            if (dayOfMonth < 10)
                dayStr = "0" + dayOfMonth;

            String str = "" + year + monthStr + dayStr;
            // The check runs only when getTodayAsNumber is positive; otherwise any date is
            // accepted.
            if (DateUtils.getTodayAsNumber() > 0 && Long.valueOf(str) > DateUtils.getTodayAsNumber()) {
                ToastUtils.showResToast(R.string.birthday_wrong);
                return;
            }

            // The row shows the dashed form, and updateUserInfo strips the dashes again before
            // sending.
            birthdayItem.setTailValue(year + "-" + monthStr + "-" + dayStr);
            updateUserInfo(0);
        }
    };

    /**
     * updateType is 0 for gender, birthday and region changes and 1 when a nickname edit triggers
     * the call. Every row value is sent, not just the one that changed.
     */
    private void updateUserInfo(final int updateType) {
        KeyboardUtils.hideKeyboard(this);
        if (user != null) {
            String gender;
            int useridx = AppHolder.getInstance().getUserIdx();
            String[] genders = getResources().getStringArray(R.array.gender);
            // Row text equal to the first array entry sends "0" and the second sends "1"; any
            // other text sends "0" and leaves genderIndex as it was.
            if (genders[0].equals(sexItem.getTailValue())) {
                gender = "0";
                genderIndex = 0;
            } else {
                if (genders[1].equals(sexItem.getTailValue())) {
                    gender = "1";
                    genderIndex = 1;
                } else {
                    gender = "0";
                }
            }

            // The region row holds province and city separated by a space, as built in
            // fillProfile; the first two parts go out as province and city.
            final String[] location = locationItem.getTailValue().split(" ");
            // The form carries the user idx as uid and the session token as "secret", along with
            // the common parameters.
            HttpClient.postForm("v2_5_7/user/updateUserInfo.aspx")
                    .withCommonParams()
                    .add("uid", String.valueOf(useridx))
                    .add("gender", gender)
                    .add("updatetype", updateType)
                    .add("birthday", birthdayItem.getTailValue().replace("-", ""))
                    .add("name", nickItem.getTailValue())
                    .add("province", location[0])
                    .add("city", location[1])
                    .add("secret", AppHolder.getInstance().userInfo.getToken())
                    .asObject(Map.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(it -> onUpdateResult(location, it), (ErrorConsumer) error -> onUpdateError(error));
        } else {
            ToastUtils.showResToast(R.string.user_info_no_info);
        }
    }

    /**
     * A successful result is a "result" value that Boolean.valueOf reads as true, ignoring case;
     * any other value leaves the stored fields untouched and shows nothing.
     */
    private void onUpdateResult(String[] location, Map response) throws Exception {
        if (Boolean.valueOf((response.get("result").toString())) == true) {
            nick = nickItem.getTailValue();
            birthday = birthdayItem.getTailValue().replace("-", "");
            province = location[0];
            city = location[1];
            ToastUtils.showResToast(R.string.user_info_update_success);
            // Other screens receive the confirmed nickname, gender index, yyyyMMdd birthday,
            // province and city through this event.
            EventUpdateProfile event = new EventUpdateProfile();
            event.setNick(nick);
            event.setGender(genderIndex);
            event.setBirthday(birthday);
            event.setProvince(province);
            event.setCity(city);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * When the row's nickname differs from the one in AppHolder, an error message of "A40001" sets
     * nick status 2 and any other sets 0. refreshNickTip then shows the do_nick prompt for 0 and
     * clears the tip for 2.
     */
    private boolean onUpdateError(Throwable error) throws Exception {
        nick = nickItem.getTailValue();
        if (!nick.equals(AppHolder.getInstance().getUserInfo().getNick())) {
            if ("A40001".equals(error.getLocalizedMessage())) {
                AppHolder.setNickStatus(2);
            } else {
                AppHolder.setNickStatus(0);
            }
            refreshNickTip();
        }
        // The error message is toasted for every failure, whether or not the nickname changed.
        ToastUtils.showToast(error.getMessage());
        nickItem.setTailValue(nick);
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The portrait row requests permissions first; the album picker opens only once they
            // are granted.
            case R.id.edit_portrait:
                requestPermissions();
                break;
            case R.id.edit_view:
                new EditNickDialogFragment().showDialog(getSupportFragmentManager(), "EditNickDialogFragment");
                break;
            case R.id.sex:
                final String[] genders = getResources().getStringArray(R.array.gender);
                // The dialog is told whether the current value is the second gender entry, and the
                // picked position indexes the same array.
                EditGenderDialog.Companion.newInstance(
                        genders[1].equals(sexItem.getTailValue()),
                        position -> onSexPicked(genders, position))
                        .showDialog(getSupportFragmentManager());
                break;
            case R.id.birthday:
                Calendar mCalendar = Calendar.getInstance();
                // The picker starts on the user's birthday, or on a fixed default date when the
                // user has none.
                if (user != null && user.getBirthday() != null) {
                    mCalendar.setTime(user.getBirthday());
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyymmdd", Locale.getDefault());
                    try {
                        Date date = sdf.parse("19850101");
                        mCalendar.setTime(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                DatePickerDialog dateDialog = new DatePickerDialog(this,
                        dateSetListener, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                dateDialog.show();
                // Keeps the soft keyboard hidden while the date dialog is shown.
                dateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                break;
            case R.id.location:
                Intent intent = new Intent(this, RegionActivity.class);
                // The current "province city" text is passed along, and the picked region comes
                // back under "region_result".
                intent.putExtra("region", locationItem.getTailValue());
                startActivityForResult(intent, REQUEST_REGION);
                break;
            case R.id.my_sign:
                startActivity(new Intent(this, UserLabelActivity.class));
                break;
            case R.id.auth:
                // Both rows pass through requireAuth; with no phone bound, the auth row only shows
                // a bind-phone toast while the phone row opens the bind dialog.
                requireAuth(() -> showAuthTip());
                break;
            case R.id.phone:
                requireAuth(() -> showBindPhone());
                break;
        }
    }

    private void showAuthTip() {
        ToastUtils.showToast(getString(R.string.auth_bind_phone));
    }

    private void showBindPhone() {
        phoneBindDialog = new BindPhoneNumDF();
        phoneBindDialog.showDialog(getSupportFragmentManager());
    }

    private void onSexPicked(String[] data, int position) {
        sexItem.setTailValue(data[position]);
        updateUserInfo(0);
    }

    /**
     * An empty phone on the user always runs callBack. Otherwise certified status -1 or 2 opens
     * AuthActivity, 1 opens the card-info web page, and any other status, such as 0, does nothing.
     */
    private void requireAuth(CallBack callBack) {
        if (user == null) {
            return;
        }
        int status = AppHolder.getInstance().getUserInfo().getCertifiedStatus();
        if (CheckUtils.isEmpty(user.getPhoneNum())) {
            callBack.call();
        } else if (status == -1 || status == 2) {
            openAuth();
        } else if (status == 1) {
            openCardInfo();
        }
    }

    private void openAuth() {
        Intent intent = new Intent(this, AuthActivity.class);
        startActivity(intent);
    }

    private void openCardInfo() {
        awaitingCardDelete = true;
        // The page URL is built from the API base and carries the session token added by
        // addTokenParam.
        WebActivity.start(EditProfileActivity.this,
                WebUrlHelper.addTokenParam(ApiUrls.buildWebUrl("/UserInfo/DeleteCardInfo")),
                false);
    }

    /**
     * Fills every row from the given user and AppHolder, then rebuilds the tips. refreshPhotoTip
     * runs first and refreshPortraitTip runs last, so the portrait row keeps the later tip, which
     * may be null.
     */
    private void fillProfile(User user) {
        refreshPhotoTip();
        portraitView.setImageResized(user.getPhoto(), DensityUtil.dp2px(54.0F), DensityUtil.dp2px(54.0F));
        nickItem.setTailValue(user.getScreenName());

        AppHolder appHolder = AppHolder.getInstance();
        // Shows goodId when it is set; a goodId of 0 falls back to idx.
        idItem.setTailValue(String.valueOf(appHolder.userInfo.getGoodId() == 0 ? appHolder.userInfo.getIdx() : appHolder.userInfo.getGoodId()));
        nick = user.getScreenName();

        String genders[] = getResources().getStringArray(R.array.gender);
        // Gender 0 shows the first array entry, and every other value shows the second.
        sexItem.setTailValue(user.getGender() == 0 ? genders[0] : genders[1]);
        if (user.getBirthday() == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            try {
                Date date = sdf.parse("19850101");
                birthdayItem.setTailValue(DateUtils.formatDateOnly(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            birthdayItem.setTailValue(DateUtils.formatDateOnly(user.getBirthday()));


        identityItem.setTailImage(LevelResources.getLevelIcon(user.getLevel(), user.getGender()));
        // An empty title shows the introduction placeholder text instead.
        if (TextUtils.isEmpty(user.getMyTitle())) {
            signItem.setTailValue(getString(R.string.introduction));
        } else {
            signItem.setTailValue(user.getMyTitle());
        }
        // Slashes become dashes so the value parses as "yyyy-MM-dd HH:mm:ss", and the tip then
        // shows only the date part.
        String expirationDate = user.getExpirationDate();
        if (expirationDate != null && !"".equals(expirationDate)) {
            identityItem.setTip(
                    getString(R.string.identity_expired,
                            DateUtils.formatDateOnly(DateUtils.parseDate(expirationDate.replace("/", "-"), "yyyy-MM-dd HH:mm:ss")))
            );
        }

        String address;
        // Province and city must both be non-empty; otherwise the default address text fills the
        // row.
        if (user.getProvince() == null || user.getCity() == null ||
                user.getProvince().length() <= 0 || user.getCity().length() <= 0) {
            address = getString(R.string.default_address);
        } else {
            address = user.getProvince() + " " + user.getCity();
        }
        locationItem.setTailValue(address);

        refreshAuthStatus();
        refreshPortraitTip();
        refreshNickTip();
        showPhone(user.getPhoneNum());
    }

    /**
     * Status -1 shows auth_status and 2 shows auth_error, both clickable. Status 0 marks success
     * and disables the row, then falls into case 1, which replaces the text with the cert number
     * when there is one. Status 1 with a null cert number also shows success and disables the row;
     * any other status changes nothing.
     */
    private void refreshAuthStatus() {
        UserInfo userInfo = AppHolder.getInstance().getUserInfo();
        int status = userInfo.getCertifiedStatus();
        switch (status) {
            case -1:
                authItem.setTailValue(getString(R.string.auth_status));
                authItem.setClickable(true);
                break;
            case 0:
                authItem.setTailValue(getString(R.string.auth_status_success));
                authItem.setClickable(false);
                // falls through
            case 1:
                if (userInfo.getCertNo() != null) {
                    authItem.setTailValue(userInfo.getCertNo());
                } else {
                    authItem.setTailValue(getString(R.string.auth_status_success));
                    authItem.setClickable(false);
                }
                break;
            case 2:
                authItem.setTailValue(getString(R.string.auth_error));
                authItem.setClickable(true);
                break;
            default:
                break;
        }
    }

    private void refreshPortraitTip() {
        // The state comes from AppHolder.getHeadStatus. 1 clears the tip and 0 prompts for a
        // portrait. For -1 the failure text appears only once, until "head_first" is set true
        // again. Other values clear the tip.
        int status = AppHolder.getHeadStatus();
        String msg = null;
        switch (status) {
            case 1:
                msg = "";
                break;
            case -1:
                if (SpUtil.getBoolean("head_first", true)) {
                    SpUtil.putBoolean("head_first", false);
                    msg = getString(R.string.head_fail);
                }
                break;
            case 0:
                msg = getString(R.string.do_head);
                break;
        }
        portraitItem.setTip(msg);
    }

    /**
     * Works like refreshPortraitTip, using the AppHolder nick status and the "nick_first" flag.
     * Any other status, including the 2 set by onUpdateError, clears the tip.
     */
    private void refreshNickTip() {
        int flavor = AppHolder.getNickStatus();
        String msg = null;
        switch (flavor) {
            case -1:
                if (SpUtil.getBoolean("nick_first", true)) {
                    SpUtil.putBoolean("nick_first", false);
                    msg = getString(R.string.nick_fail);
                }
                break;
            case 0:
                msg = getString(R.string.do_nick);
                break;
            case 1:
                msg = "";
                break;
        }
        nickItem.setTip(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditSign event) {
        // chk is the MD5 of key, timestamp and user idx joined as text, and it is sent together
        // with the same timestamp.
        long timestamp = System.currentTimeMillis();
        String key = "SIGN_SALT_PLACEHOLDER";
        String chk = Md5Utils.md5(key + timestamp + AppHolder.getInstance().getUserIdx());
        // The trimmed signature goes through decodeNullTerminated on its default-charset bytes,
        // and then through EncryptUtils, before it is posted.
        String sign = TextFormatUtils.decodeNullTerminated(event.getSign().trim().getBytes());
        sign = EncryptUtils.encrypt(sign);
        HttpClient.postForm("v2_5_7/user/updatesignature.aspx").withCommonParams()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("mytitle", sign)
                .add("chk", chk)
                .add("timestamp", timestamp)
                .asResponse(ResponseT.class)
                .delay(1, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(this))
                .subscribe(it -> onSignSaved(event, it), error -> ToastUtils.showToast(error.getMessage()));
    }

    /**
     * The server message is always toasted; only code "A00006" writes the trimmed signature into
     * the row.
     */
    private void onSignSaved(EventEditSign event, ResponseT response) throws Exception {
        ToastUtils.showToast(response.getMsg());
        if (response.getCode().equals("A00006")) {
            signItem.setTailValue(event.getSign().trim());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVerificationBind event) {
        if (null != phoneBindDialog && phoneBindDialog.isDialogShowing()) {
            phoneBindDialog.dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditNick event) {
        // The new nickname is written to the row first, because updateUserInfo reads it from
        // there; type 1 marks the call as a nickname update.
        nickItem.setTailValue(event.getName());
        updateUserInfo(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAuthAction event) {
        // Only the "auth_finish" action updates the row; every other action is ignored.
        if (event.getAction().equals("auth_finish")) {
            authItem.setTailValue(getString(R.string.auth_status_success));
            authItem.setClickable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBindPhone event) {
        // Unsuccessful binds are ignored. A successful bind always posts EventUpdateMeUI; when
        // userInfo exists, the phone is also stored on user, shown masked and flagged as verified.
        if (event.isBindPhone()) {
            EventBus.getDefault().post(new EventUpdateMeUI());
            UserInfo userInfo = AppHolder.getInstance().userInfo;
            if (userInfo != null) {
                user.setPhoneNum(event.getPhone());
                showPhone(event.getPhone());
                userInfo.setPhoneVerification(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers and region screens change nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // A region result rewrites the row and then posts the whole profile.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REGION && intent != null) {
            locationItem.setTailValue(intent.getStringExtra("region_result"));
            updateUserInfo(0);
        }

        // 274 is the request code from openPhotoPicker. Only the first selected photo is used, and
        // an empty list or an empty path does nothing.
        if (requestCode == 274 && resultCode == RESULT_OK) {
            ArrayList<PhotoItem> list = intent.getParcelableArrayListExtra("selectPhotoList");
            if (!CheckUtils.isListNotEmpty(list)) {
                return;
            }
            PhotoItem photoItem = list.get(0);
            String filePath = photoItem.getPath();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            uploadPortrait(filePath);
        }
    }

    /**
     * The picked file is uploaded as a multipart post. The map step turns any code other than
     * "A00006" into an IOException, so onUploadError handles both network failures and server
     * rejections.
     */
    private void uploadPortrait(String filePath) {
        HttpClient.post("/room/live_headup.aspx").withUploadParams()
                .add("user", AppHolder.getInstance().getUserIdx())
                .add("file", new File(filePath))
                .asResponse(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> checkUploadResponse(response))
                .as(RxLife.asOnMain(this))
                .subscribe(str -> onUploadResult(str), thr -> onUploadError(thr));
    }

    private static String checkUploadResponse(Response response) throws Exception {
        if (!"A00006".equals(response.getCode())) {
            throw new IOException(response.getMsg());
        } else {
            return response.getMsg();
        }
    }

    /**
     * A message of "check" sets head_first, so a later failure status shows its text once, clears
     * point_first, and sets head status 0 so the do_head prompt returns. Any other message is
     * taken as the new portrait URL, which is shown, stored on userInfo and announced with
     * EventUpdateMeUI.
     */
    private void onUploadResult(String info) throws Exception {
        if ("check".equals(info)) {
            SpUtil.putBoolean("head_first", true);
            SpUtil.putBoolean("point_first", false);
            ToastUtils.showResToast(R.string.upload_check);
            AppHolder.setHeadStatus(0);
            refreshPortraitTip();
        } else {
            ToastUtils.showResToast(R.string.upload_success);
            AppHolder holder = AppHolder.getInstance();
            if (holder != null) {
                portraitView.setImageResized(info, DensityUtil.dp2px(54.0F), DensityUtil.dp2px(54.0F));
                holder.userInfo.setHeadUrl(info);
                EventBus.getDefault().post(new EventUpdateMeUI());
            }
        }
    }

    private static void onUploadError(Throwable thr) throws Exception {
        ToastUtils.showResToast(R.string.upload_fail);
    }

    private void requestPermissions() {
        // Request code 104 asks for storage and camera permissions, with a rationale text that
        // includes the app name.
        PermissionRequest.with(this)
                .showRationale(true)
                .requestCode(104)
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .rationale(getString(R.string.pexpliant_head, getString(com.Zalveren.ChatRoom.R.string.app_name)))
                .onGranted(permissions -> onPermissionGranted(permissions))
                .onDenied(permissions -> onPermissionDenied(permissions))
                .request();
    }

    private void onPermissionGranted(List permissions) {
        openPhotoPicker();
    }

    private void onPermissionDenied(List permissions) {
        showPermissionSettings();
    }

    /**
     * Denied permissions lead to a dialog that points to the settings; its listener shows the
     * no-permission toast.
     */
    private void showPermissionSettings() {
        PermissionRequest.showSettingDialog(this,
                R.string.camera_storage_permission,
                R.string.setting,
                R.string.cancel,
                (dialog, which) -> ToastUtils.showResToast(R.string.no_permission));
    }

    private void openPhotoPicker() {
        // The album picker crops to 720 by 720 and returns its result under request code 274.
        startActivityForResult(PhotoListActivity.createIntent(this, new Crop(720, 720)), 274);
    }

    /**
     * Numbers starting with "1" are masked as the first three digits, four asterisks and
     * everything from index 7 on, so "13812345678" shows "138****5678", and the tip is cleared. A
     * null, empty or other number shows the phone_status text and keeps the row clickable.
     */
    private void showPhone(String phone) {
        if (phone == null || phone.length() == 0 || !phone.startsWith("1")) {
            phoneItem.setTailValue(getString(R.string.phone_status));
            phoneItem.setClickable(true);
        } else {
            phoneItem.setTailValue(phone.substring(0, 3) + "****" + phone.substring(7));
            phoneItem.setTip(null);
        }
    }

    /**
     * Shows check_fail on the portrait row when photo check status is -1 and clears the tip
     * otherwise; it does nothing when there is no userInfo.
     */
    private void refreshPhotoTip() {
        UserInfo userInfo = AppHolder.getInstance().userInfo;
        if (userInfo == null) {
            return;
        }
        if (userInfo.getPhotoCheckStatus() == -1) {
            portraitItem.setTip(getString(R.string.check_fail));
        } else {
            portraitItem.setTip(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHeadStatus event) {
        // The tip is refreshed only when isWxLoginUser is true.
        if (!AppHolder.getInstance().isWxLoginUser()) {
            return;
        }
        refreshPortraitTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDeleteAuth event) {
        // Clears the phone on both the local user and AppHolder and resets certification to -1
        // with an empty cert number, so refreshAuthStatus shows the clickable auth_status text.
        if (user != null) {
            user.setPhoneNum("");
            showPhone("");
        }
        if (AppHolder.getInstance() != null) {
            AppHolder.getInstance().getUserInfo().setCertifiedStatus(-1);
            AppHolder.getInstance().getUserInfo().setCertNo("");
            AppHolder.getInstance().getUserInfo().setPhoneNum("");
            refreshAuthStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventHeadPoint is posted while this activity is still registered, and only then does it
        // unregister.
        EventBus.getDefault().post(new EventHeadPoint());
        EventBus.getDefault().unregister(this);
    }
}
