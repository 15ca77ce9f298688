// The callback of the screen-flip Binder interface: a space app hears whether its screen is flipped.
package aidl;

interface IScreenFlippedListener {
    void onScreenFlipped(boolean flipped);
}
