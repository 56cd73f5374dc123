package com.tg.agora.faceunity.utils;

/**
 * Whether the FaceUnity items of the preview are loaded on the current GL context; a paused preview
 * loses its context (fuOnDeviceLost), so they are loaded again on its next frame.
 */
public class FaceUnityController {
    private static boolean itemsLoaded;

    public static boolean isItemsLoaded() {
        return itemsLoaded;
    }

    public static void setItemsLoaded() {
        itemsLoaded = true;
    }

    public static void reset() {
        itemsLoaded = false;
    }
}
