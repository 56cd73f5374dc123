// Stand-in for the FaceUnity Nama SDK, which no registry serves: no beauty filter is applied, the camera texture is passed through.
package com.faceunity.wrapper;

public class faceunity {
    public static int fuDualInputToTexture(byte[] img, int texIn, int flags, int w, int h, int frameId, int[] items) {
        return texIn;
    }

    public static void fuDestroyAllItems() {
    }

    public static void fuOnDeviceLost() {
    }

    /** Sets a parameter of a loaded item (a name and a number or text); 0 = no such item, as there is none here. */
    public static int fuItemSetParam(int item, String name, Object value) {
        return 0;
    }
}
