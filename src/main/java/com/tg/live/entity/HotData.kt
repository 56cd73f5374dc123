/*
 * Holds ad, room, menu and insert lists plus a HomeVideo, and splits insert entries by livetype.
 */
package com.tg.live.entity

class HotData(action: Int) : Data(action) {
    var adInfoList: List<AdInfo>? = null
    var liveList: MutableList<RoomHome> = ArrayList()
    var homeMenuList: List<HomeMenu>? = null
    var homeInsertPageList: List<HomeInsert>? = null
    var remRoomHome: HomeVideo? = null


    override fun isEmpty(): Boolean {
        liveList.apply {
            // Counts as empty whenever the ad or menu list is unset, even if rooms exist.
            return adInfoList == null || liveList == null || homeMenuList == null
        }
    }


    /**
     * 是否有推荐
     */
    val isHasRecommend: Boolean
        get() {
            // Requires two or more entries; a null remRoomHome gives false.
            val list = remRoomHome?.list
            return list != null && list.size > 1
        }

    /**
     * Together with getVoiceInsertList, puts each entry in exactly one result; both return null
     * when homeInsertPageList is unset.
     */
    fun getOtherInsertList(): List<HomeInsert>? {
        return homeInsertPageList?.filter {
            it.livetype != 2
        }
    }

    fun getVoiceInsertList(): List<HomeInsert>? {
        return homeInsertPageList?.filter {
            it.livetype == 2
        }
    }

}
