/*
 * Contract of the verification editor's presenter: load a user's data, submit the edits with the
 * ids of removed and replaced photos, set the cover, and detach the screen.
 */
package com.tg.live.module.anchor.verify.contract;

import com.tg.live.entity.AnchorAlbum;
import com.tg.live.entity.AnchorReviewParam;
import com.tg.live.entity.CertifiedData;

import java.util.ArrayList;
import java.util.List;

public interface EditAuthenticationPresenter {
    void loadData(int userIdx);

    void submit(AnchorReviewParam reviewParam, List<CertifiedData> certifiedList, List<AnchorAlbum> albums,
                ArrayList<Long> deletedIds, ArrayList<Long> replacedIds);

    void setCover(long albumId);

    void detach();
}
