package com.tg.live.module.anchor.verify.contract;

import com.tg.live.entity.AnchorAlbum;
import com.tg.live.entity.AnchorReviewParam;
import com.tg.live.entity.CertifiedData;

import java.util.List;

/** The screen that edits an anchor's verification data. */
public interface EditAuthenticationView {
    /** The loaded photos, the fields in their fixed order, the data as sent, and whether it is under review. */
    void setAnchorData(List<AnchorAlbum> imgUriList, List<CertifiedData> list, AnchorReviewParam reviewParam, boolean examine);

    /** The photo last picked became the cover. */
    void refreshCoverState();

    void finishWithResult(boolean success);

    boolean handleBackPressed();
}
