// Stand-in for the Umeng feedback SDK, which no registry serves: keeps the contact details that a feedback would carry.
package com.umeng.fb;

import java.util.Map;

public class UMFeedbackService {
    private static Map contact;

    /** Sets the contact map sent with the feedback. */
    public static void setContactMap(Map contactMap) {
        contact = contactMap;
    }
}
