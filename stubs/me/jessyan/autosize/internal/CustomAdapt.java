// Stand-in for AndroidAutoSize's CustomAdapt (not served): an activity states its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** true: adapt to the screen width; false: to the height. */
    boolean isBaseOnWidth();

    /** Design size in dp along the side chosen by isBaseOnWidth. */
    float getSizeInDp();
}
