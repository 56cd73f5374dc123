// Stand-in for SlidingMenu (repackaged), which no registry serves: told when the menu opens or closes.
package com.sliding;

public interface SlidingListener {
    void a();
}
