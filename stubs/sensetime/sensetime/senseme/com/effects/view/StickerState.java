// Stand-in for the SenseTime effects module, which no registry serves: the download state of a sticker.
package sensetime.senseme.com.effects.view;

public enum StickerState {
    NORMAL_STATE, LOADING_STATE, DONE_STATE
}
