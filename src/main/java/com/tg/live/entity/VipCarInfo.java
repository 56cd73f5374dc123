package com.tg.live.entity;

public class VipCarInfo {
    private String content;
    private int id;
    private String img;
    private boolean img0;
    private boolean img1;
    private boolean img2;
    private boolean img3;
    private boolean img4;
    private boolean img5;
    private boolean img6;
    private boolean img7;
    private boolean img8;
    private boolean img9;
    private String img_bg;
    private String img_zi;
    private String name;
    private String portal_img;
    private String spacing;
    private String svga;
    private String webp;
    private boolean guardEnterInfo;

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

    public boolean getImg0() {
        return img0;
    }

    public boolean getImg1() {
        return img1;
    }

    public boolean getImg2() {
        return img2;
    }

    public boolean getImg3() {
        return img3;
    }

    public boolean getImg4() {
        return img4;
    }

    public boolean getImg5() {
        return img5;
    }

    public boolean getImg6() {
        return img6;
    }

    public boolean getImg7() {
        return img7;
    }

    public boolean getImg8() {
        return img8;
    }

    public boolean getImg9() {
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

    public String getSpacing() {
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

    // TODO method getFitWinSvg(String)   <- MutilSvga mutilSvga = vipCar.getFitWinSvg(countStr);
}
