// Stand-in for ultra-ptr's PtrIndicator (load-more fork not served by the registry): where the pulled
// header (positive) or footer (negative) currently is, passed to PtrUIHandler.onUIPositionChange.
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {

    private int mCurrentPos;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    /** Called by the frame layout as the pull moves. */
    public void setCurrentPos(int pos) {
        mCurrentPos = pos;
    }
}
