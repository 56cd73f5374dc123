/*
 * Serializable description of an enter-effect item: text, id, name, a set of image strings, svga
 * and webp strings, spacing, a guard flag and a list of win animations. getFitWinSvg picks from
 * that list the animation sized for a given count string, and falls back to the item's own svga
 * when none fits.
 */
package com.tg.live.entity;

import java.io.Serializable;
import java.util.List;

public class VipCarInfo implements Serializable {
    private String content;
    private int id;
    private String img;
    private String img0;
    private String img1;
    private String img2;
    /**
     * img0 to img9 are ten separate fields, each with its own getter; no getter takes an index.
     */
    private String img3;
    private String img4;
    private String img5;
    private String img6;
    private String img7;
    private String img8;
    private String img9;
    private String img_bg;
    private String img_zi;
    private String name;
    private String portal_img;
    private int spacing;
    private String svga;
    private String webp;
    private boolean guardEnterInfo;
    /** Win animations, each with room for placeHolderNum digits. */
    private List<MutilSvga> svgas;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImg0() {
        return img0;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public String getImg6() {
        return img6;
    }

    public String getImg7() {
        return img7;
    }

    public String getImg8() {
        return img8;
    }

    public String getImg9() {
        return img9;
    }

    public String getImg_bg() {
        return img_bg;
    }

    public String getImg_zi() {
        return img_zi;
    }

    public String getName() {
        return name;
    }

    public String getPortal_img() {
        return portal_img;
    }

    public int getSpacing() {
        return spacing;
    }

    public String getSvga() {
        return svga;
    }

    public String getWebp() {
        return webp;
    }

    public boolean isGuardEnterInfo() {
        return guardEnterInfo;
    }

    /**
     * The win animation with the fewest digit places that still holds every digit of count;
     * without one, the car's own svga with one place per digit.
     */
    public MutilSvga getFitWinSvg(String count) {
        // fit stays null until an animation with enough places has been seen.
        MutilSvga fit = null;
        if (svgas != null) {
            for (MutilSvga s : svgas) {
                // Example: count "1234" has length 4; with placeHolderNum 3, 6 and 5 in that
                // order, 3 is too small, 6 is taken, then 5 replaces it as smaller, so 5 is
                // returned. Equal counts keep the earlier entry because the comparison is strict.
                // A null count throws NullPointerException here or at the fallback.
                if (s.placeHolderNum >= count.length() && (fit == null || s.placeHolderNum < fit.placeHolderNum)) {
                    fit = s;
                }
            }
        }
        // Reached when svgas is null or empty, or when every entry has fewer places than count has
        // characters.
        if (fit == null) {
            // The fallback is a new object on each call, whereas a fit from the list is the list's
            // own element, so changing the returned object changes the list only in the second
            // case.
            fit = new MutilSvga();
            fit.svgaUrl = svga;
            fit.placeHolderNum = count.length();
        }
        return fit;
    }
}
