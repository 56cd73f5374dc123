// Stand-in for SlidingMenu (repackaged, obfuscated), which no registry serves: told when the menu opens or closes.
package com.sliding;

public interface j {
    void a();
}
