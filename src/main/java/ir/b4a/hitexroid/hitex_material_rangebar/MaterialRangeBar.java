/*
 * Wraps a RangeBar as a B4A activity view, so B4A code can create it through Initialize or the
 * designer, set its styling and ticks, read pin positions and receive range-change events.
 * Initialize stores the right-to-left flag, and then _initialize keeps the BA, lowercases the
 * event name, builds the RangeBar and registers a listener only if the event sub exists. Apart
 * from setSeekPinByValue, the setters and getters pass straight through to the wrapped RangeBar,
 * so each one needs _initialize to have run first.
 */
package ir.b4a.hitexroid.hitex_material_rangebar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.appyvet.materialrangebar.RangeBar;

@BA.Author("Example Author")
@BA.ShortName("Hitex_MaterialRangeBar")
@BA.Version(1.20f)
@BA.ActivityObject
public class MaterialRangeBar extends ViewWrapper<RangeBar> implements Common.DesignerCustomView {

    @BA.Hide
    public BA ba;
    /**
     * Read only when the RangeBar is built and in setSeekPinByValue, so it must be set before
     * _initialize runs.
     */
    private boolean RTL;
    /**
     * Stored in lowercase and used as the prefix of the event sub name, as in name +
     * "_onrangebarchange".
     */
    private String EventName;

    public void Initialize(BA ba, String EventName, boolean RTL) {
        this.RTL = RTL;
        // RTL is assigned on the line above because _initialize reads it to choose the RangeBar
        // constructor argument.
        _initialize(ba, null, EventName);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Puts the RangeBar built in _initialize where the designer's base panel was, so getObject
        // must already be set by then.
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    @BA.Hide
    @BA.RaisesSynchronousEvents
    @Override
    public void _initialize(BA ba, Object o, String EventName) {
        this.ba = ba;
        this.EventName = EventName.toLowerCase(BA.cul);
        // The second constructor argument is 0 in right-to-left mode and 1 otherwise.
        setObject(new RangeBar(ba.context, (RTL) ? 0 : 1));
        setListener();
    }

    @BA.RaisesSynchronousEvents
    private void setListener() {
        // The check happens once, at initialization, so a handler sub that does not exist at that
        // point never gets a listener.
        if (ba.subExists(EventName + "_onrangebarchange")) {
            getObject().setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                    // The wrapped RangeBar is the event sender, and the event passes both pin
                    // indices followed by both pin value strings.
                    ba.raiseEvent(getObject(), EventName + "_onrangebarchange", leftPinIndex, rightPinIndex, leftPinValue, rightPinValue);
                }
            });
        }
    }

    public void setBarColor(int Color) {
        getObject().setBarColor(Color);
    }

    public void setPinColor(int Color) {
        getObject().setPinColor(Color);
    }

    public void setBarWeight(float Weight) {
        getObject().setBarWeight(Weight);
    }

    public void setTickHeight(float Height) {
        getObject().setTickHeight(Height);
    }

    public void setDrawTicks(boolean Draw) {
        getObject().setDrawTicks(Draw);
    }

    /**
     * This goes to the view's own setEnabled, which is a different call from setRangeBarEnabled
     * below.
     */
    @Override
    public void setEnabled(boolean Selectable) {
        getObject().setEnabled(Selectable);
    }

    public void setPinRadius(float Radius) {
        getObject().setPinRadius(Radius);
    }

    public void setPinTextColor(int Color) {
        getObject().setPinTextColor(Color);
    }

    public void setRangeBarEnabled(boolean Enabled) {
        getObject().setRangeBarEnabled(Enabled);
    }

    /**
     * For example, with ticks from 1 to 10, a value of 3 is sent as 8. Only this setter mirrors:
     * the index and range setters pass their values through unchanged.
     */
    public void setSeekPinByValue(float Value) {
        // in right-to-left mode the value is mirrored between the tick start and end
        if (RTL)
            getObject().setSeekPinByValue(getObject().getTickStart() + getObject().getTickEnd() - Value);
        else
            getObject().setSeekPinByValue(Value);
    }

    public void setSeekPinByIndex(int Index) {
        getObject().setSeekPinByIndex(Index);
    }

    /**
     * The indices go to the RangeBar unchanged, even in right-to-left mode.
     */
    public void RangePinsByIndices(int LeftIndex, int RightIndex) {
        getObject().setRangePinsByIndices(LeftIndex, RightIndex);
    }

    public void setSelectorColor(int Color) {
        getObject().setSelectorColor(Color);
    }

    public void setSelectorBoundarySize(int Size) {
        getObject().setSelectorBoundarySize(Size);
    }

    public void setSelectorBoundaryColor(int Color) {
        getObject().setSelectorBoundaryColor(Color);
    }

    public void setTemporaryPins(boolean Temp) {
        getObject().setTemporaryPins(Temp);
    }

    public void setConnectingLineColor(int Color) {
        getObject().setConnectingLineColor(Color);
    }

    public void setConnectingLineWeight(float Weight) {
        getObject().setConnectingLineWeight(Weight);
    }

    public void setTickStart(float Start) {
        getObject().setTickStart(Start);
    }

    public void setTickEnd(float End) {
        getObject().setTickEnd(End);
    }

    public void setTickColor(int Color) {
        getObject().setTickColor(Color);
    }

    public void setTickInterval(float Interval) {
        getObject().setTickInterval(Interval);
    }

    /**
     * The values go to the RangeBar unchanged, even in right-to-left mode.
     */
    public void RangePinsByValue(float LeftValue, float RightValue) {
        getObject().setRangePinsByValue(LeftValue, RightValue);
    }

    public int getLeftIndex() {
        return getObject().getLeftIndex();
    }

    public int getRightIndex() {
        return getObject().getRightIndex();
    }

    public int getTickCount() {
        return getObject().getTickCount();
    }

    public float getTickEnd() {
        return getObject().getTickEnd();
    }

    public float getTickStart() {
        return getObject().getTickStart();
    }

    public double getTickInterval() {
        return getObject().getTickInterval();
    }

    /**
     * The pin value comes back as the String the RangeBar reports, not as a number.
     */
    public String getLeftPinValue() {
        return getObject().getLeftPinValue();
    }

    public String getRightPinValue() {
        return getObject().getRightPinValue();
    }
}
