package com.tg.agora.faceunity;

/** The camera fragment that the beauty dialog sets its filter and levels on. */
public interface BeautyHost {
    void setFilterName(String filterName);

    void setFaceShapeIndex(int index);

    void setBlurLevel(int level);

    void setWhiteBeauty(int level, int sharp);

    void setRuddyBeauty(int level, int sharp);

    void setFaceShape(int level, int sharp);

    void setCheekThin(int level, int sharp);

    void setBigEye(int level, int sharp);
}
