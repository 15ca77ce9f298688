// Stand-in for the NewbieGuide library (not served here): the handle of a guide that is showing.
package controller;

public interface GuideController {
    /** Closes the guide. */
    void remove();
}
