package com.tg.live.base;

/**
 * What a web page asks of the screen that shows it, through {@link JsInjection}. Each request is
 * ignored unless the screen handles it.
 */
public interface DialogCallback {
    default void saveImage(String url) {
    }

    default void close() {
    }

    default void closePage() {
    }

    default void goBack() {
    }

    default void showUserCard(int idx) {
    }

    default void enterRoom(int id, int screen, int serverId, int from, String photo) {
    }

    default void enterRoomRank(int serverId, int roomId, int roomType, int rank, String photo) {
    }

    default void onAspectRatio(float fraction) {
    }

    default void onDiscountInfo(String info, double amount) {
    }

    default void confirmRecharge(String payType) {
    }

    default void getMoreCoin() {
    }

    default void changeIdentity(int homeIndex) {
    }

    default void viewAnimation(int degrees) {
    }

    default void contactRoomServer() {
    }

    default void goActivityPage(String url) {
    }

    default void goPanicBuying() {
    }

    default void goSendMessage() {
    }

    default void onVisitorLimit() {
    }

    default void openTaskLuxuryRewards() {
    }

    default void openTaskPreviewPage() {
    }

    default void openTheSafe() {
    }

    default void shareLive() {
    }

    default void showGiftMenu() {
    }

    /** The room game page closed the game (its type). */
    default void GameExit(int type) {
    }
}
