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
}
