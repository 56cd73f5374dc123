package com.tg.live.third.banner;

/** Makes a new Holder for each banner page. */
public interface BannerHolderCreator<H> {
    H createHolder();
}
