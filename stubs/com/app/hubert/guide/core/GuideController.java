// Stand-in for the NewbieGuide library (not served here): the handle of a guide that is showing.
package com.app.hubert.guide.core;

public interface GuideController {
    /** Closes the guide. */
    void remove();
}
