/*
 * Maps small numbers and names to resource ids by building a resource name and resolving it at
 * runtime with getIdentifier. Callers can then pick drawables and strings by value instead of
 * using fixed R references. Each lookup goes through the application's resources from AppHolder.
 * The icon lists are mutable shared state, exposed to Java as static fields.
 */
package com.tg.live.util

import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder

class ResourcesIndentifierUtils {
    companion object {

        @JvmStatic
        val icons = mutableListOf("", "")
        @JvmStatic
        val icon_vip_small = mutableListOf("icon_vip_small", "")
        @JvmStatic
        val icon_vip_small_unselect = mutableListOf("icon_vip_small_unselect", "")

        /**
         * Every lookup here searches only the "com.Zalveren.ChatRoom" package, and getIdentifier
         * returns 0 when no resource has that name.
         */
        @JvmStatic
        fun getGiftNum(giftCount:String, i:Int):Int{
            // Takes the single character at index i of giftCount, so "25" with i = 1 looks up
            // "num5". The index i must lie within giftCount, or substring throws.
            return AppHolder.getInstance().resources.getIdentifier(
                    "num" + giftCount.substring(i, i + 1), "drawable",
                    "com.Zalveren.ChatRoom")
        }

        @JvmStatic
        fun stickerTemplateHeader(stickerId: Int):Int{
            return AppHolder.getInstance().resources.getIdentifier(
                    "bg_sticker_template_header_${stickerId}", "drawable",
                    "com.Zalveren.ChatRoom")
        }

        @JvmStatic
        fun stickerTemplateContent(stickerId: Int):Int{
            return AppHolder.getInstance().resources.getIdentifier(
                    "bg_sticker_template_content_${stickerId}", "drawable",
                    "com.Zalveren.ChatRoom")
        }

        @JvmStatic
        fun getLuckNum(num:Int):Int{
            return AppHolder.getInstance().resources.getIdentifier(
                    "lucky_num" + num, "drawable",
                    "com.Zalveren.ChatRoom")
        }

        @JvmStatic
        fun getBrightness(brightness:Int):Int{
            var drawableName = "ic_brightness_$brightness"
            // Only level 5 uses a suffixed name: 5 gives "ic_brightness_5_1", while 3 gives
            // "ic_brightness_3".
            if (brightness == 5)  drawableName = "ic_brightness_${brightness}_1"
            return AppHolder.getInstance().resources.getIdentifier(
                    drawableName, "drawable",
                    "com.Zalveren.ChatRoom")
        }

        @JvmStatic
        fun getBrightnessStatus(status:Int):Int{
            // Unlike the other lookups, this resolves a string resource: status 2 gives
            // "status_2".
            return AppHolder.getInstance().resources.getIdentifier(
                    "status_${status}", "string",
                    "com.Zalveren.ChatRoom")
        }

        @JvmStatic
        fun getVolLevel(level:Int):Int{
            return AppHolder.getInstance().resources.getIdentifier(
                    "vol" + level, "drawable",
                    "com.Zalveren.ChatRoom")
        }

        /**
         * Passes the name through unchanged, so the caller must supply the full drawable name.
         */
        @JvmStatic
        fun getIconName(iconName:String):Int{
            return AppHolder.getInstance().resources.getIdentifier(
                    iconName, "drawable",
                    "com.Zalveren.ChatRoom")
        }


        @JvmStatic
        fun getHeartrandNum(randNum:Int): Int {
            return AppHolder.getInstance().resources.getIdentifier(
                    "heart" + randNum, "drawable",
                    "com.Zalveren.ChatRoom")
        }

        @JvmStatic
        fun getNumeric(num:Int): Int {
            // Uses the same "num" prefix as getGiftNum, so getNumeric(5) and getGiftNum("5", 0)
            // resolve the same drawable.
            return AppHolder.getInstance().resources.getIdentifier(
                    "num" + num, "drawable",
                    "com.Zalveren.ChatRoom")
        }

        @JvmStatic
        fun getDoubleTime(index:Int): Int {
            return try {
                AppHolder.getInstance().resources.getIdentifier(
                        "double_time_" + (index), "drawable",
                        "com.Zalveren.ChatRoom")
            } catch (e: Exception) {
                // Falls back to double_time_1 only when getIdentifier throws. A name with no
                // resource still yields 0 from the try block and does not reach this branch.
                R.drawable.double_time_1
            }
        }
    }
}
